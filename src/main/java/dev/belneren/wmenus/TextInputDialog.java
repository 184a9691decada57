package dev.belneren.wmenus;

import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

import static dev.belneren.wmenus.WMenus.get;
import static java.util.Objects.requireNonNull;
import static net.kyori.adventure.text.Component.empty;
import static net.kyori.adventure.text.Component.text;

/**
 * A one-page text input dialog.
 *
 * <p>Appears as follows:</p>
 * <pre>
 * ┌───────────────────────────────────────┐
 * │ Title                               x │
 * ├───────────────────────────────────────┤
 * │ Message paragraph goes here &amp; there &amp; │
 * │ seems to flow just fine along the     │
 * │ body of the dialog.                   │
 * │                                       │
 * │           ┌─────────────────────┐     │
 * │ Entry     │                     │     │
 * │           └─────────────────────┘     │
 * │                                       │
 * │  ┌─────────────────┐ ┌─────────────┐  │
 * │  │     Cancel      │ │     Done    │  │
 * │  └─────────────────┘ └─────────────┘  │
 * └───────────────────────────────────────┘
 * </pre>
 *
 * <p>The input value is returned as a string.</p>
 */
public final class TextInputDialog
{
  // -------------------------------------------------- //
  // Static Accessors
  // -------------------------------------------------- //

  /**
   * Constructs a new text input dialog builder.
   *
   * @return a new builder
   */
  public static TextInputDialog builder() { return new TextInputDialog(); }

  // -------------------------------------------------- //
  // Accessor Fields
  // -------------------------------------------------- //

  private Component title;
  /**
   * Every field stays null until it is set. open() fills in defaults in locals, so null means "not
   * set" and the builder itself is never changed by opening.
   */
  private Component message;
  private Component label;
  private String initialValue;
  private Component doneText;
  private Component cancelText;
  private Consumer<String> done;
  /**
   * May stay null: cancel is optional, and the service checks for null before running it.
   */
  private Runnable cancel;

  // -------------------------------------------------- //
  // Private Constructor
  // -------------------------------------------------- //

  private TextInputDialog() {}

  // -------------------------------------------------- //
  // Utility
  // -------------------------------------------------- //

  /**
   * Validates the dialog for opening.
   *
   * @throws IllegalStateException if there is a problem
   */
  void validate()
  {
    // done is the only required setting. Every other field has a default in open().
    if (done == null)
    {
      throw new IllegalStateException("A done callback is not provided!");
    }
  }

  // -------------------------------------------------- //
  // Builder Methods
  // -------------------------------------------------- //

  /**
   * Provides the title of the dialog.
   *
   * @param title the title of the dialog
   * @return the same builder
   */
  public TextInputDialog title(String title)
  {
    requireNonNull(title);
    // Whitespace is stripped before wrapping, e.g. "  Name " becomes "Name".
    title = title.strip();
    this.title = Component.text(title);
    return this;
  }

  /**
   * Provides the title of the dialog.
   *
   * @param title the title of the dialog
   * @return the same builder
   */
  public TextInputDialog title(final Component title)
  {
    this.title = requireNonNull(title);
    return this;
  }

  /**
   * Provides the message of the dialog.
   *
   * @param message the message of the dialog
   * @return the same builder
   */
  public TextInputDialog message(String message)
  {
    requireNonNull(message);
    message = message.strip();
    this.message = text(message);
    return this;
  }

  /**
   * Provides the message of the dialog.
   *
   * @param message the message of the dialog
   * @return the same builder
   */
  public TextInputDialog message(final Component message)
  {
    this.message = requireNonNull(message);
    return this;
  }

  /**
   * Sets the new initial value.
   *
   * @param initialValue the new initial value
   * @return the same builder
   */
  public TextInputDialog initialValue(final String initialValue)
  {
    requireNonNull(initialValue);
    // Unlike the text setters, this value is not stripped, so leading and trailing spaces reach
    // the input field.
    this.initialValue = initialValue;
    return this;
  }

  /**
   * Sets the new initial value.
   *
   * @param initialValue the new initial value
   * @return the same builder
   */
  public TextInputDialog initial(final String initialValue) { return initialValue(initialValue); }

  /**
   * Sets the label.
   *
   * @param label the label
   * @return the same builder
   */
  public TextInputDialog label(String label)
  {
    requireNonNull(label);
    label = label.strip();
    this.label = text(label);
    return this;
  }

  /**
   * Sets the label.
   *
   * @param label the label
   * @return the same builder
   */
  public TextInputDialog label(final Component label)
  {
    this.label = requireNonNull(label);
    return this;
  }

