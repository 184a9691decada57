package dev.belneren.wmenus;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

import static dev.belneren.wmenus.WMenus.get;
import static java.util.Objects.requireNonNull;
import static net.kyori.adventure.text.Component.text;

/**
 * Builder for a dialog handled by the Wojo service. Each instance is a fresh builder from
 * builder().
 */
public final class WojoDialog
{
  // -------------------------------------------------- //
  // Static Accessors
  // -------------------------------------------------- //

  /**
   * Constructs a new Wojo dialog builder.
   *
   * @return a new builder
   */
  public static WojoDialog builder() { return new WojoDialog(); }

  // -------------------------------------------------- //
  // Accessor Fields
  // -------------------------------------------------- //

  private Component title;
  private Component message;
  /**
   * Starts empty and is filled by addEntry or entries.
   */
  private List<WojoEntry> entries;
  private Consumer<WojoResponseData> callback;
  private Runnable cancel;

  // -------------------------------------------------- //
  // Private Constructor
  // -------------------------------------------------- //

  private WojoDialog()
  {
    this.entries = new LinkedList<>();
  }

  // -------------------------------------------------- //
  // Utility
  // -------------------------------------------------- //

  /**
   * Validates the dialog for opening. Currently performs no checks.
   */
  void validate()
  {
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
  public WojoDialog title(String title)
  {
    requireNonNull(title);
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
  public WojoDialog title(final Component title)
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
  public WojoDialog message(String message)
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
  public WojoDialog message(final Component message)
  {
    // Unlike the String overload, this accepts null, which clears the message.
    this.message = message;
    return this;
  }

  /**
   * Adds a dialog entry.
   *
   * @param entry the entry to add
   * @return the same builder
   */
  public WojoDialog addEntry(final WojoEntry entry)
  {
    this.entries.add(requireNonNull(entry));
    return this;
  }

  /**
   * Sets the dialog entries.
   *
   * @param entries the entries
   * @return the same builder
   */
  public WojoDialog entries(final List<WojoEntry> entries)
  {
    requireNonNull(entries);
    this.entries.clear();
    // Replaces the list instead of appending, so entries added earlier with addEntry are
    // discarded.
    this.entries.addAll(entries);
    return this;
  }

  /**
   * Sets the callback to execute when the value is done being input.
   *
   * @param callback the callback to execute when the value is done being input
   * @return the same builder
   */
  public WojoDialog callback(final Consumer<WojoResponseData> callback)
  {
    this.callback = requireNonNull(callback);
    return this;
  }

  /**
   * Sets the callback to execute when the input is canceled.
   *
   * @param cancel callback to execute when the input is canceled
   * @return the same builder
   */
  public WojoDialog cancel(final Runnable cancel)
  {
    // Accepts null, which clears the cancel callback.
    this.cancel = cancel;
    return this;
  }

  // -------------------------------------------------- //
  // Opening
  // -------------------------------------------------- //

  /**
   * Opens the Wojo dialog for the given player.
   *
   * @param player the player
   */
  public void open(final Player player)
  {
    requireNonNull(player);
    // validate performs no checks, so the callback may still be null when the data is passed on.
    validate();

    Component title = this.title;
    if (title == null)
    {
      // Only the title gets a default. The message has none and can be null when passed.
      title = Component.text("Pick value");
    }

    // The builder's own entries list is passed here without a copy.
    var data = new WojoService.WojoData(
        player,
        title,
        message,
        this.entries,
        this.callback,
        this.cancel
    );

    get().getWojo()
        .open(data);
  }
}
