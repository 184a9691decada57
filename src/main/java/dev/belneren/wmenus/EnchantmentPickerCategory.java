/*
 * Defines a category of enchantments for a CatButPickerCategory-based picker, holding a title, a
 * tooltip and an immutable list of enchantments. Instances are made only through the nested
 * Builder, whose values the private constructor copies, so later builder changes do not affect a
 * built category. Predefined categories, plus one holding every registered enchantment, are
 * exposed as constants and gathered in DEFAULT_CATEGORIES. The overrides feed the base picker:
 * getItems supplies the enchantments and toTitle turns each one into its display name at maximum
 * level.
 */
package dev.belneren.wmenus;

import io.papermc.paper.registry.RegistryAccess;
import io.papermc.paper.registry.RegistryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.enchantments.Enchantment;

/**
 * A category for an enchantment picker GUI.
 */
public final class EnchantmentPickerCategory extends CatButPickerCategory {

    /**
     * None of the predefined categories sets a tooltip, so each keeps the builder default
     * Component.empty().
     */
    public static final EnchantmentPickerCategory ARMOR = EnchantmentPickerCategory
            .builder()
            .title("Armor")
            .enchantments(List.of(
                    Enchantment.PROTECTION,
                    Enchantment.FIRE_PROTECTION,
                    Enchantment.BLAST_PROTECTION,
                    Enchantment.PROJECTILE_PROTECTION,
                    Enchantment.THORNS,
                    Enchantment.BINDING_CURSE,
                    Enchantment.VANISHING_CURSE
            ))
            .build();

    public static final EnchantmentPickerCategory HELMET = EnchantmentPickerCategory
            .builder()
            .title("Helmet")
            .enchantments(List.of(
                    Enchantment.RESPIRATION,
                    Enchantment.AQUA_AFFINITY
            ))
            .build();

    public static final EnchantmentPickerCategory BOOTS = EnchantmentPickerCategory
            .builder()
            .title("Boots")
            .enchantments(List.of(
                    Enchantment.FEATHER_FALLING,
                    Enchantment.DEPTH_STRIDER,
                    Enchantment.FROST_WALKER,
                    Enchantment.SOUL_SPEED,
                    Enchantment.SWIFT_SNEAK
            ))
            .build();

    public static final EnchantmentPickerCategory WEAPONS = EnchantmentPickerCategory
            .builder()
            .title("Weapons")
            .enchantments(List.of(
                    Enchantment.SHARPNESS,
                    Enchantment.SMITE,
                    Enchantment.BANE_OF_ARTHROPODS,
                    Enchantment.KNOCKBACK,
                    Enchantment.FIRE_ASPECT,
                    Enchantment.LOOTING,
                    Enchantment.SWEEPING_EDGE,
                    Enchantment.DENSITY,
                    Enchantment.BREACH,
                    Enchantment.WIND_BURST
            ))
            .build();

    public static final EnchantmentPickerCategory TOOLS = EnchantmentPickerCategory
            .builder()
            .title("Tools")
            .enchantments(List.of(
                    Enchantment.EFFICIENCY,
                    Enchantment.SILK_TOUCH,
                    Enchantment.UNBREAKING,
                    Enchantment.FORTUNE,
                    Enchantment.MENDING
            ))
            .build();

    public static final EnchantmentPickerCategory BOW = EnchantmentPickerCategory
            .builder()
            .title("Bow")
            .enchantments(List.of(
                    Enchantment.POWER,
                    Enchantment.PUNCH,
                    Enchantment.FLAME,
                    Enchantment.INFINITY
            ))
            .build();

    public static final EnchantmentPickerCategory CROSSBOW = EnchantmentPickerCategory
            .builder()
            .title("Crossbow")
            .enchantments(List.of(
                    Enchantment.QUICK_CHARGE,
                    Enchantment.PIERCING,
                    Enchantment.MULTISHOT
            ))
            .build();

    public static final EnchantmentPickerCategory FISHING_ROD = EnchantmentPickerCategory
            .builder()
            .title("Fishing Rod")
            .enchantments(List.of(
                    Enchantment.LUCK_OF_THE_SEA,
                    Enchantment.LURE
            ))
            .build();

    public static final EnchantmentPickerCategory TRIDENT = EnchantmentPickerCategory
            .builder()
            .title("Trident")
            .enchantments(List.of(
                    Enchantment.LOYALTY,
                    Enchantment.IMPALING,
                    Enchantment.RIPTIDE,
                    Enchantment.CHANNELING
            ))
            .build();

