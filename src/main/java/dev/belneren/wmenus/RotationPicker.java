/*
 * Builder that asks a player to choose an item Rotation value. It collects an optional title and
 * list of rotations, a required callback and an optional cancel action. open checks the callback,
 * falls back to "Pick rotation" and every Rotation constant, and adds functions that build button
 * labels and tooltips from the constant's name. It then passes a ButPickerService.PickerSession to
 * the button picker service from WMenus.get().
 */
package dev.belneren.wmenus;

import static java.util.Objects.requireNonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.kyori.adventure.text.Component;

import org.bukkit.Rotation;
import org.bukkit.entity.Player;

public final class RotationPicker {

  public static RotationPicker builder() {
    return new RotationPicker();
  }

  /**
   * Every Rotation constant in declaration order, in an immutable list, used when no rotations
   * were given.
   */
  public static final List<Rotation> DEFAULT_LIST = List.of(Rotation.values());

  private Component title;
  /**
   * Insertion order is kept and duplicates remain.
   */
  private final List<Rotation> rotations = new ArrayList<>();
  private Consumer<Rotation> callback;
  private Runnable cancel;

  private RotationPicker() {
  }

  /**
   * open calls this first, so a missing callback throws IllegalStateException before anything is
   * built.
   */
  void validate() {
    if (callback == null) {
      throw new IllegalStateException("A callback is not provided!");
    }
  }

  public RotationPicker title(String title) {
    requireNonNull(title);
    this.title = Component.text(title.strip());
    return this;
  }

  public RotationPicker title(Component title) {
    this.title = requireNonNull(title);
    return this;
  }

  public RotationPicker addRotation(Rotation rotation) {
    this.rotations.add(requireNonNull(rotation));
    return this;
  }

  /**
   * Replaces earlier entries, and an empty list makes open use DEFAULT_LIST.
   */
  public RotationPicker rotations(List<Rotation> rotations) {
    requireNonNull(rotations);
    this.rotations.clear();
    this.rotations.addAll(rotations);
    return this;
  }

  public RotationPicker callback(Consumer<Rotation> callback) {
    this.callback = requireNonNull(callback);
    return this;
  }

  public RotationPicker cancel(Runnable cancel) {
    // Null is accepted here and clears any cancel action set earlier, unlike the callback setter.
    this.cancel = cancel;
    return this;
  }

  public void open(Player player) {
    requireNonNull(player);
    validate();

    Component title = this.title == null ? Component.text("Pick rotation") : this.title;
    List<Rotation> rotations = this.rotations.isEmpty() ? DEFAULT_LIST : this.rotations;
    // Labels come from the constant's name through the helpers below.
    Function titleProvider = RotationPicker::defaultTitle;
    Function tooltipProvider = RotationPicker::defaultTooltip;

    ButPickerService.PickerSession session = new ButPickerService.PickerSession(
        player,
        title,
        rotations,
        callback,
        this.cancel,
        titleProvider,
        tooltipProvider);
    WMenus.get().getButPicker().open(session);
  }

  /**
   * The cast accepts only Rotation values, which are all the session built in open holds.
   */
  private static Component defaultTitle(Object obj) {
    Rotation rotation = (Rotation) obj;
    return Component.text(formatEnumName(rotation.name()));
  }

  /**
   * For example, CLOCKWISE_45 gives "Select Clockwise 45 rotation".
   */
  private static Component defaultTooltip(Object obj) {
    return Component.text()
        .append(Component.text("Select "))
        .append(defaultTitle(obj))
        .append(Component.text(" rotation"))
        .build();
  }

  /**
   * Lowercases the name, splits it on underscores, capitalizes the first character of each
   * nonempty part and joins the parts with spaces. CLOCKWISE_45 gives "Clockwise 45", because the
   * upper-case form of a digit is the digit itself.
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
