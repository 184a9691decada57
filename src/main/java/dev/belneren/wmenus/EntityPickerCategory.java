/*
 * Defines an immutable, titled list of entity types for the entity picker, built through a nested
 * builder, together with a fixed set of ready-made categories. Each preset is created once during
 * class initialization. DEFAULT_CATEGORIES is declared after them, so it only ever holds fully
 * built instances. The constructor copies the builder's list into an unmodifiable wrapper, and the
 * overridden getters expose the title, tooltip and that list. Display names come from each entity
 * type's translation key rather than from the enum name.
 */
package dev.belneren.wmenus;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.EntityType;

/** A category used by {@link EntityPicker}. */
public final class EntityPickerCategory extends CatButPickerCategory {
    public static class Builder {
        private Component title;
        private Component tooltip;
        /**
         * Kept mutable while building; build() copies it, so one builder can be reused or changed
         * afterwards without affecting categories already built.
         */
        private List<EntityType> entityTypes = new LinkedList<>();
        private Builder() {
        }

        /**
         * Unlike EntityPicker.title(String), the text is not stripped, so surrounding spaces stay
         * in the title.
         */
        public Builder title(String title) {
            Objects.requireNonNull(title);
            this.title = Component.text(title);
            return this;
        }

        public Builder title(Component title) {
            this.title = Objects.requireNonNull(title);
            return this;
        }

        public Builder tooltip(Component tooltip) {
            // Null is allowed and leaves the category without a tooltip value.
            this.tooltip = tooltip;
            return this;
        }

        public Builder addEntityType(EntityType entityType) {
            this.entityTypes.add(Objects.requireNonNull(entityType));
            return this;
        }

        public Builder entityTypes(List<EntityType> entityTypes) {
            Objects.requireNonNull(entityTypes);
            // Replaces rather than appends: calling entityTypes(List.of(COW)) after
            // addEntityType(PIG) leaves only COW. Duplicates in the given list are kept.
            this.entityTypes.clear();
            this.entityTypes.addAll(entityTypes);
            return this;
        }

        public EntityPickerCategory build() {
            return new EntityPickerCategory(this);
        }
    }

