// Stand-in for Minecraft: swing animations, plain values.
package net.minecraft.world.item.component;

public enum SwingAnimation { DEFAULT }
