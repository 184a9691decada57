/*
 * Shows the player a Paper dialog asking for a number in the configured range and passes the
 * chosen value to the callback, or runs the cancel action, on the main server thread. The public
 * entry opens the dialog with no error message. When typed input fails a check, the private
 * overload rebuilds and re-shows the whole dialog with a red message above the input. The number
 * of steps in the range decides whether the input is a slider or a text field.
 */
package dev.belneren.wmenus;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.input.DialogInput;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Specific service used in Amount Picker.
 */
final class AmountPickerService {

    private final Plugin plugin;

    /**
     * Settings copied from an AmountPicker after its validate() passed, so step is positive, start
     * <= initial <= end and callback is non-null; cancel may be null.
     */
    public record PickerData(Player player, Component title, float start, float end, float step, float initial,
                             Consumer<Float> callback, Runnable cancel) {
    }

    AmountPickerService(Plugin plugin) {
        this.plugin = Objects.requireNonNull(plugin);
    }

    void open(PickerData data) {
        open(data, null);
    }

    private void open(PickerData data, Component errorMessage) {
        // Counts values including both ends: start 1, end 100, step 1 gives 99 / 1 + 1 = 100
        // (slider); start 0, end 10000, step 1 gives 10001 (text field).
        float steps = (data.end - data.start) / data.step + 1;
        boolean useSlider = steps <= 1000;

        DialogInput input;
        if (useSlider) {
            input = DialogInput.numberRange("value", Component.text("Amount"), data.start, data.end)
                    .step(data.step)
                    .initial(data.initial)
                    .build();
        } else {
            // too many steps for a slider; the typed value is validated on confirm
            input = DialogInput.text("value", Component.text("Amount"))
                    .initial(String.valueOf(data.initial))
                    .build();
        }

        ActionButton confirmBtn = ActionButton.builder(Component.text("Confirm"))
                .tooltip(Component.text("Confirm selection."))
                .width(100)
                .action(DialogAction.customClick(((view, audience) -> {
                    if (useSlider) {
                        Float amount = view.getFloat("value");
                        Bukkit.getScheduler().runTask(plugin, () -> data.callback.accept(amount));
                    } else {

                        String value = view.getText("value");
                        try {
                            // For "NaN" the range check below passes, because comparisons with NaN
                            // are false, but new BigDecimal("NaN") then throws
                            // NumberFormatException, so it ends in the "valid number" message.
                            float amount = Float.parseFloat(value);
                            if (amount < data.start || amount > data.end) {
                                open(data, Component.text("Amount must be between " + data.start + " and " + data.end + "."));
                                return;
                            }
                            // Decimal arithmetic, so that 0.3 counts as a multiple of a 0.1 step.
                            if (new BigDecimal(Float.toString(amount)).subtract(new BigDecimal(Float.toString(data.start)))
                                    .remainder(new BigDecimal(Float.toString(data.step))).signum() != 0) {
                                open(data, Component.text("Amount must increase by steps of " + data.step + "."));
                                return;
                            }

                            // hand the result back on the main thread
                            Bukkit.getScheduler().runTask(plugin, () -> data.callback.accept(amount));
                        } catch (NumberFormatException ex) {
                            open(data, Component.text("Please enter a valid number."));
                        }
                    }
                }), ClickCallback.Options.builder().uses(1).build()))
                .build();

        ActionButton cancelBtn = ActionButton.builder(Component.text("Cancel"))
                .tooltip(Component.text("Cancel selection."))
                .width(100)
                .action(DialogAction.customClick(((view, audience) -> {
                    // With no cancel action the click only closes the dialog.
                    if (data.cancel != null) {
                        // run the cancel action on the main thread
                        Bukkit.getScheduler().runTask(plugin, () -> {
                            data.cancel.run();
                        });
                    }
                }), ClickCallback.Options.builder().uses(1).build()))
                .build();

        List<DialogBody> body;
        // The body is empty on the first open and holds only the red error text on a reopen.
        if (errorMessage == null) {
            body = List.of();
        } else {
            body = List.of(DialogBody.plainMessage(errorMessage.color(NamedTextColor.RED)));
        }

        Dialog dialog = Dialog.create(builder -> builder.empty()
                .base(DialogBase.builder(data.title)
                        .canCloseWithEscape(true)
                        .body(body)
                        .inputs(List.of(input))
                        .build())
                .type(DialogType.multiAction(List.of(confirmBtn, cancelBtn)).build())
        );
        // On a retry this shows the dialog again with the same data, so the player starts from the
        // configured initial value.
        data.player.showDialog(dialog);
    }
}
