package tn.nightbeam.betterfarmingplus.farming;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import tn.nightbeam.betterfarmingplus.core.FarmingConfig;

/** Decides, per the configured policy, whether an entity may trample farmland. */
public final class Trampling {
    private Trampling() {
    }

    /**
     * Whether the trampling by this entity should be cancelled: always, never, or only while it
     * holds a configured harvest tool in its main hand.
     */
    public static boolean prevent(Entity entity) {
        return switch (FarmingConfig.get().trampling()) {
            // NEVER is the policy that always cancels trampling.
            case NEVER -> true;
            // Non-living entities hold nothing, so they may trample under this policy.
            case WITH_TOOL -> entity instanceof LivingEntity living && Harvesting.isHarvestTool(living.getMainHandItem());
            // VANILLA leaves trampling to the game's own behaviour.
            case VANILLA -> false;
        };
    }
}
