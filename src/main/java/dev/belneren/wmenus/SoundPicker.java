/*
 * Builder that asks a player to choose a Sound from groups of sounds. It collects an optional
 * title and category list, a required callback that receives the chosen sound, and an optional
 * cancel action. open checks the callback, falls back to "Pick sound" and
 * SoundPickerCategory.DEFAULT_CATEGORIES, then passes a CatButPickerService.PickerSession to the
 * category picker service from WMenus.get().
 */
package dev.belneren.wmenus;

import static java.util.Objects.requireNonNull;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public final class SoundPicker {

  public static SoundPicker builder() {
    return new SoundPicker();
  }

  private Component title;
  /**
   * Categories keep the order they were added in.
   */
  private final List<SoundPickerCategory> categories = new LinkedList<>();
  private Consumer<Sound> callback;
  private Runnable cancel;

  private SoundPicker() {
  }

  /**
   * Runs first in open, so a missing callback throws IllegalStateException before a session
   * exists.
   */
  void validate() {
    if (callback == null) {
      throw new IllegalStateException("A callback is not provided!");
    }
  }

  public SoundPicker title(String title) {
    requireNonNull(title);
    this.title = Component.text(title.strip());
    return this;
  }

  public SoundPicker title(Component title) {
    this.title = requireNonNull(title);
    return this;
  }

  public SoundPicker addCategory(SoundPickerCategory category) {
    this.categories.add(requireNonNull(category));
    return this;
  }

  /**
   * Replaces earlier categories, and an empty list makes open use the defaults.
   */
  public SoundPicker categories(List<SoundPickerCategory> categories) {
    requireNonNull(categories);
    this.categories.clear();
    this.categories.addAll(categories);
    return this;
  }

  public SoundPicker callback(Consumer<Sound> callback) {
    this.callback = requireNonNull(callback);
    return this;
  }

  /**
   * Null is accepted and clears a cancel action set earlier.
   */
  public SoundPicker cancel(Runnable cancel) {
    this.cancel = cancel;
    return this;
  }

  public void open(Player player) {
    requireNonNull(player);
    validate();
    Component title = this.title == null ? Component.text("Pick sound") : this.title;
    // An empty list means the shared default categories; otherwise only the given categories are
    // offered.
    List categories = this.categories.isEmpty()
        ? SoundPickerCategory.DEFAULT_CATEGORIES
        : this.categories;

    CatButPickerService.PickerSession session = new CatButPickerService.PickerSession(
        player,
        title,
        categories,
        callback,
        this.cancel);
    WMenus.get().getCatButPicker().open(session);
  }
}
