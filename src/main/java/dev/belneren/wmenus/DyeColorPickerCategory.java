package dev.belneren.wmenus;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.DyeColor;
import org.bukkit.inventory.ItemType;

/**
 * A category for a dye color picker GUI.
 * <p>
 * The category provides a title for the category itself and a tooltip.
 */
public final class DyeColorPickerCategory extends CatInvPickerCategory {

    /**
     * Builds one category. Title and tooltip start as null, build() requires neither, and the
     * color list starts empty.
     */
    public static class Builder {

        private Component title;
        private Component tooltip;
        private List<DyeColor> dyeColors;

        private Builder() {
            this.dyeColors = new LinkedList<>();
        }

        /**
         * Sets the title of the category.
         *
         * @throws NullPointerException if {@code title} is {@code null}
         */
        public Builder title(final String title) {
            Objects.requireNonNull(title);
            // The text is used as given, without stripping.
            this.title = Component.text(title);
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
            Objects.requireNonNull(title);
            this.title = title;
            return this;
        }

        /**
         * Sets the tooltip for the category.
         *
         * @throws NullPointerException if {@code tooltip} is {@code null}
         */
        public Builder tooltip(final String tooltip) {
            Objects.requireNonNull(tooltip);
            this.tooltip = Component.text(tooltip);
            return this;
        }

        /**
         * Sets the tooltip for the category that is more
         * customizable compared to {@link #tooltip(String)}.
         * <p>
         * Keep in mind that setting it to {@code null} results
         * in no tooltip appearing for that category.
         */
        public Builder tooltip(final Component tooltip) {
            // Null is allowed here and means no tooltip, unlike the String overload.
            this.tooltip = tooltip;
            return this;
        }

        /**
         * Adds a dye color to the category.
         * <p>
         * The {@code dyeColor} must not be {@code null}.
         *
         * @throws NullPointerException if {@code dyeColor} is {@code null}
         */
        public Builder addDyeColor(final DyeColor dyeColor) {
            this.dyeColors.add(Objects.requireNonNull(dyeColor));
            return this;
        }

        /**
         * Replaces the colors of the category.
         *
         * @throws NullPointerException if {@code dyeColors} is {@code null}
         */
        public Builder dyeColors(final List<DyeColor> dyeColors) {
            Objects.requireNonNull(dyeColors);
            this.dyeColors.clear();
            // Elements of the list are not checked for null, unlike addDyeColor.
            this.dyeColors.addAll(dyeColors);
            return this;
        }

