/*
 * Shows a confirmation as a Paper multi-action dialog with the message as a plain body. Buttons
 * are added in the order Yes, No, Cancel, and No and Cancel are skipped when their runnables are
 * null. Each click schedules its runnable on the server scheduler.
 */
package dev.belneren.wmenus;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class ConfirmationDialogService {

    /**
     * yes must be non-null; ConfirmationDialog.open validates it before building this record,
     * while no and cancel may be null.
     */
    record DialogData(Player player, Component title, Component message, Runnable yes, Runnable no, Runnable cancel) {
    }

    private final Plugin plugin;

    ConfirmationDialogService(Plugin plugin) {
        this.plugin = Objects.requireNonNull(plugin);
    }

    void open(DialogData data) {
        // With neither No nor Cancel, the lone button reads OK instead of Yes.
        var hasSimpleButton = data.no == null && data.cancel == null;
        var buttons = new ArrayList<ActionButton>();

        // If only yes button - use "OK" title
        buttons.add(ActionButton.builder(Component.text(hasSimpleButton ? "OK" : "Yes")).width(100).action(
                DialogAction.customClick((view, audience) -> Bukkit.getScheduler().runTask(plugin, () -> data.yes.run()),
                        ClickCallback.Options.builder().uses(1).build())
        ).build());

        // Each callback allows one use and runs on a later tick through runTask rather than inside
        // the click handler.
        if (data.no != null) {
            buttons.add(ActionButton.builder(Component.text("No")).width(100).action(
                    DialogAction.customClick((view, audience) -> Bukkit.getScheduler().runTask(plugin, () -> data.no.run()),
                            ClickCallback.Options.builder().uses(1).build())
            ).build());
        }

        if (data.cancel != null) {
            buttons.add(
                    ActionButton.builder(Component.text("Cancel")).width(100).action(
                            DialogAction.customClick((view, audience) -> Bukkit.getScheduler().runTask(plugin, () -> data.cancel.run()),
                                    ClickCallback.Options.builder().uses(1).build())
                    ).build()
            );
        }

        // Columns equal the button count, so all buttons sit in one row; with only a cancel
        // runnable set this gives Yes and Cancel in 2 columns.
        var dialog = Dialog.create(builder -> builder.empty()
                .base(DialogBase.builder(data.title)
                        .canCloseWithEscape(true)
                        .body(List.of(DialogBody.plainMessage(data.message)))
                        .build()
                )
                .type(DialogType.multiAction(buttons).columns(buttons.size()).build())
        );
        data.player.showDialog(dialog);
    }
}
