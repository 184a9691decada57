package dev.belneren.wmenus;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.kyori.adventure.text.Component;

import org.bukkit.Sound;
import org.bukkit.SoundCategory;

import static java.util.Objects.requireNonNull;
import static net.kyori.adventure.text.Component.empty;
import static net.kyori.adventure.text.Component.text;

/**
 * An immutable picker category for sounds.
 */
public final class SoundPickerCategory extends CatButPickerCategory {
  /**
   * Runs during static initialization, once for each category constant. The constants are
   * initialized in textual order, so they must stay declared before DEFAULT_CATEGORIES, which
   * reads them. The title comes from the enum name, e.g. RECORDS gives "Records".
   */
  private static SoundPickerCategory fromCategory(final SoundCategory category) {
    return builder()
        .title(formatEnumName(category.name()))
        .tooltip("Sounds from the " + formatEnumName(category.name()) + " category")
        .sounds(soundsFor(category))
        .build();
  }

  /**
   * Picks sounds by the prefix of their constant name. HOSTILE, NEUTRAL and PLAYERS share
   * "ENTITY_", so they get identical lists. The switch has no default, so a new SoundCategory
   * constant stops compilation until it is mapped here.
   */
  private static List<Sound> soundsFor(final SoundCategory category) {
    final String prefix = switch (category) {
      case MASTER -> "";
      case MUSIC, RECORDS -> "MUSIC_";
      case WEATHER -> "WEATHER_";
      case BLOCKS -> "BLOCK_";
      case HOSTILE, NEUTRAL, PLAYERS -> "ENTITY_";
      case AMBIENT -> "AMBIENT_";
      case VOICE -> "VOICE_";
      case UI -> "UI_";
    };

    // MASTER takes every sound. startsWith("") would also match every name, so this branch only
    // skips the stream.
    if (prefix.isEmpty()) {
      return List.of(Sound.values());
    }

    return Stream.of(Sound.values())
        .filter(sound -> sound.name().startsWith(prefix))
        .toList();
  }

  /**
   * Turns an enum name into words, e.g. "BLOCK_STONE_BREAK" gives "Block Stone Break". Empty parts
   * from leading or doubled underscores are skipped, so no double spaces appear.
   */
  private static String formatEnumName(final String name) {
    final String[] parts = name.toLowerCase().split("_");
    final var builder = new StringBuilder();
    for (final String part : parts) {
      if (part.isEmpty()) {
        continue;
      }
      if (!builder.isEmpty()) {
        builder.append(' ');
      }
      builder.append(Character.toUpperCase(part.charAt(0)));
      if (part.length() > 1) {
        builder.append(part.substring(1));
      }
    }
    return builder.toString();
  }

  /**
   * A picker category for all master sounds.
   */
  public static final SoundPickerCategory MASTER = fromCategory(SoundCategory.MASTER);

  /**
   * A picker category for all music sounds.
   */
  public static final SoundPickerCategory MUSIC = fromCategory(SoundCategory.MUSIC);

  /**
   * A picker category for all jukebox sounds.
   */
  public static final SoundPickerCategory RECORDS = fromCategory(SoundCategory.RECORDS);

  /**
   * A picker category for all weather sounds.
   */
  public static final SoundPickerCategory WEATHER = fromCategory(SoundCategory.WEATHER);

  /**
   * A picker category for all block sounds.
   */
  public static final SoundPickerCategory BLOCKS = fromCategory(SoundCategory.BLOCKS);

  /**
   * A picker category for all hostile sounds.
   */
  public static final SoundPickerCategory HOSTILE = fromCategory(SoundCategory.HOSTILE);

  /**
   * A picker category for all neutral sounds.
   */
  public static final SoundPickerCategory NEUTRAL = fromCategory(SoundCategory.NEUTRAL);

  /**
   * A picker category for all players sounds.
   */
  public static final SoundPickerCategory PLAYERS = fromCategory(SoundCategory.PLAYERS);

  /**
   * A picker category for all ambient sounds.
   */
  public static final SoundPickerCategory AMBIENT = fromCategory(SoundCategory.AMBIENT);

  /**
   * A picker category for all voice chat sounds.
   */
  public static final SoundPickerCategory VOICE = fromCategory(SoundCategory.VOICE);

