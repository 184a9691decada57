/*
 * Shows a player a one-column dialog with a button for each entry of a PickerSession, plus a
 * trailing Back button. Clicking an entry schedules the session callback with that entry on the
 * server main thread through the plugin's scheduler. Back schedules the cancel runnable when one
 * is set. Every button's click callback is limited to a single use.
 */
package dev.belneren.wmenus;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class ButPickerService {
  private final Plugin plugin;

  ButPickerService(Plugin plugin) {
    // Rejected early, because every button click schedules its task under this plugin.
    this.plugin = Objects.requireNonNull(plugin);
  }

  <T> void open(PickerSession<T> session) {
    List<ActionButton> buttons = new ArrayList<>();
    // Buttons follow the order of the entries; with no entries the dialog holds only Back.
    for (T entry : session.entries) {
      ActionButton button =
          ActionButton.builder(session.titleProvider.apply(entry))
              .tooltip(session.tooltipProvider.apply(entry))
              .width(220)
              .action(
                  DialogAction.customClick(
                      (response, audience) ->
                          Bukkit.getScheduler().runTask(plugin, () -> session.callback.accept(entry)),
                      ClickCallback.Options.builder().uses(1).build()))
              .build();
      buttons.add(button);
    }

    ActionButton cancel =
        ActionButton.builder(Component.text("Back"))
            .width(120)
            .action(
                DialogAction.customClick(
                    (response, audience) -> {
                      // Cancel is optional; when it is null, Back schedules nothing.
                      if (session.cancel != null) {
                        Bukkit.getScheduler().runTask(plugin, session.cancel);
                      }
                    },
                    ClickCallback.Options.builder().uses(1).build()))
            .build();
    // Added after the loop so Back always sits below every entry button.
    buttons.add(cancel);

    // Escape can also close the dialog, which runs neither the callback nor cancel.
    Dialog dialog =
        Dialog.create(
            builder ->
                builder.empty().base(DialogBase.builder(session.title).canCloseWithEscape(true).build())
                    .type(DialogType.multiAction(buttons).columns(1).build()));
    session.player.showDialog(dialog);
  }

  /**
   * T is the entry type, so each provider and the callback must accept every entry passed in.
   */
  record PickerSession<T>(
      Player player,
      Component title,
      List<? extends T> entries,
      Consumer<? super T> callback,
      Runnable cancel,
      Function<? super T, Component> titleProvider,
      Function<? super T, Component> tooltipProvider) {}
}
