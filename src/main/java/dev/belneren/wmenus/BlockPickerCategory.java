package dev.belneren.wmenus;

import io.papermc.paper.registry.RegistryAccess;
import io.papermc.paper.registry.RegistryKey;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.block.BlockType;

/**
 * The {@code BlockPickerCategory} is a group of block type entries, used to organize block types
 * into categories.
 */
public final class BlockPickerCategory extends CatButPickerCategory {
  // Builder
  /**
   * Builder class for {@link BlockPickerCategory}.
   */
  public static class Builder {
    /**
     * A null tooltip is never rejected, so an unset tooltip reaches the built category as null.
     */
    private Component title;
    private Component tooltip;
    /**
     * The built category wraps a copy of this list, so block types added or replaced through this
     * builder after build() do not reach a category it has already built.
     */
    private List<BlockType> blockTypes = new LinkedList<>();

    /**
     * Private constructor; use {@link BlockPickerCategory#builder()} to obtain an instance.
     */
    private Builder() {}

    /**
     * Sets the title for the block picker category. Will be automatically converted to a
     * {@link Component} using {@link Component#text(String)}.
     * 
     * @param title The title of the block picker category.
     * @return The builder instance.
     */
    public Builder title(String title) {
      // The null check runs first, so a null title throws before any Component is created and
      // leaves the previous title unchanged.
      Objects.requireNonNull(title);
      this.title = Component.text(title);
      return this;
    }

    /**
     * Sets the title for the block picker category.
     * 
     * @param title The title of the block picker category.
     * @return The builder instance.
     */
    public Builder title(Component title) {
      this.title = Objects.requireNonNull(title);
      return this;
    }

    /**
     * Sets the tooltip for the block picker category. It will appear as a tooltip in the category
     * menu.
     * 
     * @param tooltip The tooltip of the block picker category.
     * @return The builder instance.
     */
    public Builder tooltip(Component tooltip) {
      // Null is accepted here and clears the tooltip. getTooltip then returns null.
      this.tooltip = tooltip;
      return this;
    }

    /**
     * Adds a block type to the block picker category.
     * 
     * @param blockType The block type to add.
     * @return The builder instance.
     */
    public Builder addBlockType(BlockType blockType) {
      // Null entries are rejected, but duplicates are kept. Entries stay in insertion order, which
      // is the order the picker lists them.
      this.blockTypes.add(Objects.requireNonNull(blockType));
      return this;
    }

    /**
     * Sets the list of block types for the block picker category.
     * 
     * @param blockTypes The list of block types to set.
     * @return The builder instance.
     */
    public Builder blockTypes(List<BlockType> blockTypes) {
      // The whole argument is rejected if it is null, but its elements are not checked one by one,
      // so null elements get through.
      Objects.requireNonNull(blockTypes);
      // Clearing and refilling keeps the same list object rather than assigning a new one.
      this.blockTypes.clear();
      this.blockTypes.addAll(blockTypes);
      return this;
    }

    /**
     * Builds the block picker category.
     * 
     * @return The built block picker category.
     */
    public BlockPickerCategory build() {
      // Nothing is validated here. An unset title stays null, and no block types gives an empty
      // category.
      return new BlockPickerCategory(this);
    }
  }

  /**
   * Returns a new instance of the builder for the block picker category.
   * 
   * @return A new block picker category builder.
   */
  public static Builder builder() {
    // Each default category below calls this for its own builder, so no two categories share a
    // backing list. A block type may still appear in more than one category.
    return new Builder();
  }

