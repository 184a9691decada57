/*
 * Holds one fixed category of worlds for the category-button picker: a title, a tooltip, and the
 * worlds whose names become the choices. A Builder gathers these parts, and build copies them into
 * an instance that does not change afterwards. currentWorlds fills a category with the worlds the
 * server reports at the moment it is called.
 */
package dev.belneren.wmenus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.World;

public final class WorldPickerCategory extends CatButPickerCategory {
    private final Component title;
    private final Component tooltip;
    private final List<World> worlds;

    public static WorldPickerCategory currentWorlds() {
        return builder()
                .title("Server Worlds")
                .tooltip("All server worlds")
                .worlds(Bukkit.getWorlds())
                .build();
    }

    public static final class Builder {

        /**
         * The title and tooltip default to empty components if they are never set.
         */
        private Component title = Component.empty();
        private Component tooltip = Component.empty();
        private final List<World> worlds = new ArrayList<>();

        private Builder() {}

        public Builder title(String title) {
            this.title = Component.text(Objects.requireNonNull(title).strip());
            return this;
        }

        public Builder title(Component title) {
            this.title = Objects.requireNonNull(title);
            return this;
        }

        public Builder tooltip(String tooltip) {
            this.tooltip = Component.text(Objects.requireNonNull(tooltip).strip());
            return this;
        }

        public Builder tooltip(Component tooltip) {
            this.tooltip = Objects.requireNonNull(tooltip);
            return this;
        }

        public Builder addWorld(World world) {
            worlds.add(Objects.requireNonNull(world));
            return this;
        }

        public Builder worlds(List<World> worlds) {
            Objects.requireNonNull(worlds);
            this.worlds.clear();
            // Copies the given elements and replaces any worlds added earlier.
            this.worlds.addAll(worlds);
            return this;
        }

        public WorldPickerCategory build() {
            return new WorldPickerCategory(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private WorldPickerCategory(Builder builder) {
        this.title = builder.title;
        this.tooltip = builder.tooltip;
        // List.copyOf makes the list unmodifiable and separate from the builder, so reusing the
        // builder does not alter categories already built. A null element passed in through
        // worlds(list) throws here.
        this.worlds = List.copyOf(builder.worlds);
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public Component getTooltip() {
        return tooltip;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    @Override
    protected List<World> getItems() {
        return worlds;
    }

    @Override
    protected Component toTitle(Object item) {
        // Every item comes from getItems, so each one is a World, and its choice is labelled with
        // the world's name.
        World world = (World) item;
        return Component.text(world.getName());
    }
}
