package dev.belneren.wmenus;

import java.time.Duration;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public final class DurationPicker {

    /**
     * Creates a new {@link DurationPicker} instance.
     *
     * @return builder instance
     */
    public static DurationPicker builder() {
        return new DurationPicker();
    }

    private Component title;
    /**
     * Off unless enabled.
     */
    private boolean allowNull = false;
    /**
     * Null means no initial value, and it is not checked against allowNull.
     */
    private Duration initial;
    private Consumer<Duration> callback;
    private Runnable cancel;

    private DurationPicker() {
    }

    void validate() {
        if (callback == null) throw new IllegalStateException("A callback is not provided!");
    }

    /**
     * Sets the title.
     * <p>
     * Any leading or trailing whitespace will be removed.
     *
     * @param title new title
     * @return instance for chaining
     */
    public DurationPicker title(String title) {
        Objects.requireNonNull(title);

        title = title.strip();

        this.title = Component.text(title);
        return this;
    }

    /**
     * Sets the title.
     *
     * @param title new title
     * @return instance for chaining
     */
    public DurationPicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    /**
     * Enables the ability for the player to select no value when enabled.
     *
     * @param allowNull true to enable, otherwise false
     * @return instance for chaining
     */
    public DurationPicker allowNull(boolean allowNull) {
        this.allowNull = allowNull;
        return this;
    }

    /**
     * Sets the initial value of the picker.
     *
     * @param initial initial option
     * @return instance for chaining
     */
    public DurationPicker initial(Duration initial) {
        this.initial = initial;
        return this;
    }

    /**
     * Sets the callback for when a duration is selected.
     *
     * @param callback consumer to execute
     * @return instance for chaining
     */
    public DurationPicker callback(Consumer<Duration> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    /**
     * Sets the callback for when the picker is cancelled.
     *
     * @param cancel runnable to execute
     * @return instance for chaining
     */
    public DurationPicker cancel(Runnable cancel) {
        // Null is accepted and clears a previously set cancel callback.
        this.cancel = cancel;
        return this;
    }

    /**
     * Opens the menu for the player. Ensure {@link WMenus} is setup.
     * <p>
     * An {@link java.lang.IllegalStateException} will be thrown if {@link #callback(Consumer)} hasn't
     * been called with a consumer.
     *
     * @param player player to open the menu for
     */
    public void open(Player player) {
        Objects.requireNonNull(player);
        validate();

        var title = this.title;
        // The default is held locally, so the builder's title stays null.
        if (title == null) title = Component.text("Pick duration");

        // initial and cancel may be null here.
        var data = new DurationPickerService.PickerData(
                player,
                title,
                initial,
                allowNull,
                callback,
                cancel
        );

        var service = WMenus.get().getDurationPicker();
        service.open(data);
    }
}
