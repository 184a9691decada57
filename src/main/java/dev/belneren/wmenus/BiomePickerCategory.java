package dev.belneren.wmenus;

import io.papermc.paper.registry.RegistryAccess;
import io.papermc.paper.registry.RegistryKey;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.block.Biome;

/**
 * An immutable group of biomes offered together under one title. It can only be created through
 * the builder.
 */
public final class BiomePickerCategory extends CatButPickerCategory {

    /**
     * Categories overlap, and nothing deduplicates across them. For example, GROVE is in both COLD
     * and MOUNTAINS, and SNOWY_TAIGA is in both OVERWORLD and COLD.
     */
    public static final BiomePickerCategory OVERWORLD = builder()
            .title("Overworld")
            .biomes(List.of(
                    Biome.PLAINS, Biome.SUNFLOWER_PLAINS,
                    Biome.FOREST, Biome.FLOWER_FOREST, Biome.BIRCH_FOREST, Biome.DARK_FOREST, Biome.OLD_GROWTH_BIRCH_FOREST,
                    Biome.TAIGA, Biome.SNOWY_TAIGA, Biome.OLD_GROWTH_PINE_TAIGA, Biome.OLD_GROWTH_SPRUCE_TAIGA,
                    Biome.SWAMP, Biome.MANGROVE_SWAMP,
                    Biome.JUNGLE, Biome.SPARSE_JUNGLE, Biome.BAMBOO_JUNGLE,
                    Biome.DESERT, Biome.SAVANNA, Biome.SAVANNA_PLATEAU, Biome.WINDSWEPT_SAVANNA,
                    Biome.BADLANDS, Biome.WOODED_BADLANDS, Biome.ERODED_BADLANDS
            ))
            .build();
    public static final BiomePickerCategory COLD = builder()
            .title("Cold")
            .biomes(List.of(
                    Biome.SNOWY_PLAINS, Biome.ICE_SPIKES,
                    Biome.SNOWY_TAIGA, Biome.SNOWY_BEACH,
                    Biome.GROVE, Biome.SNOWY_SLOPES, Biome.FROZEN_PEAKS, Biome.JAGGED_PEAKS,
                    Biome.FROZEN_RIVER, Biome.FROZEN_OCEAN, Biome.DEEP_FROZEN_OCEAN
            ))
            .build();
    public static final BiomePickerCategory MOUNTAINS = builder()
            .title("Mountains")
            .biomes(List.of(
                    Biome.MEADOW, Biome.GROVE, Biome.SNOWY_SLOPES, Biome.JAGGED_PEAKS, Biome.FROZEN_PEAKS, Biome.STONY_PEAKS,
                    Biome.WINDSWEPT_HILLS, Biome.WINDSWEPT_GRAVELLY_HILLS, Biome.WINDSWEPT_FOREST
            ))
            .build();
    public static final BiomePickerCategory OCEAN = builder()
            .title("Ocean")
            .biomes(List.of(
                    Biome.OCEAN, Biome.DEEP_OCEAN,
                    Biome.COLD_OCEAN, Biome.DEEP_COLD_OCEAN,
                    Biome.FROZEN_OCEAN, Biome.DEEP_FROZEN_OCEAN,
                    Biome.LUKEWARM_OCEAN, Biome.DEEP_LUKEWARM_OCEAN,
                    Biome.WARM_OCEAN,
                    Biome.BEACH, Biome.SNOWY_BEACH, Biome.STONY_SHORE
            ))
            .build();
    public static final BiomePickerCategory CAVES = builder()
            .title("Caves")
            .biomes(List.of(
                    Biome.LUSH_CAVES, Biome.DRIPSTONE_CAVES, Biome.DEEP_DARK
            ))
            .build();
    public static final BiomePickerCategory NETHER = builder()
            .title("Nether")
            .biomes(List.of(
                    Biome.NETHER_WASTES,
                    Biome.SOUL_SAND_VALLEY,
                    Biome.CRIMSON_FOREST,
                    Biome.WARPED_FOREST,
                    Biome.BASALT_DELTAS
            ))
            .build();
    public static final BiomePickerCategory END = builder()
            .title("End")
            .biomes(List.of(
                    Biome.THE_END, //main end island
                    Biome.END_HIGHLANDS, Biome.END_MIDLANDS, Biome.SMALL_END_ISLANDS, Biome.END_BARRENS // outer island
            ))
            .build();
    /**
     * The biome registry is read when this class is first initialized, so ALL holds the biomes
     * registered at that moment, not only those listed above.
     */
    public static final BiomePickerCategory ALL = builder()
            .title("All")
            .biomes(RegistryAccess.registryAccess().getRegistry(RegistryKey.BIOME).stream().toList())
            .build();

