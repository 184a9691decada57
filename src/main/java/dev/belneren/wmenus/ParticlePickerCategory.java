/*
 * A named group of particles, with a title, a tooltip and a fixed particle list, that the category
 * picker reads through the base-class overrides. The preset categories filter every Particle
 * constant by substrings of its enum name, so they can overlap, and ALL holds every constant. A
 * nested Builder gathers the values, and the constructor copies the particle list into an
 * immutable one, so a built category never changes.
 */
package dev.belneren.wmenus;

import static java.util.Objects.requireNonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.kyori.adventure.text.Component;

import org.bukkit.Particle;

public final class ParticlePickerCategory extends CatButPickerCategory {

  /**
   * Matching uses substrings of the name, so one particle can land in several categories, and a
   * filter that matches nothing gives an empty category.
   */
  public static final ParticlePickerCategory BLOCKS = fromFilter(
      "Blocks",
      "Block particles",
      p -> p.name().contains("BLOCK"));
  public static final ParticlePickerCategory ITEMS = fromFilter(
      "Items",
      "Item particles",
      p -> p.name().contains("ITEM"));
  public static final ParticlePickerCategory DUST = fromFilter(
      "Dust",
      "Dust particles",
      p -> p.name().contains("DUST"));
  public static final ParticlePickerCategory EXPLOSIONS = fromFilter(
      "Explosions",
      "Explosion particles",
      p -> p.name().contains("EXPLOSION"));
  /**
   * Any one of the four substrings is enough for a particle to count as water.
   */
  public static final ParticlePickerCategory WATER = fromFilter(
      "Water",
      "Water particles",
      p -> p.name().contains("WATER")
          || p.name().contains("BUBBLE")
          || p.name().contains("SPLASH")
          || p.name().contains("DRIPPING"));
  public static final ParticlePickerCategory FIRE = fromFilter(
      "Fire",
      "Fire and lava particles",
      p -> p.name().contains("FLAME") || p.name().contains("LAVA") || p.name().contains("SMOKE"));
  public static final ParticlePickerCategory MAGIC = fromFilter(
      "Magic",
      "Magic particles",
      p -> p.name().contains("ENCHANT")
          || p.name().contains("SPELL")
          || p.name().contains("WITCH")
          || p.name().contains("DRAGON")
          || p.name().contains("PORTAL"));
  /**
   * Takes every constant directly instead of using a filter, so this category holds all Particle
   * values.
   */
  public static final ParticlePickerCategory ALL = builder()
      .title("All")
      .tooltip("All particles")
      .particles(List.of(Particle.values()))
      .build();

  /**
   * The default category set when ParticlePicker has none, in this order with ALL last.
   */
  public static final List<ParticlePickerCategory> DEFAULT_CATEGORIES = List.of(
      BLOCKS,
      ITEMS,
      DUST,
      EXPLOSIONS,
      WATER,
      FIRE,
      MAGIC,
      ALL);

  private final Component title;
  private final Component tooltip;
  private final List<Particle> particles;

  /**
   * Filters Particle.values() in declaration order, so each preset keeps that order.
   */
  private static ParticlePickerCategory fromFilter(String title, String tooltip, Predicate<Particle> predicate) {
    return builder()
        .title(title)
        .tooltip(tooltip)
        .particles(List.of(Particle.values()).stream().filter(predicate).toList())
        .build();
  }

  public static final class Builder {

    /**
     * Title and tooltip stay empty components when they are never set.
     */
    private Component title = Component.empty();
    private Component tooltip = Component.empty();
    private final List<Particle> particles = new ArrayList<>();

    public Builder title(String title) {
      requireNonNull(title);
      this.title = Component.text(title.strip());
      return this;
    }

    public Builder title(Component title) {
      this.title = requireNonNull(title);
      return this;
    }

    public Builder tooltip(String tooltip) {
      requireNonNull(tooltip);
      this.tooltip = Component.text(tooltip.strip());
      return this;
    }

    public Builder tooltip(Component tooltip) {
      this.tooltip = requireNonNull(tooltip);
      return this;
    }

    public Builder addParticle(Particle particle) {
      this.particles.add(requireNonNull(particle));
      return this;
    }

    /**
     * Replaces earlier particles instead of appending to them.
     */
    public Builder particles(List<Particle> particles) {
      requireNonNull(particles);
      this.particles.clear();
      this.particles.addAll(particles);
      return this;
    }

    public ParticlePickerCategory build() {
      return new ParticlePickerCategory(this);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  private ParticlePickerCategory(Builder builder) {
    this.title = builder.title;
    this.tooltip = builder.tooltip;
    // List.copyOf takes a snapshot, so later Builder changes do not reach a built category, and it
    // throws NullPointerException on a null element.
    this.particles = List.copyOf(builder.particles);
  }

  @Override
  public Component getTitle() {
    return this.title;
  }

  @Override
  public Component getTooltip() {
    return this.tooltip;
  }

  /**
   * Returns the immutable copy, so callers cannot modify it.
   */
  public List<Particle> getParticles() {
    return this.particles;
  }

  /**
   * Gives the base class the same list as getParticles.
   */
  @Override
  protected List<Particle> getItems() {
    return this.particles;
  }

  /**
   * The cast accepts only Particle values, which are all that getItems returns.
   */
  @Override
  protected Component toTitle(Object item) {
    Particle particle = (Particle) item;
    return Component.text(formatEnumName(particle.name()));
  }

  /**
   * Same formatting as the picker helpers: DRIPPING_WATER becomes "Dripping Water", and empty
   * parts between underscores are skipped.
   */
  private static String formatEnumName(String name) {
    String[] parts = name.toLowerCase().split("_");
    StringBuilder retVal = new StringBuilder();
    for (String part : parts) {
      if (part.isEmpty()) {
        continue;
      }
      if (!retVal.isEmpty()) {
        retVal.append(' ');
      }
      retVal.append(Character.toUpperCase(part.charAt(0)));
      if (part.length() > 1) {
        retVal.append(part.substring(1));
      }
    }
    return retVal.toString();
  }
}