  // Default Categories
  /**
   * The building blocks category. Contains block types that are commonly used for building
   * structures.
   */
  public static final BlockPickerCategory BUILDING_BLOCKS =
      builder().title("Building Blocks").blockTypes(List.of(BlockType.BRICKS, BlockType.MUD_BRICKS,
          BlockType.NETHER_BRICKS, BlockType.RED_NETHER_BRICKS, BlockType.END_STONE_BRICKS,
          BlockType.QUARTZ_BLOCK, BlockType.SMOOTH_QUARTZ, BlockType.QUARTZ_BRICKS,
          BlockType.CHISELED_QUARTZ_BLOCK, BlockType.WHITE_CONCRETE, BlockType.ORANGE_CONCRETE,
          BlockType.MAGENTA_CONCRETE, BlockType.LIGHT_BLUE_CONCRETE, BlockType.YELLOW_CONCRETE,
          BlockType.LIME_CONCRETE, BlockType.PINK_CONCRETE, BlockType.GRAY_CONCRETE,
          BlockType.LIGHT_GRAY_CONCRETE, BlockType.CYAN_CONCRETE, BlockType.PURPLE_CONCRETE,
          BlockType.BLUE_CONCRETE, BlockType.BROWN_CONCRETE, BlockType.GREEN_CONCRETE,
          BlockType.RED_CONCRETE, BlockType.BLACK_CONCRETE, BlockType.TERRACOTTA,
          BlockType.WHITE_TERRACOTTA, BlockType.ORANGE_TERRACOTTA, BlockType.MAGENTA_TERRACOTTA,
          BlockType.LIGHT_BLUE_TERRACOTTA, BlockType.YELLOW_TERRACOTTA, BlockType.LIME_TERRACOTTA,
          BlockType.PINK_TERRACOTTA, BlockType.GRAY_TERRACOTTA, BlockType.LIGHT_GRAY_TERRACOTTA,
          BlockType.CYAN_TERRACOTTA, BlockType.PURPLE_TERRACOTTA, BlockType.BLUE_TERRACOTTA,
          BlockType.BROWN_TERRACOTTA, BlockType.GREEN_TERRACOTTA, BlockType.RED_TERRACOTTA,
          BlockType.BLACK_TERRACOTTA)).build();

  /**
   * The natural blocks category. Contains block types that naturally generate in the world.
   */
  public static final BlockPickerCategory NATURAL_BLOCKS =
      builder()
          .title("Natural Blocks")
          .blockTypes(List.of(BlockType.GRASS_BLOCK, BlockType.DIRT, BlockType.COARSE_DIRT,
              BlockType.ROOTED_DIRT, BlockType.PODZOL, BlockType.MYCELIUM, BlockType.MUD,
              BlockType.MUDDY_MANGROVE_ROOTS, BlockType.CLAY, BlockType.GRAVEL, BlockType.SAND,
              BlockType.RED_SAND, BlockType.SNOW_BLOCK, BlockType.ICE, BlockType.PACKED_ICE,
              BlockType.BLUE_ICE, BlockType.STONE, BlockType.GRANITE, BlockType.DIORITE,
              BlockType.ANDESITE, BlockType.TUFF, BlockType.CALCITE, BlockType.DEEPSLATE,
              BlockType.COBBLED_DEEPSLATE, BlockType.BEDROCK, BlockType.NETHERRACK,
              BlockType.BASALT, BlockType.SMOOTH_BASALT, BlockType.BLACKSTONE,
              BlockType.CRIMSON_NYLIUM, BlockType.WARPED_NYLIUM, BlockType.SOUL_SOIL,
              BlockType.SOUL_SAND, BlockType.END_STONE, BlockType.OAK_LOG, BlockType.SPRUCE_LOG,
              BlockType.BIRCH_LOG, BlockType.JUNGLE_LOG, BlockType.ACACIA_LOG,
              BlockType.DARK_OAK_LOG, BlockType.MANGROVE_LOG, BlockType.CHERRY_LOG,
              BlockType.PALE_OAK_LOG, BlockType.BAMBOO_BLOCK, BlockType.CRIMSON_STEM,
              BlockType.WARPED_STEM, BlockType.OAK_LEAVES, BlockType.SPRUCE_LEAVES,
              BlockType.BIRCH_LEAVES, BlockType.JUNGLE_LEAVES, BlockType.ACACIA_LEAVES,
              BlockType.DARK_OAK_LEAVES, BlockType.MANGROVE_LEAVES, BlockType.CHERRY_LEAVES,
              BlockType.PALE_OAK_LEAVES, BlockType.AZALEA_LEAVES, BlockType.FLOWERING_AZALEA_LEAVES,
              BlockType.SHORT_GRASS, BlockType.FERN, BlockType.DEAD_BUSH, BlockType.VINE,
              BlockType.MOSS_BLOCK, BlockType.MOSS_CARPET, BlockType.HANGING_ROOTS,
              BlockType.MANGROVE_ROOTS, BlockType.PALE_MOSS_BLOCK, BlockType.PALE_MOSS_CARPET,
              BlockType.BROWN_MUSHROOM, BlockType.RED_MUSHROOM, BlockType.BROWN_MUSHROOM_BLOCK,
              BlockType.RED_MUSHROOM_BLOCK, BlockType.MUSHROOM_STEM)).build();