    /**
     * Used by BiomePicker when no category was added. List.of makes it unmodifiable.
     */
    public static final List<BiomePickerCategory> DEFAULT_CATEGORIES = List.of(
            OVERWORLD,
            COLD,
            MOUNTAINS,
            OCEAN,
            CAVES,
            NETHER,
            END,
            ALL
    );

    public static final class Builder {
        private Component title;
        private Component tooltip;
        private List<Biome> biomes;

        /**
         * Defaults are an empty title and tooltip and no biomes. Building with no biomes is
         * allowed.
         */
        private Builder() {
            this.title = Component.empty();
            this.tooltip = Component.empty();
            this.biomes = new LinkedList<>();
        }

        /**
         * Sets the title (defaults to an empty component).
         *
         * @param title The title.
         * @return This builder for method chaining.
         */
        public Builder title(String title) {
            // Not stripped, unlike the picker's title(String).
            this.title = Component.text(title);
            return this;
        }

        /**
         * Sets the title component (defaults to an empty component).
         *
         * @param title The title component.
         * @return This builder for method chaining.
         */
        public Builder title(Component title) {
            this.title = Objects.requireNonNull(title);
            return this;
        }

        /**
         * Sets the tooltip (defaults to an empty component).
         *
         * @param tooltip The tooltip.
         * @return This builder for method chaining.
         */
        public Builder tooltip(String tooltip) {
            this.tooltip = Component.text(tooltip);
            return this;
        }

        /**
         * Sets the tooltip component (defaults to an empty component).
         *
         * @param tooltip The tooltip component.
         * @return This builder for method chaining.
         */
        public Builder tooltip(Component tooltip) {
            this.tooltip = Objects.requireNonNull(tooltip);
            return this;
        }

        /**
         * Adds a single biome to this category, causing it to be displayed under the "title" for picking.
         *
         * @param biome The biome.
         * @return This builder for method chaining.
         */
        public Builder addBiome(Biome biome) {
            // Duplicates are kept. Adding a biome twice lists it twice.
            this.biomes.add(Objects.requireNonNull(biome));
            return this;
        }

        /**
         * Replaces the biomes of this category with the provided ones, causing them to be displayed under the "title" for picking.
         *
         * @param biomes The biomes.
         * @return This builder for method chaining.
         */
        public Builder biomes(List<Biome> biomes) {
            // Elements are not null-checked here, unlike addBiome. A null element makes build fail
            // with NullPointerException, because List.copyOf rejects nulls.
            Objects.requireNonNull(biomes);
            this.biomes.clear();
            this.biomes.addAll(biomes);
            return this;
        }

        /**
         * Builds a BiomePickerCategory.
         *
         * @return The BiomePickerCategory.
         */
        public BiomePickerCategory build() {
            // The builder can be reused, because each build takes its own copy of the biome list.
            return new BiomePickerCategory(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private final Component title;
    private final Component tooltip;
    private final List<Biome> biomes;

    private BiomePickerCategory(Builder builder) {
        this.title = builder.title;
        this.tooltip = builder.tooltip;
        // List.copyOf gives an unmodifiable snapshot. Later builder changes do not reach this
        // category, and getBiomes can return it as is.
        this.biomes = List.copyOf(builder.biomes);
    }

    /**
     * The title component to be displayed on the button.
     *
     * @return The title component.
     */
    @Override
    public Component getTitle() {
        return this.title;
    }

    /**
     * The component to be displayed for the tooltip on the button.
     *
     * @return The tooltip component.
     */
    @Override
    public Component getTooltip() {
        return this.tooltip;
    }

    /**
     * The list of biomes that are found under this category.
     *
     * @return The list of biomes.
     */
    public List<Biome> getBiomes() {
        return this.biomes;
    }

    @Override
    protected List<Biome> getItems() {
        return getBiomes();
    }

    /**
     * Expects items from getItems, which are Biomes. Any other object throws ClassCastException.
     */
    @Override
    protected Component toTitle(Object item) {
        Biome biome = (Biome) item;
        // A translatable component, so each client shows the biome name in its own language.
        return Component.translatable(biome.translationKey());
    }
}
