package dev.belneren.wmenus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.kyori.adventure.text.Component;

import org.bukkit.WeatherType;
import org.bukkit.entity.Player;

import static dev.belneren.wmenus.WMenus.get;
import static java.util.Objects.requireNonNull;
import static net.kyori.adventure.text.Component.text;

/**
 * A weather picker.
 */
public final class WeatherPicker
{
  // -------------------------------------------------- //
  // Static Accessors
  // -------------------------------------------------- //

  /**
   * Constructs a new weather picker builder.
   *
   * @return a new builder
   */
  public static WeatherPicker builder() { return new WeatherPicker(); }

  /**
   * The default list of weather types.
   */
  public static final List<WeatherType> DEFAULT_LIST = List.of(
      WeatherType.CLEAR,
      WeatherType.DOWNFALL
  );

  // -------------------------------------------------- //
  // Accessor Fields
  // -------------------------------------------------- //

  private Component title;
  /**
   * If the list is empty at open, DEFAULT_LIST is used instead.
   */
  private final List<WeatherType> weatherTypes = new ArrayList<>();
  private Consumer<WeatherType> callback;
  private Runnable cancel;

  // -------------------------------------------------- //
  // Private Constructor
  // -------------------------------------------------- //

  private WeatherPicker() {}

  // -------------------------------------------------- //
  // Utility
  // -------------------------------------------------- //

  /**
   * Validates the weather picker for opening.
   *
   * @throws IllegalStateException if there is a problem
   */
  void validate()
  {
    // The callback is the only required setting. Title and weather types fall back to defaults.
    if (callback == null)
    {
      throw new IllegalStateException("A callback is not provided!");
    }
  }

  // -------------------------------------------------- //
  // Builder Methods
  // -------------------------------------------------- //

  /**
   * Provides the title of the picker.
   *
   * @param title the title of the picker
   * @return the same builder
   */
  public WeatherPicker title(final String title)
  {
    // The title is stripped before wrapping, e.g. " Sky " becomes "Sky".
    this.title = text(requireNonNull(title).strip());
    return this;
  }

  /**
   * Provides the title of the picker.
   *
   * @param title the title of the picker
   * @return the same builder
   */
  public WeatherPicker title(final Component title)
  {
    this.title = requireNonNull(title);
    return this;
  }

  /**
   * Adds a weather type.
   *
   * @param weather the weather type to add
   * @return the same builder
   */
  public WeatherPicker addWeather(final WeatherType weather)
  {
    // Duplicates are not filtered out, so the same weather type can appear twice.
    this.weatherTypes.add(requireNonNull(weather));
    return this;
  }

  /**
   * Sets the weather types.
   *
   * @param weatherTypes the weather types
   * @return the same builder
   */
  public WeatherPicker weatherTypes(final List<WeatherType> weatherTypes)
  {
    requireNonNull(weatherTypes);
    this.weatherTypes.clear();
    // Replaces the list instead of appending, so types added earlier with addWeather are
    // discarded.
    this.weatherTypes.addAll(weatherTypes);
    return this;
  }

  /**
   * Sets the callback to execute when the value is picked.
   *
   * @param callback the callback to execute when the value is picked
   * @return the same builder
   */
  public WeatherPicker callback(final Consumer<WeatherType> callback)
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
  public WeatherPicker cancel(final Runnable cancel)
  {
    // Rejects null, so once a cancel callback is set it cannot be cleared.
    this.cancel = requireNonNull(cancel);
    return this;
  }

  // -------------------------------------------------- //
  // Opening
  // -------------------------------------------------- //

  /**
   * Opens the weather picker for the given player.
   *
   * @param player the player
   */
  public void open(final Player player)
  {
    requireNonNull(player);
    this.validate();

    // Defaults go into locals, so the builder's own fields are never overwritten by opening.
    Component title = this.title;
    if (title == null)
    {
      title = text("Pick weather");
    }

    // An empty builder list means both CLEAR and DOWNFALL are offered.
    List<WeatherType> weatherTypes = this.weatherTypes;
    if (weatherTypes.isEmpty())
    {
      weatherTypes = WeatherPicker.DEFAULT_LIST;
    }

    // Titles and tooltips always come from the fixed defaults below; the builder has no setter for
    // them.
    final Function<WeatherType, Component> titleProvider = WeatherPicker::defaultTitle;
    final Function<WeatherType, Component> tooltipProvider = WeatherPicker::defaultTooltip;

    final var session = new ButPickerService.PickerSession<>(
        player,
        title,
        weatherTypes,
        callback,
        cancel,
        titleProvider,
        tooltipProvider
    );

    get().getButPicker()
        .open(session);
  }

  // -------------------------------------------------- //
  // Default implementations
  // -------------------------------------------------- //

  private static Component defaultTitle(final WeatherType weather)
  {
    // The switch has no default, so a new WeatherType constant stops compilation until it is
    // mapped here.
    return switch (weather)
    {
      case CLEAR -> text("Clear");
      case DOWNFALL -> text("Rain");
    };
  }

  /**
   * The tooltip is built from the title, e.g. DOWNFALL gives "Select Rain weather".
   */
  private static Component defaultTooltip(final WeatherType weather)
  {
    return text()
        .append(text("Select "))
        .append(defaultTitle(weather))
        .append(text(" weather"))
        .build();
  }
}
