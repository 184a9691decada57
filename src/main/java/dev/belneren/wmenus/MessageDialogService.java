/*
 * Turns a DialogData record into a Paper dialog and shows it to the record's player. The dialog
 * has the given title, the message as one plain body entry, and one button 100 wide in a
 * one-column multi-action layout. Clicking the button schedules the action on the main server
 * thread under the owning plugin, and only when an action was supplied.
 */
package dev.belneren.wmenus;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class MessageDialogService {

  /**
   * Owning plugin for tasks that the click handler schedules.
   */
  private final Plugin plugin;

  /**
   * Holds values that MessageDialog.open has already filled with defaults, and ok may be null.
   */
  record DialogData(Player player, Component title, Component message, Component okText, Runnable ok) {
  }

  MessageDialogService(Plugin plugin) {
    this.plugin = Objects.requireNonNull(plugin);
  }

  void open(DialogData data) {
    // uses(1) lets this click callback fire at most once, so a repeated click on the same dialog
    // cannot queue the action twice.
    ActionButton ok = ActionButton.builder(data.okText)
        .width(100)
        .action(DialogAction.customClick(
            (view, audience) -> {
              if (data.ok != null) {
                // Run the callback on the main server thread
                Bukkit.getScheduler().runTask(plugin, () -> data.ok.run());
              }
            },
            ClickCallback.Options.builder().uses(1).build()))
        .build();

    Dialog dialog = Dialog.create(builder -> builder.empty()
        .base(DialogBase.builder(data.title)
            .canCloseWithEscape(true)
            .body(List.of(DialogBody.plainMessage(data.message)))
            .build())
        .type(DialogType.multiAction(List.of(ok)).columns(1).build()));

    data.player.showDialog(dialog);
  }
}
