/*
 * Draws the crate menu's window. The background pass draws the whole texture and then an 8x8 lamp
 * sprite picked by the menu's status code. The label pass writes the status, harvest count and
 * field size, with the text built by CrateText. Both passes read status, count and radius from the
 * menu each frame, so the screen always shows the menu's current values. Label positions are
 * relative to the window, so unlike the blits they carry no leftPos/topPos offset.
 */
package tn.nightbeam.betterfarmingplus.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

import tn.nightbeam.betterfarmingplus.BetterFarmingPlus;
import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.menu.FarmingCrateMenu;

/** The crate GUI: status lamp, counter, and field size. */
public class FarmingCrateScreen extends AbstractContainerScreen<FarmingCrateMenu> {
    /**
     * One image holds the 176x178 window at its origin and a column of lamp sprites starting at
     * u=176.
     */
    private static final Identifier TEXTURE = BetterFarmingPlus.id("textures/gui/container/farming_crate.png");

    public FarmingCrateScreen(FarmingCrateMenu menu, Inventory inventory, Component title) {
        // The window is 176 wide and 178 tall; the blits and the right-aligned labels use these as
        // imageWidth and imageHeight.
        super(menu, inventory, title, 176, 178);
        // Puts the inventory title at y 85, below the status row at y 75.
        this.inventoryLabelY = 85;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, this.leftPos, this.topPos,
                0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
        // Lamp sprite row in the texture, picked by status.
        float lamp = switch (this.menu.status()) {
            // Lamp sprites are stacked 8 pixels apart: working at v 0, full at 8, and idle at 16
            // for any other code.
            case FarmingCrateBlockEntity.STATUS_WORKING -> 0.0F;
            case FarmingCrateBlockEntity.STATUS_FULL -> 8.0F;
            default -> 16.0F;
        };
        // The lamp sits at window (8, 75), on the same row as the status text at x 20.
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, this.leftPos + 8, this.topPos + 75,
                176.0F, lamp, 8, 8, 256, 256);
    }

    /** Status next to the lamp; the counters are right-aligned. */
    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractLabels(graphics, mouseX, mouseY);
        Component status = CrateText.status(this.menu.status());
        graphics.text(this.font, status, 20, 75, CrateText.statusColor(this.menu.status()), false);

        // Top right: how much this crate has harvested.
        Component harvested = CrateText.harvested(this.menu.harvested());
        // Right-aligns with an 8 pixel margin; a label 40 pixels wide starts at 176 - 8 - 40 =
        // 128.
        graphics.text(this.font, harvested, this.imageWidth - 8 - this.font.width(harvested), 6,
                0xFF3F6B2A, false);
        // Bottom right: the area it farms.
        Component area = CrateText.area(this.menu.radius());
        graphics.text(this.font, area, this.imageWidth - 8 - this.font.width(area), 75, 0xFF404040, false);
    }
}
