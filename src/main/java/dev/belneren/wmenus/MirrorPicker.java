/*
 * Builder that asks a player to choose a structure Mirror value. It collects an optional title and
 * list of mirrors, a required selection callback and an optional cancel action. open checks that a
 * callback is set, falls back to "Pick mirror" and every Mirror constant, and adds label and
 * tooltip functions that build text from the constant's name. It then hands all of this as a
 * ButPickerService.PickerSession to the button picker service from WMenus.get().
 */
package dev.belneren.wmenus;

import static java.util.Objects.requireNonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.kyori.adventure.text.Component;

import org.bukkit.block.structure.Mirror;
import org.bukkit.entity.Player;

public final class MirrorPicker {

  public static MirrorPicker builder() {
    return new MirrorPicker();
  }

  /**
   * Every Mirror constant in declaration order, in an immutable list, used when no mirrors were
   * given.
   */
  public static final List<Mirror> DEFAULT_LIST = List.of(Mirror.values());

  private Component title;
  /**
   * Keeps insertion order and does not remove duplicates, so a mirror added twice stays in the
   * list twice.
   */
  private final List<Mirror> mirrors = new ArrayList<>();
  private Consumer<Mirror> callback;
  private Runnable cancel;

  private MirrorPicker() {
  }

  /**
   * The callback is the only required part, and open calls this before building the session, so a
   * missing callback throws IllegalStateException and nothing is shown.
   */
  void validate() {
    if (callback == null) {
      throw new IllegalStateException("A callback is not provided!");
    }
  }

  public MirrorPicker title(String title) {
    requireNonNull(title);
    this.title = Component.text(title.strip());
    return this;
  }

  public MirrorPicker title(Component title) {
    this.title = requireNonNull(title);
    return this;
  }

  public MirrorPicker addMirror(Mirror mirror) {
    this.mirrors.add(requireNonNull(mirror));
    return this;
  }

  /**
   * Replaces the list instead of appending, which discards earlier addMirror calls; an empty list
   * makes open fall back to DEFAULT_LIST.
   */
  public MirrorPicker mirrors(List<Mirror> mirrors) {
    requireNonNull(mirrors);
    this.mirrors.clear();
    this.mirrors.addAll(mirrors);
    return this;
  }

  public MirrorPicker callback(Consumer<Mirror> callback) {
    this.callback = requireNonNull(callback);
    return this;
  }

  public MirrorPicker cancel(Runnable cancel) {
    this.cancel = requireNonNull(cancel);
    return this;
  }

  public void open(Player player) {
    requireNonNull(player);
    validate();
    Component title = this.title == null ? Component.text("Pick mirror") : this.title;
    List<Mirror> mirrors = this.mirrors.isEmpty() ? DEFAULT_LIST : this.mirrors;
    // Buttons are labelled from the constant's name through the helpers below.
    Function titleProvider = MirrorPicker::defaultTitle;
    Function tooltipProvider = MirrorPicker::defaultTooltip;

    ButPickerService.PickerSession session = new ButPickerService.PickerSession(
        player,
        title,
        mirrors,
        callback,
        this.cancel,
        titleProvider,
        tooltipProvider);
    WMenus.get().getButPicker().open(session);
  }

  /**
   * The cast accepts only Mirror values, which are all the session built in open can hold.
   */
  private static Component defaultTitle(Object obj) {
    Mirror mirror = (Mirror) obj;
    return Component.text(formatEnumName(mirror.name()));
  }

  /**
   * For example, FRONT_BACK gives the text "Select Front Back mirror".
   */
  private static Component defaultTooltip(Object obj) {
    return Component.text()
        .append(Component.text("Select "))
        .append(defaultTitle(obj))
        .append(Component.text(" mirror"))
        .build();
  }

  /**
   * Lowercases the name, splits it on underscores, upper-cases the first letter of each part and
   * joins the parts with single spaces, so LEFT_RIGHT becomes "Left Right". Empty parts from
   * repeated or leading underscores are skipped, so "A__B" gives "A B" with no double space.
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