    /**
     * Returns a fresh Builder despite the name; it does not build a category by itself.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * Presets may overlap: TURTLE is in both PASSIVE and WATER, and GUARDIAN is in both HOSTILE
     * and WATER, so one type can be reached through several categories.
     */
    public static final EntityPickerCategory HOSTILE = EntityPickerCategory.build()
            .title("Hostile")
            .entityTypes(List.of(EntityType.ZOMBIE, EntityType.ZOMBIE_VILLAGER, EntityType.HUSK, EntityType.DROWNED, EntityType.SKELETON, EntityType.STRAY, EntityType.WITHER_SKELETON, EntityType.BOGGED, EntityType.CREEPER, EntityType.SPIDER, EntityType.CAVE_SPIDER, EntityType.ENDERMAN, EntityType.SILVERFISH, EntityType.ENDERMITE, EntityType.SLIME, EntityType.MAGMA_CUBE, EntityType.BLAZE, EntityType.GHAST, EntityType.WITCH, EntityType.PHANTOM, EntityType.SHULKER, EntityType.VEX, EntityType.GUARDIAN, EntityType.ELDER_GUARDIAN, EntityType.PILLAGER, EntityType.VINDICATOR, EntityType.EVOKER, EntityType.RAVAGER, EntityType.PIGLIN_BRUTE, EntityType.ZOGLIN, EntityType.WARDEN))
            .build();
    public static final EntityPickerCategory PASSIVE = EntityPickerCategory.build()
            .title("Passive")
            .entityTypes(List.of(EntityType.COW, EntityType.SHEEP, EntityType.PIG, EntityType.CHICKEN, EntityType.HORSE, EntityType.DONKEY, EntityType.MULE, EntityType.CAMEL, EntityType.LLAMA, EntityType.TRADER_LLAMA, EntityType.STRIDER, EntityType.HAPPY_GHAST, EntityType.RABBIT, EntityType.CAT, EntityType.WOLF, EntityType.FOX, EntityType.PARROT, EntityType.BEE, EntityType.PANDA, EntityType.TURTLE, EntityType.GOAT, EntityType.FROG, EntityType.SNIFFER, EntityType.ARMADILLO, EntityType.VILLAGER, EntityType.WANDERING_TRADER))
            .build();
    public static final EntityPickerCategory WATER = EntityPickerCategory.build()
            .title("Water")
            .entityTypes(List.of(EntityType.COD, EntityType.SALMON, EntityType.PUFFERFISH, EntityType.TROPICAL_FISH, EntityType.SQUID, EntityType.GLOW_SQUID, EntityType.DOLPHIN, EntityType.TURTLE, EntityType.AXOLOTL, EntityType.GUARDIAN, EntityType.ELDER_GUARDIAN, EntityType.TADPOLE, EntityType.FROG))
            .build();
    public static final EntityPickerCategory TAMEABLE = EntityPickerCategory.build()
            .title("Tameable")
            .entityTypes(List.of(EntityType.WOLF, EntityType.CAT, EntityType.HORSE, EntityType.DONKEY, EntityType.MULE, EntityType.LLAMA, EntityType.TRADER_LLAMA, EntityType.PARROT))
            .build();
    public static final EntityPickerCategory BREEDABLE = EntityPickerCategory.build()
            .title("Breedable")
            .entityTypes(List.of(EntityType.COW, EntityType.SHEEP, EntityType.PIG, EntityType.CHICKEN, EntityType.HORSE, EntityType.DONKEY, EntityType.MULE, EntityType.LLAMA, EntityType.TRADER_LLAMA, EntityType.RABBIT, EntityType.CAT, EntityType.WOLF, EntityType.FOX, EntityType.PANDA, EntityType.TURTLE, EntityType.GOAT, EntityType.FROG, EntityType.CAMEL, EntityType.SNIFFER, EntityType.BEE, EntityType.HOGLIN, EntityType.ARMADILLO))
            .build();
    public static final EntityPickerCategory RIDEABLE = EntityPickerCategory.build()
            .title("Rideable")
            .entityTypes(List.of(EntityType.HORSE, EntityType.DONKEY, EntityType.MULE, EntityType.CAMEL, EntityType.PIG, EntityType.STRIDER, EntityType.LLAMA, EntityType.TRADER_LLAMA, EntityType.HAPPY_GHAST))
            .build();
    public static final EntityPickerCategory NEUTRAL = EntityPickerCategory.build()
            .title("Neutral")
            .entityTypes(List.of(EntityType.BEE, EntityType.WOLF, EntityType.LLAMA, EntityType.TRADER_LLAMA, EntityType.PIGLIN, EntityType.ZOMBIFIED_PIGLIN, EntityType.ENDERMAN, EntityType.SPIDER, EntityType.CAVE_SPIDER, EntityType.IRON_GOLEM, EntityType.POLAR_BEAR, EntityType.DOLPHIN, EntityType.GOAT, EntityType.HOGLIN))
            .build();
    public static final EntityPickerCategory BOSSES = EntityPickerCategory.build()
            .title("Bosses")
            .entityTypes(List.of(EntityType.ENDER_DRAGON, EntityType.WITHER))
            .build();
    /**
     * Computed once at class initialization from every EntityType constant, keeping those that are
     * both alive and spawnable, in enum declaration order.
     */
    public static final EntityPickerCategory ALL = EntityPickerCategory.build()
            .title("All")
            .entityTypes(Arrays.stream(EntityType.values()).filter(EntityType::isAlive).filter(EntityType::isSpawnable).toList())
            .build();

    /**
     * EntityPicker.open() uses this whenever no category was added; the order here is the order in
     * which the categories are passed on.
     */
    public static final List<EntityPickerCategory> DEFAULT_CATEGORIES = List.of(
            HOSTILE,
            PASSIVE,
            WATER,
            TAMEABLE,
            BREEDABLE,
            RIDEABLE,
            NEUTRAL,
            BOSSES,
            ALL
    );

    private final Component title;
    private final Component tooltip;
    private final List<EntityType> entityTypes;

    private EntityPickerCategory(Builder builder) {
        // The title is not checked, so a category built without a title holds null.
        this.title = builder.title;
        this.tooltip = builder.tooltip;
        // unmodifiableList wraps a copy of the builder's list, so further changes through the same
        // Builder after build() do not show through in this category.
        this.entityTypes = Collections.unmodifiableList(new LinkedList<>(builder.entityTypes));
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public Component getTooltip() {
        return tooltip;
    }

    /** Entity types. There is no check whether entity type is spawnable or not. */
    public List<EntityType> getEntityTypes() {
        return entityTypes;
    }

    @Override
    protected List<EntityType> getItems() {
        // Same list as getEntityTypes, so both views always agree.
        return entityTypes;
    }

    @Override
    protected Component toTitle(Object item) {
        // The cast expects items from this category's own EntityType list; any other object raises
        // ClassCastException.
        EntityType et = (EntityType)item;
        // A translatable component lets the client render the entity name in the player's
        // language.
        return Component.translatable(et.translationKey());
    }
}
