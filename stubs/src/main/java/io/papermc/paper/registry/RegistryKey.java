// Stand-in for the Paper server API: names a registry by the stand-in's constants it holds.
package io.papermc.paper.registry;

import java.util.function.Supplier;

import org.bukkit.block.Biome;
import org.bukkit.block.BlockType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemType;

public final class RegistryKey<T> {
    public static final RegistryKey<Biome> BIOME = new RegistryKey<>(Biome::values);
    public static final RegistryKey<BlockType> BLOCK = new RegistryKey<>(BlockType::values);
    public static final RegistryKey<ItemType> ITEM = new RegistryKey<>(ItemType::values);
    public static final RegistryKey<Enchantment> ENCHANTMENT = new RegistryKey<>(Enchantment::values);

    /**
     * Holds its entries itself through each type's values(), unlike Paper, whose RegistryKey only
     * names a server registry.
     */
    final Supplier<T[]> entries;

    private RegistryKey(Supplier<T[]> entries) {
        this.entries = entries;
    }
}
