/*
 * Builds and opens a picker for note block instruments through the shared button picker service.
 * Chained setters fill fields that open() reads once. open() requires a callback and falls back to
 * "Pick instrument" and to every Instrument constant when nothing was set. It then wraps
 * everything in a session along with two labeling functions. Labels come from the enum name itself
 * rather than a translation key, turned into capitalized words. Tooltips wrap that label as
 * "Select ... instrument".
 */
package dev.belneren.wmenus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.Instrument;
import org.bukkit.entity.Player;

/** A builder for an instrument picker. */
public final class InstrumentPicker {

    public static InstrumentPicker builder() {
        return new InstrumentPicker();
    }

    /**
     * Holds all Instrument constants in declaration order, captured once when the class
     * initializes.
     */
    public static final List<Instrument> DEFAULT_LIST = List.of(Instrument.values());

    private Component title;
    private final List<Instrument> instruments = new ArrayList<>();
    private Consumer<Instrument> callback;
    private Runnable cancel;

    private InstrumentPicker() {
    }

    void validate() {
        if (callback == null)
            throw new IllegalStateException("A callback is not provided!");
    }

    public InstrumentPicker title(String title) {
        // Strips surrounding whitespace before wrapping, so "  Harp " becomes "Harp".
        this.title = Component.text(Objects.requireNonNull(title).strip());
        return this;
    }

    public InstrumentPicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    public InstrumentPicker addInstrument(Instrument instrument) {
        this.instruments.add(Objects.requireNonNull(instrument));
        return this;
    }

    /** Instruments the player can choose from. Overrides default value. */
    public InstrumentPicker instruments(List<Instrument> instruments) {
        Objects.requireNonNull(instruments);
        this.instruments.clear();
        this.instruments.addAll(instruments);
        return this;
    }

    public InstrumentPicker callback(Consumer<Instrument> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    public InstrumentPicker cancel(Runnable cancel) {
        this.cancel = cancel;
        return this;
    }


    public void open(Player player) {
        Objects.requireNonNull(player);
        validate();

        Component title = this.title != null ? this.title : Component.text("Pick instrument");
        // An explicit empty list passed through instruments() also ends up here with the full
        // default list.
        List<Instrument> instruments = this.instruments.isEmpty()
                ? DEFAULT_LIST
                : this.instruments;

        var session = new ButPickerService.PickerSession(
                player, title, instruments, this.callback, this.cancel,
                InstrumentPicker::defaultTitle, InstrumentPicker::defaultTooltip
        );

        WMenus.get().getButPicker().open(session);
    }

    private static Component defaultTitle(Object obj) {
        Instrument instrument = (Instrument) obj;
        return Component.text(formatEnumName(instrument.name()));
    }


    private static Component defaultTooltip(Object obj) {
        // For BASS_DRUM the tooltip reads "Select Bass Drum instrument".
        return Component.text()
                .append(Component.text("Select "))
                .append(defaultTitle(obj))
                .append(Component.text(" instrument"))
                .build();
    }

    // Turns an enum constant name like "BASS_DRUM" into "Bass Drum"
    private static String formatEnumName(String input) {
        String[] words = input.toLowerCase().split("_");
        StringBuilder sb = new StringBuilder();
        for (String w : words) {
            // Skips the empty pieces left by leading, trailing or doubled underscores: "A__B"
            // splits into "a", "", "b" and yields "A B" with a single space.
            if (w.isEmpty()) continue;
            // A space goes only between words, never before the first one.
            if (!sb.isEmpty()) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0)));
            // Single-letter words have no tail to append.
            if (w.length() > 1) sb.append(w.substring(1));
        }
        return sb.toString();
    }
}