  /**
   * Sets the callback to execute when the value is done being input.
   *
   * @param done the callback to execute when the value is done being input
   * @return the same builder
   */
  public TextInputDialog done(final Consumer<String> done)
  {
    // Keeps any button text set earlier; only the callback changes.
    this.done = requireNonNull(done);
    return this;
  }

  /**
   * Sets the callback to execute when the value is done being input, along with the button text.
   *
   * @param text the text of the button
   * @param done the callback to execute when the value is done being input
   * @return the same builder
   */
  public TextInputDialog done(final String text, final Consumer<String> done)
  {
    requireNonNull(text);
    requireNonNull(done);
    // Both arguments are checked before anything is assigned, so a failing call leaves the builder
    // unchanged.
    return done(Component.text(text.strip()), done);
  }

  /**
   * Sets the callback to execute when the value is done being input, along with the button text.
   *
   * @param text the text of the button
   * @param done the callback to execute when the value is done being input
   * @return the same builder
   */
  public TextInputDialog done(final Component text, final Consumer<String> done)
  {
    requireNonNull(text);
    requireNonNull(done);
    // Text and callback are set together, only after both null checks pass.
    this.doneText = text;
    this.done = done;
    return this;
  }

  /**
   * Sets the text of the button to indicate when the value is done being input.
   *
   * @param text the text of the button
   * @return the same builder
   */
  public TextInputDialog doneText(final String text)
  {
    requireNonNull(text);
    return doneText(Component.text(text.strip()));
  }

  /**
   * Sets the text of the button to indicate when the value is done being input.
   *
   * @param text the text of the button
   * @return the same builder
   */
  public TextInputDialog doneText(final Component text)
  {
    this.doneText = requireNonNull(text);
    return this;
  }

  /**
   * Sets the callback to execute when the input is canceled.
   *
   * @param cancel callback to execute when the input is canceled
   * @return the same builder
   */
  public TextInputDialog cancel(final Runnable cancel)
  {
    // Unlike the other setters, this accepts null, which clears the callback. Any cancel text set
    // earlier is kept.
    this.cancel = cancel;
    return this;
  }

  /**
   * Sets the callback to execute when the input is canceled, along with the button text.
   *
   * @param text the text of the button
   * @param cancel the callback to execute when the input is canceled
   * @return the same builder
   */
  public TextInputDialog cancel(final String text, final Runnable cancel)
  {
    requireNonNull(text);
    requireNonNull(cancel);
    return cancel(Component.text(text.strip()), cancel);
  }

  /**
   * Sets the callback to execute when the input is canceled, along with the button text.
   *
   * @param text the text of the button
   * @param cancel the callback to execute when the input is canceled
   * @return the same builder
   */
  public TextInputDialog cancel(final Component text, final Runnable cancel)
  {
    requireNonNull(text);
    requireNonNull(cancel);
    this.cancelText = text;
    this.cancel = cancel;
    return this;
  }

  /**
   * Sets the text of the button to indicate when the input is canceled.
   *
   * @param text the text of the button
   * @return the same builder
   */
  public TextInputDialog cancelText(final String text)
  {
    requireNonNull(text);
    return cancelText(Component.text(text.strip()));
  }

  /**
   * Sets the text of the button to indicate when the input is canceled.
   *
   * @param text the text of the button
   * @return the same builder
   */
  public TextInputDialog cancelText(final Component text)
  {
    this.cancelText = requireNonNull(text);
    return this;
  }

  // -------------------------------------------------- //
  // Opening
  // -------------------------------------------------- //

  /**
   * Opens the text input dialog for the given player.
   *
   * @param player the player
   */
  public void open(final Player player)
  {
    requireNonNull(player);
    // Runs before any defaults are built, so a missing done callback throws before anything is
    // shown.
    validate();

    // Defaults go into locals, not fields, so the same builder can be changed and opened again.
    Component title = this.title;
    if (title == null)
    {
      title = Component.text("Text Input");
    }

    Component message = this.message;
    if (message == null)
    {
      message = empty();
    }

    Component label = this.label;
    if (label == null)
    {
      label = Component.text("Value");
    }

    String initialValue = this.initialValue;
    if (initialValue == null)
    {
      // With no initial value, the input starts empty.
      initialValue = "";
    }

    Component doneText = this.doneText;
    if (doneText == null)
    {
      doneText = Component.text("Done");
    }

    Component cancelText = this.cancelText;
    if (cancelText == null)
    {
      cancelText = Component.text("Cancel");
    }

    // done and cancel are passed as stored, and cancel may be null. The service is reached through
    // the plugin instance, whose service fields are only set in onEnable.
    var data = new TextInputDialogService.DialogData(
        player,
        title,
        message,
        label,
        initialValue,
        doneText,
        cancelText,
        done,
        cancel
    );

    get().getTextInputDialog()
        .open(data);
  }
}
