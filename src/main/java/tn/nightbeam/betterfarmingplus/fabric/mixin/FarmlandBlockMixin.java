package tn.nightbeam.betterfarmingplus.fabric.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tn.nightbeam.betterfarmingplus.farming.Trampling;

/**
 * Applies the trampling policy on the farmland's trample path. A fall onto farmland passes the
 * entity; other callers pass none, and their farmland turns to dirt as before.
 */
@Mixin(FarmlandBlock.class)
public abstract class FarmlandBlockMixin {
    /**
     * Injected at HEAD, so cancelling skips the whole method and the block stays farmland.
     */
    @Inject(method = "turnToDirt", at = @At("HEAD"), cancellable = true)
    private static void betterFarmingPlus$trample(@Nullable Entity entity, BlockState state, Level level, BlockPos pos,
                                                  CallbackInfo ci) {
        if (entity != null && Trampling.prevent(entity)) {
            ci.cancel();
        }
    }
}