  /**
   * The wood category. Contains block types that are made of wood or a type of wood.
   */
  public static final BlockPickerCategory WOOD = builder().title("Wood").blockTypes(List.of(
      BlockType.OAK_PLANKS, BlockType.SPRUCE_PLANKS, BlockType.BIRCH_PLANKS, BlockType.JUNGLE_PLANKS,
      BlockType.ACACIA_PLANKS, BlockType.DARK_OAK_PLANKS, BlockType.MANGROVE_PLANKS,
      BlockType.CHERRY_PLANKS, BlockType.PALE_OAK_PLANKS, BlockType.BAMBOO_PLANKS,
      BlockType.CRIMSON_PLANKS, BlockType.WARPED_PLANKS)).build();

  /**
   * The stone category. Contains block types that are made of stone or a type of stone.
   */
  public static final BlockPickerCategory STONE =
      builder()
          .title("Stone")
          .blockTypes(List.of(BlockType.SMOOTH_STONE, BlockType.COBBLESTONE,
              BlockType.MOSSY_COBBLESTONE, BlockType.STONE_BRICKS, BlockType.MOSSY_STONE_BRICKS,
              BlockType.CRACKED_STONE_BRICKS, BlockType.CHISELED_STONE_BRICKS,
              BlockType.COBBLED_DEEPSLATE, BlockType.POLISHED_DEEPSLATE, BlockType.DEEPSLATE_BRICKS,
              BlockType.CRACKED_DEEPSLATE_BRICKS, BlockType.DEEPSLATE_TILES,
              BlockType.CRACKED_DEEPSLATE_TILES, BlockType.CHISELED_DEEPSLATE, BlockType.POLISHED_GRANITE,
              BlockType.POLISHED_DIORITE, BlockType.POLISHED_ANDESITE, BlockType.POLISHED_TUFF,
              BlockType.TUFF_BRICKS, BlockType.CHISELED_TUFF, BlockType.POLISHED_BLACKSTONE,
              BlockType.POLISHED_BLACKSTONE_BRICKS, BlockType.CRACKED_POLISHED_BLACKSTONE_BRICKS,
              BlockType.CHISELED_POLISHED_BLACKSTONE, BlockType.SANDSTONE,
              BlockType.CHISELED_SANDSTONE, BlockType.CUT_SANDSTONE, BlockType.SMOOTH_SANDSTONE,
              BlockType.RED_SANDSTONE, BlockType.CHISELED_RED_SANDSTONE, BlockType.CUT_RED_SANDSTONE,
              BlockType.SMOOTH_RED_SANDSTONE, BlockType.PRISMARINE, BlockType.PRISMARINE_BRICKS,
              BlockType.DARK_PRISMARINE, BlockType.BRICKS, BlockType.MUD_BRICKS,
              BlockType.NETHER_BRICKS, BlockType.RED_NETHER_BRICKS, BlockType.END_STONE_BRICKS,
              BlockType.QUARTZ_BRICKS)).build();

