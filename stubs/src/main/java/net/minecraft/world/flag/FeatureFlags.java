// Stand-in for Minecraft: feature flag sets, plain values.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlags {
    public static final Set<String> VANILLA_SET = Set.of("vanilla");

    private FeatureFlags() {}
}
