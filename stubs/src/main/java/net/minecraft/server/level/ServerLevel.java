// Stand-in for Minecraft: a server-side level; keeps the stacks popped into the world and counts particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** Every stack dropped through Block.popResource, in order. */
    public final List<ItemStack> popped = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public int sendParticles(ParticleTypes.Type type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        particles += count;
        // Minecraft returns how many players received it, not count.
        return count;
    }
}
