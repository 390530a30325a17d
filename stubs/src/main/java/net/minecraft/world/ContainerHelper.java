// Stand-in for Minecraft: saves and loads a slot list as "Items".
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    private ContainerHelper() {}

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        List<Map<String, Object>> saved = new ArrayList<>();
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.isEmpty()) {
                // Damage is kept as its own "damage" field, where Minecraft saves it among the
                // stack's components.
                saved.add(Map.of("Slot", slot, "id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(),
                        "count", stack.getCount(), "damage", stack.getDamageValue()));
            }
        }
        output.values.put("Items", saved);
    }

    @SuppressWarnings("unchecked")
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (Map<String, Object> saved : (List<Map<String, Object>>) input.values.getOrDefault("Items", List.of())) {
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) saved.get("id"))),
                    (Integer) saved.get("count"));
            stack.setDamageValue((Integer) saved.get("damage"));
            // A slot outside the list throws here; Minecraft skips it.
            items.set((Integer) saved.get("Slot"), stack);
        }
    }
}