  /**
   * The ores category. Contains block types that are ores.
   */
  public static final BlockPickerCategory ORES = builder().title("Ores").blockTypes(List.of(
      BlockType.COAL_ORE, BlockType.DEEPSLATE_COAL_ORE, BlockType.IRON_ORE,
      BlockType.DEEPSLATE_IRON_ORE, BlockType.COPPER_ORE, BlockType.DEEPSLATE_COPPER_ORE,
      BlockType.GOLD_ORE, BlockType.DEEPSLATE_GOLD_ORE, BlockType.REDSTONE_ORE,
      BlockType.DEEPSLATE_REDSTONE_ORE, BlockType.LAPIS_ORE, BlockType.DEEPSLATE_LAPIS_ORE,
      BlockType.DIAMOND_ORE, BlockType.DEEPSLATE_DIAMOND_ORE, BlockType.EMERALD_ORE,
      BlockType.DEEPSLATE_EMERALD_ORE, BlockType.NETHER_QUARTZ_ORE, BlockType.NETHER_GOLD_ORE,
      BlockType.ANCIENT_DEBRIS)).build();

  /**
   * The redstone category. Contains block types that are related to redstone mechanics.
   */
  public static final BlockPickerCategory REDSTONE =
      builder()
          .title("Redstone")
          .blockTypes(List.of(BlockType.REDSTONE_WIRE, BlockType.REDSTONE_TORCH,
              BlockType.REDSTONE_WALL_TORCH, BlockType.REDSTONE_BLOCK, BlockType.REPEATER,
              BlockType.COMPARATOR, BlockType.OBSERVER, BlockType.TARGET,
              BlockType.DAYLIGHT_DETECTOR, BlockType.SCULK_SENSOR, BlockType.CALIBRATED_SCULK_SENSOR,
              BlockType.PISTON, BlockType.STICKY_PISTON, BlockType.HOPPER, BlockType.DROPPER,
              BlockType.DISPENSER, BlockType.LEVER, BlockType.STONE_BUTTON,
              BlockType.POLISHED_BLACKSTONE_BUTTON, BlockType.OAK_BUTTON, BlockType.SPRUCE_BUTTON,
              BlockType.BIRCH_BUTTON, BlockType.JUNGLE_BUTTON, BlockType.ACACIA_BUTTON,
              BlockType.DARK_OAK_BUTTON, BlockType.MANGROVE_BUTTON, BlockType.CHERRY_BUTTON,
              BlockType.PALE_OAK_BUTTON, BlockType.BAMBOO_BUTTON, BlockType.CRIMSON_BUTTON,
              BlockType.WARPED_BUTTON, BlockType.STONE_PRESSURE_PLATE,
              BlockType.LIGHT_WEIGHTED_PRESSURE_PLATE, BlockType.HEAVY_WEIGHTED_PRESSURE_PLATE,
              BlockType.OAK_PRESSURE_PLATE, BlockType.SPRUCE_PRESSURE_PLATE,
              BlockType.BIRCH_PRESSURE_PLATE, BlockType.JUNGLE_PRESSURE_PLATE,
              BlockType.ACACIA_PRESSURE_PLATE, BlockType.DARK_OAK_PRESSURE_PLATE,
              BlockType.MANGROVE_PRESSURE_PLATE, BlockType.CHERRY_PRESSURE_PLATE,
              BlockType.PALE_OAK_PRESSURE_PLATE, BlockType.BAMBOO_PRESSURE_PLATE,
              BlockType.CRIMSON_PRESSURE_PLATE, BlockType.WARPED_PRESSURE_PLATE,
              BlockType.TRIPWIRE, BlockType.TRIPWIRE_HOOK, BlockType.NOTE_BLOCK,
              BlockType.LIGHTNING_ROD)).build();

