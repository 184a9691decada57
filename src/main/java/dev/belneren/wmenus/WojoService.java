/*
 * Shows a player a dialog with one button per form entry, followed by OK and Cancel. A single map
 * of entry name to current value is shared by every reopening of the dialog. Clicking an entry
 * button opens that entry's picker, and the picker's callback stores the choice and rebuilds the
 * dialog with the same map; cancelling a picker just rebuilds it. OK hands the map to the form's
 * callback wrapped in WojoResponseData, while Cancel runs the form's cancel handler if there is
 * one. Entries sharing a name share one value slot.
 */
package dev.belneren.wmenus;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class WojoService {
    private final Plugin plugin;

    /**
     * cancel and message may be null; the other parts are used directly.
     */
    public record WojoData(Player player,
                           Component title,
                           Component message,
                           List<WojoEntry> entries,
                           Consumer<WojoResponseData> callback,
                           Runnable cancel) {}

    WojoService(Plugin plugin) {
        this.plugin = Objects.requireNonNull(plugin);
    }

    void open(WojoData data) {
        open(data, new HashMap<>());
    }

    /**
     * Because fieldsData is the same map across every reopening, values picked earlier stay
     * visible in each rebuilt dialog.
     */
    private void open(WojoData data, Map<String, Object> fieldsData) {
        Objects.requireNonNull(data);
        Objects.requireNonNull(fieldsData);

        // Each entry gets a button that opens its picker and reopens this dialog afterwards.
        List<ActionButton> buttons = new LinkedList<>();
        for (WojoEntry entry : data.entries) {
            Runnable click;
            if (entry instanceof WojoEntry.WojoAmount amount) {
                // Using containsKey rather than a null check keeps any value already stored,
                // including a stored null, from being replaced by the initial value when the
                // dialog reopens.
                if (!fieldsData.containsKey(amount.name())) {
                    fieldsData.put(amount.name(), amount.initial());
                }
                click = () -> {
                    // An untitled entry leaves the picker on its own default title.
                    AmountPicker picker = AmountPicker.builder();
                    if (amount.title() != null) picker.title(amount.title());
                    picker.start(amount.start())
                        .end(amount.end())
                        .step(amount.step())
                        .initial((Float) fieldsData.get(amount.name()))
                        .callback(val -> {
                            // The value is stored before the dialog reopens, so the new button
                            // label shows the picked value.
                            fieldsData.put(amount.name(), val);
                            open(data, fieldsData);
                        })
                        .cancel(() -> open(data, fieldsData))
                        .open(data.player);
                };
            }
            else if (entry instanceof WojoEntry.WojoDuration duration) {
                if (!fieldsData.containsKey(duration.name())) {
                    fieldsData.put(duration.name(), duration.initial());
                }
                click = () -> {
                    DurationPicker picker = DurationPicker.builder();
                    if (duration.title() != null) picker.title(duration.title());
                    picker.allowNull(duration.allowNull())
                        .initial((Duration) fieldsData.get(duration.name()))
                        .callback(val -> {
                            fieldsData.put(duration.name(), val);
                            open(data, fieldsData);
                        })
                        .cancel(() -> open(data, fieldsData))
                        .open(data.player);
                };
            }
            else if (entry instanceof WojoEntry.WojoItem item) {
                if (!fieldsData.containsKey(item.name())) {
                    fieldsData.put(item.name(), item.initial());
                }
                click = () -> {
                    ItemPicker picker = ItemPicker.builder();
                    if (item.title() != null) picker.title(item.title());
                    picker.categories(item.categories())
                        .callback(val -> {
                            fieldsData.put(item.name(), val);
                            open(data, fieldsData);
                        })
                        .cancel(() -> open(data, fieldsData))
                        .open(data.player);
                };
            } else throw new RuntimeException("Unrecognized wojo entry type!");

            // The button text comes from the entry's toLabelVal, applied to the value currently
            // held in the map.
            ActionButton button = ActionButton.builder(entry.toLabelVal(fieldsData.get(entry.name())))
                    .tooltip(entry.tooltip())
                    .width(180)
                    .action(DialogAction.customClick((view, audience) -> {
                        // runTask runs the picker on the server's main thread in a later tick.
                        // Each callback is limited to one use, but every reopening builds fresh
                        // buttons, so later edits still work.
                        Bukkit.getScheduler().runTask(plugin, click::run);
                    }, ClickCallback.Options.builder().uses(1).build()))
                    .build();
            buttons.add(button);
        }


        ActionButton ok = ActionButton.builder(Component.text("OK"))
                .tooltip(Component.text("Accept changes."))
                .width(120)
                .action(DialogAction.customClick((view, audience) -> {
                    // The response wraps the live fieldsData map, so the callback sees every
                    // stored value, including initial values that were never edited.
                    Bukkit.getScheduler().runTask(plugin, () -> data.callback.accept(new WojoResponseData(fieldsData)));
                }, ClickCallback.Options.builder().uses(1).build()))
                .build();
        buttons.add(ok);

        ActionButton cancel = ActionButton.builder(Component.text("Cancel"))
                .tooltip(Component.text("Cancel selection."))
                .width(120)
                .action(DialogAction.customClick((view, audience) -> {
                    // If there is no cancel handler, clicking Cancel schedules nothing.
                    if (data.cancel != null) Bukkit.getScheduler().runTask(plugin, data.cancel::run);
                }, ClickCallback.Options.builder().uses(1).build()))
                .build();
        buttons.add(cancel);

        // A null message gives an empty body rather than a plain-message element.
        List<DialogBody> body = data.message == null ? List.of() : List.of(DialogBody.plainMessage(data.message));

        // The single column stacks the entry buttons first, followed by OK and then Cancel.
        Dialog dialog = Dialog.create(builder -> builder.empty()
                .base(DialogBase.builder(data.title)
                        .canCloseWithEscape(true)
                        .body(body)
                        .build())
                .type(DialogType.multiAction(buttons)
                        .columns(1)
                        .build()));

        data.player.showDialog(dialog);
    }
}
