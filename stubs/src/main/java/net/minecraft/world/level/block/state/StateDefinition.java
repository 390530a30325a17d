// Stand-in for Minecraft: every state of a block, one for each combination of its properties' values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties;
    private final List<S> states = new ArrayList<>();

    StateDefinition(Builder<O, S> builder, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.properties = builder.properties;
        List<Map<Property<?>, Comparable<?>>> combinations = List.of(Map.of());
        // Properties are combined in the order they were added; the game sorts them by name first.
        for (Property<?> property : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> values = new HashMap<>(combination);
                    values.put(property, value);
                    next.add(values);
                }
            }
            combinations = next;
        }
        combinations.forEach(values -> states.add(factory.apply(builder.owner, values)));
    }

    public S any() {
        return states.get(0);
    }

    public Property<?> getProperty(String name) {
        return properties.get(name);
    }

    public List<S> getPossibleStates() {
        return states;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                // A second property with the same name silently replaces the first here; the
                // game's builder throws on a duplicate name.
                properties.put(property.getName(), property);
            }
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(this, factory);
        }
    }
}
