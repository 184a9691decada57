/*
 * Defines immutable, titled groups of item types for the item picker, created through a nested
 * builder, together with a set of preset groups. Several presets are filled by scanning the
 * server's item registry once at class initialization, filtering by block type, edibility or key
 * path; the others are fixed lists. The constructor snapshots the builder's list into an
 * unmodifiable copy. The overridden methods hand that list out and map each item to itself as its
 * own item type.
 */
package dev.belneren.wmenus;

import io.papermc.paper.registry.RegistryAccess;
import io.papermc.paper.registry.RegistryKey;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.ItemType;

/** A category used by {@link ItemPicker}. */
public final class ItemPickerCategory extends CatInvPickerCategory {

    public static class Builder {
        private Component title;
        private Component tooltip;
        /**
         * Mutable staging list; build() copies it, so the builder may be reused afterwards.
         */
        private List<ItemType> itemTypes = new LinkedList<>();
        private Builder() {
        }

        public Builder title(String title) {
            Objects.requireNonNull(title);
            // The text is taken as given, without stripping.
            this.title = Component.text(title);
            return this;
        }

        public Builder title(Component title) {
            this.title = Objects.requireNonNull(title);
            return this;
        }

        public Builder tooltip(Component tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Builder addItemType(ItemType itemType) {
            this.itemTypes.add(Objects.requireNonNull(itemType));
            return this;
        }

        public Builder itemTypes(List<ItemType> itemTypes) {
            Objects.requireNonNull(itemTypes);
            // Clears before copying, so this replaces earlier addItemType calls rather than adding
            // to them.
            this.itemTypes.clear();
            this.itemTypes.addAll(itemTypes);
            return this;
        }

        public ItemPickerCategory build() {
            return new ItemPickerCategory(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keeps items that have a block form, and drops AIR explicitly.
     */
    public static final ItemPickerCategory BLOCKS = ItemPickerCategory.builder()
            .title("Blocks")
            .itemTypes(RegistryAccess.registryAccess().getRegistry(RegistryKey.ITEM).stream().filter(ItemType::hasBlockType).filter(t -> t != ItemType.AIR).toList())
            .build();
    public static final ItemPickerCategory TOOLS = ItemPickerCategory.builder()
            .title("Tools")
            .itemTypes(List.of(ItemType.WOODEN_PICKAXE, ItemType.STONE_PICKAXE, ItemType.IRON_PICKAXE, ItemType.GOLDEN_PICKAXE, ItemType.DIAMOND_PICKAXE, ItemType.NETHERITE_PICKAXE, ItemType.WOODEN_AXE, ItemType.STONE_AXE, ItemType.IRON_AXE, ItemType.GOLDEN_AXE, ItemType.DIAMOND_AXE, ItemType.NETHERITE_AXE, ItemType.SHEARS, ItemType.FISHING_ROD, ItemType.FLINT_AND_STEEL))
            .build();
    public static final ItemPickerCategory WEAPONS = ItemPickerCategory.builder()
            .title("Weapons")
            .itemTypes(List.of(ItemType.WOODEN_SWORD, ItemType.STONE_SWORD, ItemType.IRON_SWORD, ItemType.GOLDEN_SWORD, ItemType.DIAMOND_SWORD, ItemType.NETHERITE_SWORD, ItemType.BOW, ItemType.CROSSBOW, ItemType.TRIDENT, ItemType.MACE))
            .build();
    public static final ItemPickerCategory ARMOR = ItemPickerCategory.builder()
            .title("Armor")
            .itemTypes(RegistryAccess.registryAccess().getRegistry(RegistryKey.ITEM).stream().filter(item -> {
                // Matches on the key's path without its namespace, so "iron_helmet" and
                // "netherite_boots" are included by suffix alone, whatever the material.
                var name = item.key().value();
                return name.endsWith("_helmet") ||
                        name.endsWith("_chestplate") ||
                        name.endsWith("_leggings") ||
                        name.endsWith("_boots");
            }).toList())
            .build();
    /**
     * Takes every registered item whose type reports it as edible.
     */
    public static final ItemPickerCategory FOOD = ItemPickerCategory.builder()
            .title("Food")
            .itemTypes(RegistryAccess.registryAccess().getRegistry(RegistryKey.ITEM).stream().filter(ItemType::isEdible).toList())
            .build();
    public static final ItemPickerCategory ORES = ItemPickerCategory.builder()
            .title("Ores")
            .itemTypes(List.of(ItemType.COAL, ItemType.RAW_IRON, ItemType.IRON_INGOT, ItemType.RAW_GOLD, ItemType.GOLD_INGOT, ItemType.COPPER_INGOT, ItemType.DIAMOND, ItemType.EMERALD, ItemType.LAPIS_LAZULI, ItemType.REDSTONE, ItemType.QUARTZ, ItemType.NETHERITE_INGOT))
            .build();
    /**
     * Every registered item except AIR, in registry stream order.
     */
    public static final ItemPickerCategory ALL = ItemPickerCategory.builder()
            .title("All")
            .itemTypes(RegistryAccess.registryAccess().getRegistry(RegistryKey.ITEM).stream().filter(item -> item != ItemType.AIR).toList())
            .build();

    /**
     * Declared after the presets, so static initialization has already built each one when this
     * list is created.
     */
    public static final List<ItemPickerCategory> DEFAULT_CATEGORIES = List.of(
            BLOCKS,
            TOOLS,
            WEAPONS,
            ARMOR,
            FOOD,
            ORES,
            ALL
    );


    private final Component title;
    private final Component tooltip;
    private final List<ItemType> itemTypes;

    private ItemPickerCategory(Builder builder) {
        this.title = builder.title;
        this.tooltip = builder.tooltip;
        // unmodifiableList wraps a copy of the builder's list, so further changes through the same
        // Builder after build() do not show through here.
        this.itemTypes = Collections.unmodifiableList(new LinkedList<>(builder.itemTypes));
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public Component getTooltip() {
        return tooltip;
    }

    /** Item types. There is no check whether item type is blocks or not. */
    public List<ItemType> getItemTypes() {
        return itemTypes;
    }

    @Override
    protected List<ItemType> getItems() {
        return itemTypes;
    }

    @Override
    protected ItemType toItemType(Object item) {
        // Items in this category are already ItemType values, so the conversion is a plain cast;
        // any other object causes ClassCastException.
        return (ItemType)item;
    }

    @Override
    protected ItemType toItem(ItemType itemType) {
        return itemType;
    }
}