  /**
   * The decoration category. Contains block types that are often used for decoration purposes.
   */
  public static final BlockPickerCategory DECORATION =
      builder()
          .title("Decoration")
          .blockTypes(List.of(BlockType.GLASS, BlockType.TINTED_GLASS, BlockType.GLASS_PANE,
              BlockType.WHITE_WOOL, BlockType.ORANGE_WOOL, BlockType.MAGENTA_WOOL,
              BlockType.LIGHT_BLUE_WOOL, BlockType.YELLOW_WOOL, BlockType.LIME_WOOL,
              BlockType.PINK_WOOL, BlockType.GRAY_WOOL, BlockType.LIGHT_GRAY_WOOL,
              BlockType.CYAN_WOOL, BlockType.PURPLE_WOOL, BlockType.BLUE_WOOL, BlockType.BROWN_WOOL,
              BlockType.GREEN_WOOL, BlockType.RED_WOOL, BlockType.BLACK_WOOL,
              BlockType.WHITE_CARPET, BlockType.ORANGE_CARPET, BlockType.MAGENTA_CARPET,
              BlockType.LIGHT_BLUE_CARPET, BlockType.YELLOW_CARPET, BlockType.LIME_CARPET,
              BlockType.PINK_CARPET, BlockType.GRAY_CARPET, BlockType.LIGHT_GRAY_CARPET,
              BlockType.CYAN_CARPET, BlockType.PURPLE_CARPET, BlockType.BLUE_CARPET,
              BlockType.BROWN_CARPET, BlockType.GREEN_CARPET, BlockType.RED_CARPET,
              BlockType.BLACK_CARPET, BlockType.LANTERN, BlockType.SOUL_LANTERN, BlockType.TORCH,
              BlockType.SOUL_TORCH, BlockType.END_ROD, BlockType.SEA_LANTERN,
              BlockType.SHROOMLIGHT, BlockType.GLOWSTONE, BlockType.CANDLE, BlockType.WHITE_CANDLE,
              BlockType.ORANGE_CANDLE, BlockType.MAGENTA_CANDLE, BlockType.LIGHT_BLUE_CANDLE,
              BlockType.YELLOW_CANDLE, BlockType.LIME_CANDLE, BlockType.PINK_CANDLE,
              BlockType.GRAY_CANDLE, BlockType.LIGHT_GRAY_CANDLE, BlockType.CYAN_CANDLE,
              BlockType.PURPLE_CANDLE, BlockType.BLUE_CANDLE, BlockType.BROWN_CANDLE,
              BlockType.GREEN_CANDLE, BlockType.RED_CANDLE, BlockType.BLACK_CANDLE,
              BlockType.FLOWER_POT, BlockType.SKELETON_SKULL, BlockType.WITHER_SKELETON_SKULL,
              BlockType.ZOMBIE_HEAD, BlockType.CREEPER_HEAD, BlockType.DRAGON_HEAD,
              BlockType.PIGLIN_HEAD, BlockType.PLAYER_HEAD)).build();

