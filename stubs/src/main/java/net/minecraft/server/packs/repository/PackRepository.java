// Stand-in for Minecraft: the resource packs, "vanilla" and the built-in ones registered through Fabric.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PackRepository {
    /** Ids of the built-in packs that mods registered. */
    public static final Set<String> BUILT_IN = new LinkedHashSet<>();

    private List<String> selected = List.of("vanilla");

    public Collection<String> getAvailableIds() {
        Set<String> ids = new LinkedHashSet<>(List.of("vanilla"));
        ids.addAll(BUILT_IN);
        return ids;
    }

    public Collection<String> getSelectedIds() {
        return selected;
    }

    public void setSelected(Collection<String> ids) {
        selected = new ArrayList<>(ids);
    }
}
