/*
 * Shows a Paper dialog that lets a player pick a duration, or clear it, and hands the answer back
 * through the callbacks in a PickerData. open branches on the initial value. A null initial that
 * is not allowed is replaced by one second. A null initial that is allowed gets a short screen
 * with Set Duration and Cancel buttons. Any other value is split into day, hour, minute and second
 * sliders. Button clicks are one-use click callbacks that pass the result to the callback or
 * cancel Runnable as tasks on the Bukkit scheduler, owned by the stored plugin.
 */
package dev.belneren.wmenus;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.input.DialogInput;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class DurationPickerService {

    /**
     * Everything one picker needs: who sees it, the dialog title, the starting value (may be
     * null), whether a null result is allowed, the result callback and a cancel action that may be
     * null. The callback only receives null from the Remove button, which is only shown when
     * allowNull is true.
     */
    record PickerData(
            Player player,
            Component title,
            Duration initial,
            boolean allowNull,
            Consumer<Duration> callback,
            Runnable cancel
    ) {
    }

    record DurationValue(int value, TimeUnit unit) {
    }

    /**
     * Owner of the scheduler tasks that run the callbacks; the constructor rejects null.
     */
    private final Plugin plugin;

    DurationPickerService(final Plugin plugin) {
        this.plugin = Objects.requireNonNull(plugin);
    }

    /**
     * Builds and shows one dialog per call and keeps no state between calls, so every screen
     * change is a fresh call with a new PickerData.
     */
    void open(final PickerData data) {
        // It's null, and we don't allow null, so start from one second
        if (data.initial == null && !data.allowNull) {
            // Re-enters with a one-second initial value, which the slider branch below handles;
            // the recursion goes only one level deep because the new initial is non-null.
            this.open(new PickerData(
                    data.player,
                    data.title,
                    Duration.ofSeconds(1),
                    data.allowNull,
                    data.callback,
                    data.cancel
            ));
        } else if (data.initial == null) {
            // Show a message indicating that there is no duration
            // to provide the option to set a new one
            final var selectDuration = ActionButton
                    .builder(Component.text("Set Duration"))
                    .tooltip(Component.text("Select a duration."))
                    .width(140)
                    .action(DialogAction.customClick(
                            (view, audience) -> {
                                // Reopens with one second so the player lands on the sliders;
                                // allowNull is still true there, so the Remove button is offered
                                // too.
                                this.open(new PickerData(
                                        data.player,
                                        data.title,
                                        Duration.ofSeconds(1),
                                        data.allowNull,
                                        data.callback,
                                        data.cancel
                                ));
                            },
                            ClickCallback.Options.builder().uses(1).build()
                    ))
                    .build();

            final var cancel = ActionButton
                    .builder(Component.text("Cancel"))
                    .tooltip(Component.text("Cancel duration selection."))
                    .width(100)
                    .action(DialogAction.customClick(
                            (view, audience) -> {
                                // The cancel action is optional; when none was given, clicking
                                // Cancel calls nothing back.
                                if (data.cancel != null) {
                                    Bukkit.getScheduler().runTask(this.plugin, () -> data.cancel.run());
                                }
                            },
                            ClickCallback.Options.builder().uses(1).build()
                    ))
                    .build();

            final var dialog = Dialog.create(builder -> builder
                    .empty()
                    .base(DialogBase
                            .builder(data.title)
                            .canCloseWithEscape(true)
                            .body(List.of(DialogBody.plainMessage(Component.text("No duration selected."))))
                            .build()
                    )
                    .type(DialogType
                            .multiAction(List.of(selectDuration, cancel))
                            .build()
                    )
            );

            data.player.showDialog(dialog);
        } else {
            // Split the initial duration into days, hours, minutes and seconds
            long totalSeconds = data.initial.getSeconds();
            // Only whole seconds are used, since Duration.getSeconds drops the nanosecond part.
            // Example: 90061 s gives 1 day (86400 s), leaving 3661 s, then 1 hour, leaving 61 s,
            // then 1 minute and 1 second.
            final long days = totalSeconds / 86400L;
            totalSeconds %= 86400L;
            final long hours = totalSeconds / 3600L;
            totalSeconds %= 3600L;
            final long minutes = totalSeconds / 60L;
            final long seconds = totalSeconds % 60L;

            // The days slider normally spans 0 to 365, but its upper bound is raised to the
            // initial day count when that is larger, so an initial value such as 400 days still
            // fits the range.
            final var daysInput = DialogInput
                    .numberRange("days", Component.text("Days"), 0F, Math.max(365F, days))
                    .step(1F)
                    .initial((float) days)
                    .width(280)
                    .build();

            // Hours, minutes and seconds have fixed upper bounds of 23, 59 and 59, matching the
            // remainders computed above, so their initial values always fall within range.
            final var hoursInput = DialogInput
                    .numberRange("hours", Component.text("Hours"), 0F, 23F)
                    .step(1F)
                    .initial((float) hours)
                    .width(280)
                    .build();

            final var minutesInput = DialogInput
                    .numberRange("minutes", Component.text("Minutes"), 0F, 59F)
                    .step(1F)
                    .initial((float) minutes)
                    .width(280)
                    .build();

            final var secondsInput = DialogInput
                    .numberRange("seconds", Component.text("Seconds"), 0F, 59F)
                    .step(1F)
                    .initial((float) seconds)
                    .width(280)
                    .build();

            final var confirm = ActionButton
                    .builder(Component.text("Confirm"))
                    .tooltip(Component.text("Confirm duration selection."))
                    .width(140)
                    .action(DialogAction.customClick(
                            (view, audience) -> {
                                // Values are read by the keys given to the inputs above and come
                                // back as floats; longValue truncates any fraction, though with a
                                // step of 1 they are whole numbers.
                                final long daysV = view.getFloat("days").longValue();
                                final long hoursV = view.getFloat("hours").longValue();
                                final long minutesV = view.getFloat("minutes").longValue();
                                final long secondsV = view.getFloat("seconds").longValue();

                                // Sums the parts back into one Duration: 0 days, 1 hour, 30
                                // minutes and 0 seconds gives 5400 seconds, and all four at zero
                                // gives Duration.ZERO.
                                final var duration = Duration
                                        .ofDays(daysV)
                                        .plusHours(hoursV)
                                        .plusMinutes(minutesV)
                                        .plusSeconds(secondsV);

                                // The result reaches the callback through a task scheduled for the
                                // stored plugin rather than from inside the click handler.
                                Bukkit.getScheduler().runTask(this.plugin, () -> data.callback.accept(duration));
                            },
                            ClickCallback.Options.builder().uses(1).build()
                    ))
                    .build();

            final var remove = ActionButton
                    .builder(Component.text("Remove duration"))
                    .tooltip(Component.text("Remove duration selection."))
                    .width(140)
                    .action(DialogAction.customClick(
                            (view, audience) -> {
                                // Remove reports null to the same callback, so callers that set
                                // allowNull must accept a null Duration.
                                Bukkit.getScheduler().runTask(this.plugin, () -> data.callback.accept(null));
                            },
                            ClickCallback.Options.builder().uses(1).build()
                    ))
                    .build();

            final var cancel = ActionButton
                    .builder(Component.text("Cancel"))
                    .tooltip(Component.text("Cancel duration selection."))
                    .width(140)
                    .action(DialogAction.customClick(
                            (view, audience) -> {
                                if (data.cancel != null) {
                                    Bukkit.getScheduler().runTask(this.plugin, () -> data.cancel.run());
                                }
                            },
                            ClickCallback.Options.builder().uses(1).build()
                    ))
                    .build();

            // Confirm and Cancel always appear. A mutable copy is needed because List.of is
            // immutable and Remove may be inserted between them, giving Confirm, Remove, Cancel.
            final var actions = new ArrayList<>(List.of(confirm, cancel));
            if (data.allowNull) {
                actions.add(1, remove);
            }

            final var dialog = Dialog.create(builder -> builder
                    .empty()
                    .base(DialogBase
                            .builder(data.title)
                            .canCloseWithEscape(true)
                            .body(List.of(DialogBody.plainMessage(Component.text("Select a duration."))))
                            .inputs(List.of(daysInput, hoursInput, minutesInput, secondsInput))
                            .build()
                    )
                    .type(DialogType
                            .multiAction(actions)
                            .build()
                    )

            );

            data.player.showDialog(dialog);
        }
    }

}