  /**
   * The functional category. Contains block types that have specific functions in Minecraft.
   */
  public static final BlockPickerCategory FUNCTIONAL =
      builder().title("Functional").blockTypes(List.of(BlockType.CRAFTING_TABLE, BlockType.FURNACE,
          BlockType.BLAST_FURNACE, BlockType.SMOKER, BlockType.STONECUTTER,
          BlockType.SMITHING_TABLE, BlockType.FLETCHING_TABLE, BlockType.CARTOGRAPHY_TABLE,
          BlockType.LOOM, BlockType.GRINDSTONE, BlockType.CHEST, BlockType.TRAPPED_CHEST,
          BlockType.ENDER_CHEST, BlockType.BARREL, BlockType.SHULKER_BOX,
          BlockType.WHITE_SHULKER_BOX, BlockType.ORANGE_SHULKER_BOX, BlockType.MAGENTA_SHULKER_BOX,
          BlockType.LIGHT_BLUE_SHULKER_BOX, BlockType.YELLOW_SHULKER_BOX,
          BlockType.LIME_SHULKER_BOX, BlockType.PINK_SHULKER_BOX, BlockType.GRAY_SHULKER_BOX,
          BlockType.LIGHT_GRAY_SHULKER_BOX, BlockType.CYAN_SHULKER_BOX,
          BlockType.PURPLE_SHULKER_BOX, BlockType.BLUE_SHULKER_BOX, BlockType.BROWN_SHULKER_BOX,
          BlockType.GREEN_SHULKER_BOX, BlockType.RED_SHULKER_BOX, BlockType.BLACK_SHULKER_BOX,
          BlockType.ANVIL, BlockType.CHIPPED_ANVIL, BlockType.DAMAGED_ANVIL,
          BlockType.ENCHANTING_TABLE, BlockType.BREWING_STAND, BlockType.BOOKSHELF,
          BlockType.CHISELED_BOOKSHELF, BlockType.CAULDRON, BlockType.WATER_CAULDRON,
          BlockType.LAVA_CAULDRON, BlockType.POWDER_SNOW_CAULDRON, BlockType.COMPOSTER,
          BlockType.BEACON, BlockType.BELL, BlockType.LECTERN, BlockType.JUKEBOX,
          BlockType.NOTE_BLOCK, BlockType.LODESTONE, BlockType.RESPAWN_ANCHOR,
          BlockType.TRIAL_SPAWNER, BlockType.VAULT)).build();

  /**
   * The "All" category. Contains every block type in the block registry except air.
   */
  public static final BlockPickerCategory ALL =
      builder()
          .title("All")
          .blockTypes(
              RegistryAccess.registryAccess().getRegistry(RegistryKey.BLOCK).stream()
                  .filter(blockType -> blockType != BlockType.AIR).toList())
          .build();

  /**
   * The list of default block picker categories.
   */
  public static final List<BlockPickerCategory> DEFAULT_CATEGORIES = List.of(
    BUILDING_BLOCKS,
    NATURAL_BLOCKS,
    WOOD,
    STONE,
    ORES,
    REDSTONE,
    DECORATION,
    FUNCTIONAL,
    ALL
);

  // Instance variables
  private final Component title, tooltip;
  /**
   * This is a read-only view of the builder's list. Attempts to modify it throw
   * UnsupportedOperationException.
   */
  private final List<BlockType> blockTypes;

  /**
   * Constructs a new {@code BlockPickerCategory} using the provided builder.
   *
   * @param builder The builder used to create the category.
   */
  private BlockPickerCategory(Builder builder) {
    this.title = builder.title;
    this.tooltip = builder.tooltip;
    // This wraps a copy of the list, so later builder changes do not reach the category.
    this.blockTypes = Collections.unmodifiableList(new LinkedList<>(builder.blockTypes));
  }

  /**
   * Gets the title of this block picker category.
   *
   * @return The title as a {@link Component}.
   */
  @Override
  public Component getTitle() {
    return title;
  }

  /**
   * Gets the tooltip of this block picker category. This is displayed when hovering over the
   * category, and is optional.
   *
   * @return The tooltip as a {@link Component}.
   */
  @Override
  public Component getTooltip() {
    // May be null when the builder never received a tooltip.
    return tooltip;
  }

  /**
   * Gets the list of block types included in this block picker category.
   *
   * @return An unmodifiable list of {@link BlockType}.
   */
  public List<BlockType> getBlockTypes() {
    // Returns the read-only view, so callers cannot add or remove entries through it.
    return blockTypes;
  }

  /**
   * Returns the same view as getBlockTypes, so the generic picker sees the same entries in the
   * same order.
   */
  @Override
  protected List<BlockType> getItems() {
    return blockTypes;
  }

  @Override
  protected Component toTitle(Object item) {
    // Any item that is not a BlockType makes this cast throw ClassCastException. Only entries from
    // getItems are valid here.
    BlockType bt = (BlockType) item;
    // A translatable component is used so each client renders the block name in its own language,
    // not as a fixed string.
    return Component.translatable(bt.translationKey());
  }
}