        /**
         * Builds the category.
         *
         * @return the created category
         */
        public DyeColorPickerCategory build() {
            return new DyeColorPickerCategory(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A color may sit in several categories: YELLOW is in both LIGHT and WARM, and NATURAL repeats
     * colors from LIGHT and DARK.
     */
    public static final DyeColorPickerCategory LIGHT = DyeColorPickerCategory
            .builder()
            .title("Light")
            .tooltip("Light colors")
            .dyeColors(List.of(
                    DyeColor.WHITE,
                    DyeColor.LIGHT_GRAY,
                    DyeColor.YELLOW,
                    DyeColor.LIME,
                    DyeColor.LIGHT_BLUE
            ))
            .build();

    public static final DyeColorPickerCategory DARK = DyeColorPickerCategory
            .builder()
            .title("Dark")
            .tooltip("Dark colors")
            .dyeColors(List.of(
                    DyeColor.GRAY,
                    DyeColor.BLACK,
                    DyeColor.BROWN
                    ))
            .build();

    public static final DyeColorPickerCategory WARM = DyeColorPickerCategory
            .builder()
            .title("Warm")
            .tooltip("Warm colors")
            .dyeColors(List.of(
                    DyeColor.RED,
                    DyeColor.ORANGE,
                    DyeColor.YELLOW,
                    DyeColor.PINK
                    ))
            .build();

    public static final DyeColorPickerCategory COOL = DyeColorPickerCategory
            .builder()
            .title("Cool")
            .tooltip("Cool colors")
            .dyeColors(List.of(
                    DyeColor.LIGHT_BLUE,
                    DyeColor.CYAN,
                    DyeColor.BLUE,
                    DyeColor.PURPLE,
                    DyeColor.MAGENTA
                    ))
            .build();

    public static final DyeColorPickerCategory NATURAL = DyeColorPickerCategory
            .builder()
            .title("Natural")
            .tooltip("Natural colors")
            .dyeColors(List.of(
                    DyeColor.GREEN,
                    DyeColor.LIME,
                    DyeColor.BROWN,
                    DyeColor.WHITE,
                    DyeColor.BLACK,
                    DyeColor.GRAY,
                    DyeColor.LIGHT_GRAY
                    ))
            .build();

    /**
     * Lists every DyeColor constant in enum declaration order.
     */
    public static final DyeColorPickerCategory ALL = DyeColorPickerCategory
            .builder()
            .title("All")
            .tooltip("All dye colors")
            .dyeColors(List.of(
                    DyeColor.values()
            ))
            .build();

    /**
     * This must stay below the constants it lists. Static fields initialize in textual order, so
     * moving it above them would pass nulls to List.of, which throws NullPointerException.
     */
    public static final List<DyeColorPickerCategory> DEFAULT_CATEGORIES = List.of(
            LIGHT, DARK, WARM, COOL, NATURAL, ALL
    );

    private final Component title;
    private final Component tooltip;
    private final List<DyeColor> dyeColors;

    private DyeColorPickerCategory(final Builder builder) {
        this.title = builder.title;
        this.tooltip = builder.tooltip;
        // Wraps a copy of the builder's list in an unmodifiable view, so later builder changes do
        // not reach it and callers of getDyeColors cannot change it through that list.
        this.dyeColors = Collections.unmodifiableList(new LinkedList<>(builder.dyeColors));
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
     * Gets an unmodifiable list view of the dye colors in this category.
     */
    public List<DyeColor> getDyeColors() {
        return this.dyeColors;
    }

    @Override
    protected List<DyeColor> getItems() {
        return this.getDyeColors();
    }

    @Override
    protected ItemType toItemType(Object item) {
        // The item must be a DyeColor; anything else throws ClassCastException.
        var dyeColor = (DyeColor) item;

        // This switch has no default, so it must name every constant. A DyeColor constant missing
        // here fails to compile, and an unknown one met at run time throws.
        return switch (dyeColor) {
            case WHITE -> ItemType.WHITE_DYE;
            case ORANGE -> ItemType.ORANGE_DYE;
            case MAGENTA -> ItemType.MAGENTA_DYE;
            case LIGHT_BLUE -> ItemType.LIGHT_BLUE_DYE;
            case YELLOW -> ItemType.YELLOW_DYE;
            case LIME -> ItemType.LIME_DYE;
            case PINK -> ItemType.PINK_DYE;
            case GRAY -> ItemType.GRAY_DYE;
            case LIGHT_GRAY -> ItemType.LIGHT_GRAY_DYE;
            case CYAN -> ItemType.CYAN_DYE;
            case PURPLE -> ItemType.PURPLE_DYE;
            case BLUE -> ItemType.BLUE_DYE;
            case BROWN -> ItemType.BROWN_DYE;
            case GREEN -> ItemType.GREEN_DYE;
            case RED -> ItemType.RED_DYE;
            case BLACK -> ItemType.BLACK_DYE;
        };
    }

    @Override
    protected DyeColor toItem(ItemType itemType) {
        // This is the inverse of toItemType, and the two mappings must be changed together.
        // ItemType constants are compared by identity.
        if (itemType == ItemType.WHITE_DYE) {
            return DyeColor.WHITE;
        } else if (itemType == ItemType.ORANGE_DYE) {
            return DyeColor.ORANGE;
        } else if (itemType == ItemType.MAGENTA_DYE) {
            return DyeColor.MAGENTA;
        } else if (itemType == ItemType.LIGHT_BLUE_DYE) {
            return DyeColor.LIGHT_BLUE;
        } else if (itemType == ItemType.YELLOW_DYE) {
            return DyeColor.YELLOW;
        } else if (itemType == ItemType.LIME_DYE) {
            return DyeColor.LIME;
        } else if (itemType == ItemType.PINK_DYE) {
            return DyeColor.PINK;
        } else if (itemType == ItemType.GRAY_DYE) {
            return DyeColor.GRAY;
        } else if (itemType == ItemType.LIGHT_GRAY_DYE) {
            return DyeColor.LIGHT_GRAY;
        } else if (itemType == ItemType.CYAN_DYE) {
            return DyeColor.CYAN;
        } else if (itemType == ItemType.PURPLE_DYE) {
            return DyeColor.PURPLE;
        } else if (itemType == ItemType.BLUE_DYE) {
            return DyeColor.BLUE;
        } else if (itemType == ItemType.BROWN_DYE) {
            return DyeColor.BROWN;
        } else if (itemType == ItemType.GREEN_DYE) {
            return DyeColor.GREEN;
        } else if (itemType == ItemType.RED_DYE) {
            return DyeColor.RED;
        } else if (itemType == ItemType.BLACK_DYE) {
            return DyeColor.BLACK;
        } else {
            // Any item type other than the sixteen dyes is rejected.
            throw new IllegalArgumentException("Unsupported dye color item type: " + itemType);
        }
    }
}
