package dev.belneren.wmenus;

import java.util.Objects;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * Builder for a Yes/No/Cancel dialog. Only yes is required; No and Cancel appear only when set.
 */
public final class ConfirmationDialog {

    /**
     * Creates a new {@link ConfirmationDialog} instance.
     *
     * @return builder instance
     */
    public static ConfirmationDialog builder() {
        return new ConfirmationDialog();
    }

    private Component title;
    private Component message;
    private Runnable yes, no, cancel;

    private ConfirmationDialog() {
    }

    /**
     * Only yes is checked; title and message get defaults in open().
     */
    void validate() {
        if (yes == null)
            throw new IllegalStateException("A yes callback is not provided!");
    }

    /**
     * Sets the title.
     * <p>
     * Any leading or trailing whitespace will be removed.
     *
     * @param title new title
     * @return instance for chaining
     */
    public ConfirmationDialog title(String title) {
        Objects.requireNonNull(title);

        // Stripping happens before wrapping, so a whitespace-only title becomes empty text.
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
    public ConfirmationDialog title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    /**
     * Sets the message displayed to the player.
     * <p>
     * Any leading or trailing whitespace will be removed.
     *
     * @param message new message
     * @return instance for chaining
     */
    public ConfirmationDialog message(String message) {
        Objects.requireNonNull(message);

        message = message.strip();

        this.message = Component.text(message);
        return this;
    }

    /**
     * Sets the message displayed to the player.
     *
     * @param message new message
     * @return instance for chaining
     */
    public ConfirmationDialog message(Component message) {
        this.message = Objects.requireNonNull(message);
        return this;
    }

    /**
     * Sets the callback for when the "Yes"/"OK" option is selected.
     * <p>
     * If only one option is shown (i.e {@link #no(Runnable)} and {@link #cancel(Runnable)} were not called),
     * the displayed option will be "OK" instead of "Yes".
     *
     * @param yes new runnable to execute
     * @return instance for chaining
     */
    public ConfirmationDialog yes(Runnable yes) {
        this.yes = Objects.requireNonNull(yes);
        return this;
    }

    /**
     * Enables the "No" option.
     * <p>
     * Will be disabled by default.
     *
     * @param no runnable to execute
     * @return instance for chaining
     */
    public ConfirmationDialog no(Runnable no) {
        // Null is accepted and hides the No option again.
        this.no = no;
        return this;
    }

    /**
     * Enables the "Cancel" option.
     * <p>
     * Will be disabled by default.
     *
     * @param cancel runnable to execute
     * @return instance for chaining
     */
    public ConfirmationDialog cancel(Runnable cancel) {
        // Null is accepted and hides the Cancel option again.
        this.cancel = cancel;
        return this;
    }

    /**
     * Opens the menu for the player. Ensure {@link WMenus} is setup.
     * <p>
     * An {@link IllegalStateException} will be thrown if {@link #yes(Runnable)} hasn't
     * been called with a runnable.
     *
     * @param player player to open the menu for
     * @throws IllegalStateException if {@link #yes(Runnable)} wasn't called
     */
    public void open(Player player) {
        Objects.requireNonNull(player);
        validate();

        // Defaults go into locals, so the builder keeps its own state and can be opened again.
        var title = this.title;
        if (title == null) title = Component.text("Confirm");

        var message = this.message;
        if (message == null) message = Component.empty();

        var data = new ConfirmationDialogService.DialogData(
                player,
                title,
                message,
                yes, no, cancel
        );

        // The service is looked up on every open, so WMenus must be set up before this call.
        var service = WMenus.get().getConfirmationDialog();
        service.open(data);
    }
}
