// Stand-in for DataFixerUpper: a codec for a map of fields. Only its type is used; the stand-in never encodes.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
