// Stand-in for Minecraft: an item, with its stack size and durability.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    public static final int DEFAULT_MAX_STACK_SIZE = 64;

    final int maxStackSize;
    final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxDamage > 0 ? 1 : properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    public static class Properties {
        private int maxStackSize = DEFAULT_MAX_STACK_SIZE;
        private int maxDamage;

        /**
         * The id is ignored; Minecraft's Item constructor throws when no id was set.
         */
        public Properties setId(ResourceKey<Item> id) {
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
