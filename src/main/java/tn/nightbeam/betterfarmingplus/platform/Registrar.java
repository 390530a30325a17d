/*
 * Declares a registration hook that adds an object to a given registry under a path string and
 * hands back a Supplier instead of the object itself.
 */
package tn.nightbeam.betterfarmingplus.platform;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * The factory builds the entry from an Identifier, and the bound T extends R keeps each registered
 * object within the element type of the chosen registry.
 */
public interface Registrar {
    <R, T extends R> Supplier<T> register(ResourceKey<? extends Registry<R>> registry,
                                          String path,
                                          Function<Identifier, T> factory);
}
