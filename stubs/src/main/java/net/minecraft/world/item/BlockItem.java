// Stand-in for Minecraft: the item form of a block; ties the two both ways.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        super(properties);
        block.setItem(this);
    }
}