  /**
   * A picker category for all UI sounds.
   */
  public static final SoundPickerCategory UI = fromCategory(SoundCategory.UI);

  /**
   * A picker category for all sounds.
   */
  public static final SoundPickerCategory ALL = builder()
      .title("All")
      .tooltip("All sounds")
      .sounds(List.of(Sound.values()))
      .build();

  /**
   * The default list of sound picker categories.
   */
  public static final List<SoundPickerCategory> DEFAULT_CATEGORIES = List.of(
      MASTER,
      MUSIC,
      RECORDS,
      WEATHER,
      BLOCKS,
      HOSTILE,
      NEUTRAL,
      PLAYERS,
      AMBIENT,
      VOICE,
      UI,
      ALL
  );

  /**
   * All three are final. sounds holds an unmodifiable copy, so a built category never changes.
   */
  private final Component title;
  private final Component tooltip;
  private final List<Sound> sounds;

  /**
   * A builder for a sound picker category.
   */
  public static final class Builder {
    /**
     * Unset title and tooltip default to empty components, never null.
     */
    private Component title = empty();
    private Component tooltip = empty();
    /**
     * Mutable while building. It is copied in the constructor, so the builder can be reused after
     * build().
     */
    private final List<Sound> sounds = new ArrayList<>();

    // prevent outside instantiation
    private Builder() {
    }

    /**
     * Sets the title.
     *
     * @param title the title
     * @return the same builder
     */
    public Builder title(final String title) {
      this.title = text(requireNonNull(title).strip());
      return this;
    }

    /**
     * Sets the title.
     *
     * @param title the title
     * @return the same builder
     */
    public Builder title(final Component title) {
      this.title = requireNonNull(title);
      return this;
    }

    /**
     * Sets the tooltip.
     *
     * @param tooltip the tooltip
     * @return the same builder
     */
    public Builder tooltip(final String tooltip) {
      this.tooltip = text(requireNonNull(tooltip).strip());
      return this;
    }

    /**
     * Sets the tooltip.
     *
     * @param tooltip the tooltip
     * @return the same builder
     */
    public Builder tooltip(final Component tooltip) {
      this.tooltip = requireNonNull(tooltip);
      return this;
    }

    /**
     * Adds a sound.
     *
     * @param sound the sound to add
     * @return the same builder
     */
    public Builder addSound(final Sound sound) {
      this.sounds.add(requireNonNull(sound));
      return this;
    }

    /**
     * Sets the sounds.
     *
     * @param sounds the sounds
     * @return the same builder
     */
    public Builder sounds(final List<Sound> sounds) {
      requireNonNull(sounds);
      // Replaces the list instead of appending, so sounds added earlier with addSound are
      // discarded.
      this.sounds.clear();
      this.sounds.addAll(sounds);
      return this;
    }

    /**
     * Builds the sound picker category.
     *
     * @return the built category
     */
    public SoundPickerCategory build() {
      return new SoundPickerCategory(this);
    }
  }

  /**
   * Creates a new sound picker category builder.
   *
   * @return a new builder
   */
  public static Builder builder() {
    return new Builder();
  }

  private SoundPickerCategory(final Builder builder) {
    this.title = builder.title;
    this.tooltip = builder.tooltip;
    // List.copyOf throws NullPointerException on a null element. A list passed to sounds() that
    // contains null therefore fails here, not in the setter.
    this.sounds = List.copyOf(builder.sounds);
  }

  /**
   * Gets the title of the category.
   *
   * @return the title of the category
   */
  @Override
  public Component getTitle() {
    return title;
  }

  /**
   * Gets the tooltip of the category.
   *
   * @return the tooltip of the category
   */
  @Override
  public Component getTooltip() {
    return tooltip;
  }

  /**
   * Gets the sounds.
   *
   * @return the sounds
   */
  public List<Sound> getSounds() {
    return sounds;
  }

  @Override
  protected List<Sound> getItems() {
    return sounds;
  }

  @Override
  protected Component toTitle(final Object item) {
    // A non-Sound item throws ClassCastException. The title uses the same word formatting as the
    // categories.
    final Sound sound = (Sound) item;
    return text(formatEnumName(sound.name()));
  }
}
