// Stand-in for the Paper server API: the item types the project names, with some armour, food and
// block items so that every default item category lists something.
package org.bukkit.inventory;

import java.util.Arrays;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.key.Keyed;
import net.kyori.adventure.translation.Translatable;

import org.bukkit.block.BlockType;

public enum ItemType implements Keyed, Translatable {
    AIR, ARROW, BARRIER,
    WHITE_DYE, ORANGE_DYE, MAGENTA_DYE, LIGHT_BLUE_DYE, YELLOW_DYE, LIME_DYE, PINK_DYE, GRAY_DYE,
    LIGHT_GRAY_DYE, CYAN_DYE, PURPLE_DYE, BLUE_DYE, BROWN_DYE, GREEN_DYE, RED_DYE, BLACK_DYE,
    WOODEN_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLDEN_PICKAXE, DIAMOND_PICKAXE, NETHERITE_PICKAXE,
    WOODEN_AXE, STONE_AXE, IRON_AXE, GOLDEN_AXE, DIAMOND_AXE, NETHERITE_AXE,
    SHEARS, FISHING_ROD, FLINT_AND_STEEL,
    WOODEN_SWORD, STONE_SWORD, IRON_SWORD, GOLDEN_SWORD, DIAMOND_SWORD, NETHERITE_SWORD,
    BOW, CROSSBOW, TRIDENT, MACE,
    COAL, RAW_IRON, IRON_INGOT, RAW_GOLD, GOLD_INGOT, COPPER_INGOT, DIAMOND, EMERALD, LAPIS_LAZULI,
    REDSTONE, QUARTZ, NETHERITE_INGOT,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, DIAMOND_HELMET, ELYTRA,
    APPLE(true), BREAD(true), CARROT(true), COOKED_BEEF(true), GOLDEN_APPLE(true),
    STONE, COBBLESTONE, DIRT, GRASS_BLOCK, SAND, GLASS, OAK_LOG, OAK_PLANKS, BRICKS, CHEST;

    private final boolean edible;

    ItemType() {
        this(false);
    }

    ItemType(boolean edible) {
        this.edible = edible;
    }

    /** An item has a block form when a block type of the same name exists. */
    public boolean hasBlockType() {
        return Arrays.stream(BlockType.values()).anyMatch(block -> block.name().equals(name()));
    }

    public boolean isEdible() {
        return edible;
    }

    public ItemStack createItemStack() {
        return new ItemStack(this);
    }

    @Override
    public Key key() {
        return Key.key(Key.MINECRAFT_NAMESPACE, name().toLowerCase());
    }

    @Override
    public String translationKey() {
        return "item.minecraft." + name().toLowerCase();
    }
}
