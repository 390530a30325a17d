// Stand-in for Minecraft: a creative tab, here only its output.
package net.minecraft.world.item;

public class CreativeModeTab {
    public interface Output {
        void accept(Item item);
    }
}
