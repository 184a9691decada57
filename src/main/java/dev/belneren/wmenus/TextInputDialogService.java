/*
 * Turns a DialogData record into a Paper dialog and shows it to the player: a plain message body,
 * one text input, and a two-column row with the cancel button first and the done button second.
 * The button handlers never call the caller's code directly; they schedule it on the Bukkit
 * scheduler for the next tick. Each click callback is limited to a single use.
 */
package dev.belneren.wmenus;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.input.DialogInput;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.util.List;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import static java.util.Objects.requireNonNull;

final class TextInputDialogService
{
  private final Plugin plugin;

  /**
   * Carries the values resolved in TextInputDialog.open, where every field except cancel is
   * checked or given a default, so only cancel may be null here.
   */
  record DialogData(
      Player player,
      Component title,
      Component message,
      Component label,
      String initialValue,
      Component doneText,
      Component cancelText,
      Consumer<String> done,
      Runnable cancel
  ) {}

  TextInputDialogService(final Plugin plugin)
  {
    this.plugin = requireNonNull(plugin);
  }

  void open(final DialogData data)
  {
    // The id "value" is the key the done handler reads back with getText, so both must change
    // together; the entered text is capped at 1024 characters.
    final var valueInput = DialogInput.text("value", data.label)
        .width(300)
        .initial(data.initialValue)
        .maxLength(1024)
        .build();

    final var done = ActionButton.builder(data.doneText)
        .width(100)
        .action(DialogAction.customClick(
            (view, audience) -> {
              final String value = view.getText("value");
              // run on next tick
              Bukkit.getScheduler()
                  .runTask(plugin, () -> data.done.accept(value));
            },
            ClickCallback.Options.builder().uses(1).build()
        ))
        .build();

    final var cancel = ActionButton.builder(data.cancelText)
        .width(100)
        .action(DialogAction.customClick(
            (view, audience) -> {
              // A cancel callback is optional because TextInputDialog.cancel(Runnable) accepts
              // null; without one, the click schedules nothing.
              if (data.cancel != null)
              {
                // run on next tick
                Bukkit.getScheduler()
                    .runTask(plugin, () -> data.cancel.run());
              }
            },
            ClickCallback.Options.builder().uses(1).build()
        ))
        .build();

    final var dialog = Dialog.create(builder -> builder
        .empty()
        .base(DialogBase.builder(data.title)
            .canCloseWithEscape(true)
            .body(List.of(
                DialogBody.plainMessage(data.message)
            ))
            .inputs(List.of(valueInput))
            .build()
        )
        .type(DialogType.multiAction(List.of(
            cancel,
            done
        )).columns(2).build())
    );

    data.player.showDialog(dialog);
  }
}
