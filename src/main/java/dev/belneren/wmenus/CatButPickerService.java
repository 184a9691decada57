/*
 * Shows a picker as two Paper dialogs: one button per category plus Cancel, then, after a category
 * is clicked, one button per item of that category plus Back. Both dialogs are rebuilt from the
 * same PickerSession, so moving back and forth keeps the title, categories and callbacks. A picked
 * item goes to the session's callback, and Cancel, or Back with a single category, runs the cancel
 * runnable when one is set, both through the scheduler on a later tick.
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

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class CatButPickerService {

    /**
     * The raw Consumer receives whatever element getItems returned for the chosen category; cancel
     * may be null.
     */
    record PickerSession(Player player, Component title, List<? extends CatButPickerCategory> categories, Consumer callback, Runnable cancel) {
    }

    private final Plugin plugin;

    CatButPickerService(Plugin plugin) {
        this.plugin = Objects.requireNonNull(plugin);
    }

    void open(PickerSession session) {
        var buttons = new ArrayList<ActionButton>();

        for (var category : session.categories) {
            // Each click callback allows a single use; reopening a dialog builds fresh buttons, so
            // navigating back and forth keeps working.
            var button = ActionButton.builder(category.getTitle())
                    .tooltip(category.getTooltip())
                    .width(220)
                    .action(DialogAction.customClick(
                            (view, audience) -> open(session, category),
                            ClickCallback.Options.builder().uses(1).build()
                    ))
                    .build();
            buttons.add(button);
        }

        var cancel = ActionButton.builder(Component.text("Cancel"))
                .width(120)
                .action(DialogAction.customClick(
                        (view, audience) -> {
                            // With a null cancel, clicking Cancel invokes nothing.
                            if (session.cancel != null) {
                                Bukkit.getScheduler().runTask(plugin, () -> session.cancel.run());
                            }
                        },
                        ClickCallback.Options.builder().uses(1).build()
                ))
                .build();
        buttons.add(cancel);

        // A single column lays the buttons out as a vertical list, with Cancel last because it was
        // appended after the loop.
        var dialog = Dialog.create(builder -> builder.empty()
                .base(DialogBase.builder(session.title).canCloseWithEscape(true).build())
                .type(DialogType.multiAction(buttons).columns(1).build())
        );

        session.player.showDialog(dialog);
    }

    void open(PickerSession session, CatButPickerCategory category) {
        var buttons = new ArrayList<ActionButton>();

        for (var item : category.getItems()) {
            // Item labels come from category.toTitle; the chosen item is handed over in a
            // scheduled task rather than inside the click callback, so the consumer runs on the
            // main server thread.
            var button = ActionButton.builder(category.toTitle(item))
                    .width(220)
                    .action(DialogAction.customClick(
                            (view, audience) -> Bukkit.getScheduler().runTask(plugin, () -> session.callback().accept(item)),
                            ClickCallback.Options.builder().uses(1).build()
                    ))
                    .build();
            buttons.add(button);
        }

        var back = ActionButton.builder(Component.text("Back"))
                .width(120)
                .action(DialogAction.customClick(
                        (view, audience) -> {
                            // With one category there is no list to return to, so Back acts as
                            // Cancel; otherwise the category dialog is rebuilt, for example three
                            // categories give the three-button list again.
                            if (session.categories.size() == 1) {
                                if (session.cancel != null) {
                                    Bukkit.getScheduler().runTask(plugin, () -> session.cancel.run());
                                }
                            } else {
                                open(session);
                            }
                        },
                        ClickCallback.Options.builder().uses(1).build()
                ))
                .build();
        buttons.add(back);

        // The title joins both titles, for example "Tools - Pickaxes".
        var dialog = Dialog.create(builder -> builder.empty()
                .base(DialogBase.builder(
                        Component.text().append(session.title()).append(Component.text(" - ")).append(category.getTitle()).build()
                ).canCloseWithEscape(true).build())
                .type(DialogType.multiAction(buttons).columns(1).build())
        );

        session.player.showDialog(dialog);
    }
}
