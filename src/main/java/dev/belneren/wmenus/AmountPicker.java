package dev.belneren.wmenus;

import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * Builder-style picker for one number between start and end, both inclusive. Nothing is checked
 * until open, so setters may be called in any order.
 */
public final class AmountPicker {

    private Component title;

    public static AmountPicker builder() {
        return new AmountPicker();
    }

    private float start;
    private float end;
    private float step;
    private float initial;
    private Consumer<Float> callback;
    private Runnable cancel;

    /**
     * The defaults give 1 to 100 in steps of 1, starting at 1, and already pass validate.
     */
    private AmountPicker() {
        this.start = 1;
        this.end = 100;
        this.step = 1;
        this.initial = 1;
    }

    /**
     * Checked at open rather than in the setters, so end can be set before start. The bounds are
     * inclusive: initial equal to start or end passes, and end equal to start allows exactly one
     * value.
     */
    void validate() {
        if (end < start) {
            throw new IllegalStateException("end < start");
        }
        // A zero step would make the step count in AmountPickerService infinite or NaN.
        if (step <= 0) {
            throw new IllegalStateException("step <= 0");
        }
        if (initial < start) {
            throw new IllegalStateException("initial < start");
        }
        if (initial > end) {
            throw new IllegalStateException("initial > end");
        }
        // Only the callback is required. Title and cancel may stay null.
        if (callback == null) {
            throw new IllegalStateException("A callback is not provided!");
        }
    }


    /**
     * Sets the title. Leading and trailing whitespace is stripped.
     *
     * @param title The title
     * @return This picker for method chaining.
     * @throws NullPointerException If the title is set to null.
     */
    public AmountPicker title(String title) {
        Objects.requireNonNull(title);
        title = title.strip();
        this.title = Component.text(title);
        return this;
    }

    /**
     * Sets the title component.
     *
     * @param title The title component
     * @return This picker for method chaining.
     * @throws NullPointerException If the title is set to null.
     */
    public AmountPicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    /**
     * Sets the start value for the amount.
     * <p>
     * Defaults to 1.
     *
     * @param start The start value.
     * @return This picker for method chaining.
     */
    public AmountPicker start(float start) {
        this.start = start;
        return this;
    }

    /**
     * Sets the end value for the amount.
     * Has to be more or the same as {@link #start(float) start}, otherwise the picker will fail to open.
     * <p>
     * Defaults to 100.
     *
     * @param end The end value.
     * @return This picker for method chaining.
     */
    public AmountPicker end(float end) {
        this.end = end;
        return this;
    }

    /**
     * Sets the step of the amount range.
     * Has to be above 0, otherwise the picker will fail to open.
     * <p>
     * Defaults to 1.
     *
     * @param step The step.
     * @return This picker for method chaining.
     */
    public AmountPicker step(float step) {
        this.step = step;
        return this;
    }

    /**
     * Sets the initial value for the amount.
     * Has to be within {@link #start(float) start} and {@link #end(float) end}, otherwise the picker will fail to open.
     * <p>
     * Defaults to 1.
     *
     * @param initial The initial value.
     * @return This picker for method chaining.
     */
    public AmountPicker initial(float initial) {
        this.initial = initial;
        return this;
    }

    /**
     * Sets the callback called when the player selects a value.
     * Has to be set, otherwise the picker will fail to open.
     * <p>
     * The Float input is the selected value
     *
     * @param callback The callback called when the player selects a value
     * @return This picker for method chaining.
     * @throws NullPointerException If the callback is set to null.
     */
    public AmountPicker callback(Consumer<Float> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    /**
     * Sets the cancel action. This runnable is triggered when the player presses the cancel button.
     *
     * @param cancel The cancel action. Null is allowed for no action at all.
     * @return This picker for method chaining.
     */
    public AmountPicker cancel(Runnable cancel) {
        this.cancel = cancel;
        return this;
    }

    /**
     * Opens the picker to the player.
     *
     * @param player The player.
     * @throws NullPointerException  If the player is null.
     * @throws IllegalStateException If any constraints aren't satisfied.
     */
    public void open(Player player) {
        Objects.requireNonNull(player);
        validate();

        // The default title stays in a local and is not written back, so a title set later still
        // takes effect on the next open.
        Component title = this.title;
        if (title == null) {
            title = Component.text("Pick value");
        }

        // The record takes the current values. Changing this builder afterwards does not alter a
        // dialog already shown.
        var data = new AmountPickerService.PickerData(player, title, start, end, step, initial, callback, cancel);
        WMenus.get().getAmountPicker().open(data);
    }
}
