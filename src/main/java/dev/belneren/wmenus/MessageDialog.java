/*
 * Collects the title, message, button label and action for a one-button message dialog, then shows
 * it to a player. Setters change this builder and return it for chaining. open fills defaults for
 * any part left unset, packs the values into a DialogData record and passes it to the message
 * dialog service reached through WMenus.get(). The builder's fields are not changed by open, so
 * the same builder can be opened again.
 */
package dev.belneren.wmenus;

import static java.util.Objects.requireNonNull;
import static net.kyori.adventure.text.Component.empty;
import static net.kyori.adventure.text.Component.text;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public final class MessageDialog {

  /**
   * Each call returns a new builder with every field unset.
   */
  public static MessageDialog builder() {
    return new MessageDialog();
  }

  private Component title;
  private Component message;
  private Component okText;
  private Runnable ok;

  private MessageDialog() {
  }

  void validate() {
  }

  /**
   * String input has leading and trailing whitespace stripped and becomes plain text, while the
   * Component overload keeps the value as given.
   */
  public MessageDialog title(String title) {
    requireNonNull(title);
    this.title = text(title.strip());
    return this;
  }

  public MessageDialog title(Component title) {
    this.title = requireNonNull(title);
    return this;
  }

  public MessageDialog message(String message) {
    requireNonNull(message);
    this.message = text(message.strip());
    return this;
  }

  public MessageDialog message(Component message) {
    this.message = requireNonNull(message);
    return this;
  }

  /**
   * Sets only the action, so the label stays whatever was set before, or the "OK" default if
   * nothing was set.
   */
  public MessageDialog ok(Runnable ok) {
    this.ok = requireNonNull(ok);
    return this;
  }

  public MessageDialog ok(String text, Runnable ok) {
    requireNonNull(text);
    requireNonNull(ok);
    // Strips the label and then uses the Component overload, so label and action are replaced
    // together.
    return ok(text(text.strip()), ok);
  }

  public MessageDialog ok(Component text, Runnable ok) {
    requireNonNull(text);
    requireNonNull(ok);
    this.okText = text;
    this.ok = ok;
    return this;
  }

  public void open(Player player) {
    requireNonNull(player);
    validate();

    Component title = this.title == null ? text("Confirm") : this.title;
    Component message = this.message == null ? empty() : this.message;
    // ok may still be null here if no action was set, and the service then gives the button no
    // effect.
    Component okText = this.okText == null ? text("OK") : this.okText;

    MessageDialogService.DialogData data = new MessageDialogService.DialogData(
        player,
        title,
        message,
        okText,
        this.ok);
    WMenus.get().getMessageDialog().open(data);
  }
}