    /**
     * Reads the enchantment registry when this class is initialised, so it holds every enchantment
     * registered at that moment, in registry stream order; the list is fixed afterwards.
     */
    public static final EnchantmentPickerCategory ALL = EnchantmentPickerCategory
            .builder()
            .title("All")
            .enchantments(
                    RegistryAccess
                            .registryAccess()
                            .getRegistry(RegistryKey.ENCHANTMENT)
                            .stream()
                            .toList()
            )
            .build();

    /**
     * This order is what the picker gets when a caller supplies no categories, with ALL last;
     * List.of makes it immutable.
     */
    public static final List<EnchantmentPickerCategory> DEFAULT_CATEGORIES = List.of(
            ARMOR, HELMET, BOOTS, WEAPONS, TOOLS, BOW, CROSSBOW, FISHING_ROD, TRIDENT, ALL
    );

    /**
     * Collects the values for one category; title and tooltip start as Component.empty(), so a
     * category built without them has blank text rather than null.
     */
    public static final class Builder {
        private Component title = Component.empty();
        private Component tooltip = Component.empty();
        /**
         * Kept in insertion order and may hold duplicates. A list passed to enchantments(...) may
         * contain null elements, but build then fails because List.copyOf rejects null.
         */
        private final List<Enchantment> enchantments = new ArrayList<>();

        /**
         * Sets the title of the category.
         *
         * @throws NullPointerException if {@code title} is {@code null}
         */
        public Builder title(final String title) {
            // Whitespace around the text is stripped, so an all-blank string gives an empty text
            // component.
            this.title = Component.text(Objects.requireNonNull(title).strip());
            return this;
        }

        /**
         * Sets the title of the category that is more
         * customizable compared to {@link #title(String)}.
         * <p>
         * The title must not be {@code null}.
         *
         * @throws NullPointerException if {@code title} is {@code null}
         */
        public Builder title(final Component title) {
            this.title = Objects.requireNonNull(title);
            return this;
        }

        /**
         * Sets the tooltip for the category.
         *
         * @throws NullPointerException if {@code tooltip} is {@code null}
         */
        public Builder tooltip(final String tooltip) {
            // Strips surrounding whitespace the same way as title(String).
            this.tooltip = Component.text(Objects.requireNonNull(tooltip).strip());
            return this;
        }

        /**
         * Sets the tooltip for the category that is more
         * customizable compared to {@link #tooltip(String)}.
         * <p>
         * The tooltip must not be {@code null}; use
         * {@link Component#empty()} for no tooltip.
         * <p>
         * It's set to {@link Component#empty()} by default.
         *
         * @throws NullPointerException if {@code tooltip} is {@code null}
         */
        public Builder tooltip(final Component tooltip) {
            this.tooltip = Objects.requireNonNull(tooltip);
            return this;
        }

        /**
         * Adds an enchantment to the category.
         *
         * @throws NullPointerException if {@code enchantment} is {@code null}
         */
        public Builder addEnchantment(final Enchantment enchantment) {
            this.enchantments.add(Objects.requireNonNull(enchantment));
            return this;
        }

        /**
         * Replaces the enchantments of the category.
         *
         * @throws NullPointerException if {@code enchantments} is {@code null}
         */
        public Builder enchantments(final List<Enchantment> enchantments) {
            Objects.requireNonNull(enchantments);
            this.enchantments.clear();
            // Copies the elements, so later changes to the caller's list do not reach the builder.
            this.enchantments.addAll(enchantments);
            return this;
        }

        /**
         * Builds the category.
         *
         * @return the created category
         */
        public EnchantmentPickerCategory build() {
            // Each call makes a separate category from the builder's current values, so one
            // builder can produce several categories.
            return new EnchantmentPickerCategory(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private final Component title;
    private final Component tooltip;
    private final List<Enchantment> enchantments;

    private EnchantmentPickerCategory(final Builder builder) {
        this.title = builder.title;
        this.tooltip = builder.tooltip;
        // List.copyOf takes an immutable snapshot, so later builder changes leave this category
        // unchanged; it throws NullPointerException if any element is null.
        this.enchantments = List.copyOf(builder.enchantments);
    }

    @Override
    public Component getTitle() {
        return this.title;
    }

    @Override
    public Component getTooltip() {
        return this.tooltip;
    }

    /**
     * The returned list is immutable; attempts to modify it throw UnsupportedOperationException.
     */
    public List<Enchantment> getEnchantments() {
        return this.enchantments;
    }

    /**
     * Supplies the base picker with this category's enchantments, in the order they were added.
     */
    @Override
    protected List<Enchantment> getItems() {
        return this.getEnchantments();
    }

    /**
     * Each item is labelled with the enchantment's display name at its maximum level, so a
     * five-level enchantment is shown with its level 5 name.
     */
    @Override
    protected Component toTitle(final Object item) {
        final var enchantment = (Enchantment) item;
        return enchantment.displayName(enchantment.getMaxLevel());
    }
}
