/*
 * Configures and opens a picker that offers a player the server's worlds and hands the chosen
 * World to a callback. The title falls back to "Pick world" and cancel may stay null, but open
 * throws IllegalStateException unless a callback was set.
 */
package dev.belneren.wmenus;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.World;
import org.bukkit.entity.Player;

public final class WorldPicker {
    private Component title;
    private Consumer<World> callback;
    private Runnable cancel;

    public static WorldPicker builder() {
        return new WorldPicker();
    }

    private WorldPicker() {}

    void validate() {
        if (callback == null) throw new IllegalStateException("A callback is not provided!");
    }

    public WorldPicker title(String title) {
        this.title = Component.text(Objects.requireNonNull(title).strip());
        return this;
    }

    public WorldPicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    public WorldPicker callback(Consumer<World> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    public WorldPicker cancel(Runnable cancel) {
        this.cancel = cancel;
        return this;
    }

    public void open(final Player player) {
        Objects.requireNonNull(player);
        validate();
        Component title = this.title;
        if (title == null) title = Component.text("Pick world");
        // The world list is read from the server each time open runs, so worlds loaded after the
        // picker was configured still appear.
        List<WorldPickerCategory> categories = List.of(WorldPickerCategory.currentWorlds());
        // The session goes to the shared category-button picker service, which is reached through
        // WMenus.get().
        CatButPickerService.PickerSession session = new CatButPickerService.PickerSession(player, title, categories, callback, cancel);
        WMenus.get().getCatButPicker().open(session);
    }
}
