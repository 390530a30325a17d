// Stand-in for Minecraft: the context of a shape query, plain value.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {}
