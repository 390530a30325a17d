// Stand-in for Minecraft: a fixed-size list filled with a default.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Unlike Minecraft's, this list accepts null and can grow.
 */
public final class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> withSize(int size, E fill) {
        NonNullList<E> list = new NonNullList<>();
        list.addAll(Collections.nCopies(size, fill));
        return list;
    }
}
