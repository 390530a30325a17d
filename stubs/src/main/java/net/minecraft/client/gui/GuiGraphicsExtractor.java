// Stand-in for Minecraft: GUI drawing; records each call as a line, draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<String> lines = new ArrayList<>();

    /**
     * Ignores the pipeline and texture size; only a text line is recorded.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        lines.add("blit " + texture + " at " + x + "," + y + " uv " + u + "," + v + " size " + width + "x" + height);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        lines.add("text \"" + text.getString() + "\" at " + x + "," + y + " color " + Integer.toHexString(color));
    }
}
