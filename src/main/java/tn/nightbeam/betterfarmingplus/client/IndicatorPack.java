package tn.nightbeam.betterfarmingplus.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.PackRepository;

import tn.nightbeam.betterfarmingplus.Constants;

/**
 * Turns the bundled "Harvest Indicators" resource pack on the first time we run, and never fights the
 * player afterwards. A marker file keeps this a one-time nudge rather than a force that overrides the
 * Resource Packs screen.
 */
public final class IndicatorPack {
    /** Fabric's pack id. */
    public static final String FABRIC_ID = "better_farming_plus:harvest_indicators";

    /** Records that we already ran, so the pack is touched exactly once. */
    private static final String MARKER = "better_farming_plus.indicators-enabled";

    private IndicatorPack() {}

    /**
     * First run only: add the pack to the selected list if it is available and we have never switched it
     * on before. After that the pack is fully the player's choice.
     */
    public static void selectOnce(Minecraft minecraft, Path configDir, String packId) {
        // The marker lives in the config directory, so deleting it makes the next run select the
        // pack again.
        Path marker = configDir.resolve(MARKER);
        PackRepository packs = minecraft.getResourcePackRepository();
        // An unavailable pack does not count as a first run and writes no marker, so a later run
        // where it is present still selects it.
        boolean firstRun = !Files.exists(marker) && packs.getAvailableIds().contains(packId);
        if (!firstRun) {
            return;
        }
        List<String> selected = new ArrayList<>(packs.getSelectedIds());
        // Skipping the add keeps the selected list free of a duplicate id when the player already
        // chose the pack.
        if (!selected.contains(packId)) {
            selected.add(packId);
            packs.setSelected(selected);
        }
        // Saves the selection to the options even when the pack was already selected, so the
        // marker never precedes a saved choice.
        minecraft.options.updateResourcePacks(packs);
        try {
            Files.createDirectories(configDir);
            Files.writeString(marker, "The Harvest Indicators resource pack was switched on once; delete this file to switch it on again.\n");
        } catch (IOException e) {
            // A failed write is only logged, so the pack will be selected again on the next start.
            Constants.LOG.warn("Could not write {}: {}", marker, e.getMessage());
        }
    }
}
