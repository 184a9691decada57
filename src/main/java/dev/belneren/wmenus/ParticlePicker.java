/*
 * Builder that asks a player to choose a Particle from groups of particles. It collects an
 * optional title and category list, a required callback that receives the chosen particle, and an
 * optional cancel action. open checks the callback, falls back to "Pick particle" and
 * ParticlePickerCategory.DEFAULT_CATEGORIES, then hands a CatButPickerService.PickerSession to the
 * category picker service from WMenus.get().
 */
package dev.belneren.wmenus;

import static java.util.Objects.requireNonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.Particle;
import org.bukkit.entity.Player;

public final class ParticlePicker {

  public static ParticlePicker builder() {
    return new ParticlePicker();
  }

  private Component title;
  /**
   * Categories keep the order they were added in.
   */
  private final List<ParticlePickerCategory> categories = new ArrayList<>();
  private Consumer<Particle> callback;
  private Runnable cancel;

  private ParticlePicker() {
  }

  /**
   * Runs first in open, so a picker without a callback throws IllegalStateException before any
   * session is built.
   */
  void validate() {
    if (callback == null) {
      throw new IllegalStateException("A callback is not provided!");
    }
  }

  public ParticlePicker title(String title) {
    requireNonNull(title);
    this.title = Component.text(title.strip());
    return this;
  }

  public ParticlePicker title(Component title) {
    this.title = requireNonNull(title);
    return this;
  }

  public ParticlePicker addCategory(ParticlePickerCategory category) {
    this.categories.add(requireNonNull(category));
    return this;
  }

  /**
   * Replaces any categories added before, and an empty list brings back the defaults at open time.
   */
  public ParticlePicker categories(List<ParticlePickerCategory> categories) {
    requireNonNull(categories);
    this.categories.clear();
    this.categories.addAll(categories);
    return this;
  }

  public ParticlePicker callback(Consumer<Particle> callback) {
    this.callback = requireNonNull(callback);
    return this;
  }

  /**
   * Null is rejected here, so a cancel action once set cannot be cleared through this setter.
   */
  public ParticlePicker cancel(Runnable cancel) {
    this.cancel = requireNonNull(cancel);
    return this;
  }

  public void open(Player player) {
    requireNonNull(player);
    validate();
    Component title = this.title == null ? Component.text("Pick particle") : this.title;
    // An empty list means the shared DEFAULT_CATEGORIES; otherwise only the given categories are
    // offered.
    List categories = this.categories.isEmpty()
        ? ParticlePickerCategory.DEFAULT_CATEGORIES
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
