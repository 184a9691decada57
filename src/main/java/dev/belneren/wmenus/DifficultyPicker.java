package dev.belneren.wmenus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import net.kyori.adventure.text.Component;

import org.bukkit.Difficulty;
import org.bukkit.entity.Player;

public final class DifficultyPicker {

    /**
     * Creates a new {@link DifficultyPicker} instance.
     *
     * @return builder instance
     */
    public static DifficultyPicker builder() {
        return new DifficultyPicker();
    }

    /**
     * Used when no difficulties were added. The list is immutable and never modified.
     */
    public static final List<Difficulty> DEFAULT_LIST = List.of(
            Difficulty.PEACEFUL,
            Difficulty.EASY,
            Difficulty.NORMAL,
            Difficulty.HARD
    );

    private Component title;
    /**
     * Options keep insertion order, and duplicates are not removed.
     */
    private final List<Difficulty> difficulties = new ArrayList<>();
    private Consumer<Difficulty> callback;
    private Runnable cancel;

    private DifficultyPicker() {
    }

    void validate() {
        if (callback == null) throw new IllegalStateException("A callback is not provided!");
    }

    /**
     * Sets the title.
     * <p>
     * Any leading or trailing whitespace will be removed.
     * @param  title     new title
     * @return  {@code this} instance
     */
    public DifficultyPicker title(String title) {
        this.title = Component.text(Objects.requireNonNull(title).strip());
        return this;
    }

    /**
     * Sets the title.
     *
     * @param   title      new title
     * @return  {@code this} instance
     */
    public DifficultyPicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    /**
     * Appends a new option to the list.
     *
     * @param difficulty option to add
     * @return  {@code this} instance
     */
    public DifficultyPicker addDifficulty(Difficulty difficulty) {
        this.difficulties.add(Objects.requireNonNull(difficulty));
        return this;
    }

    /**
     * Sets the list of difficulties.
     *
     * @param difficulties new list of difficulties
     * @return  {@code this} instance
     */
    public DifficultyPicker difficulties(List<Difficulty> difficulties) {
        Objects.requireNonNull(difficulties);
        // Copies the contents, so later changes to the argument do not affect this picker.
        this.difficulties.clear();
        this.difficulties.addAll(difficulties);
        return this;
    }

    /**
     * Sets the callback for when a difficulty is selected.
     *
     * @param callback consumer to execute
     * @return  {@code this} instance
     */
    public DifficultyPicker callback(Consumer<Difficulty> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    /**
     * Sets the callback for when the picker is cancelled.
     *
     * @param cancel runnable to execute
     * @return  {@code this} instance
     */
    public DifficultyPicker cancel(Runnable cancel) {
        // Null is rejected; leave cancel uncalled to have no cancel callback.
        this.cancel = Objects.requireNonNull(cancel);
        return this;
    }

    /**
     * Opens the menu for the player. Ensure {@link WMenus} is setup.
     * <p>
     * An {@link java.lang.IllegalStateException} will be thrown if {@link #callback(Consumer)} hasn't
     * been called with a consumer.
     *
     * @param   player     player to open the menu for
     */
    public void open(Player player) {
        Objects.requireNonNull(player);
        validate();

        var title = this.title;
        if (title == null) title = Component.text("Pick difficulty");

        List<Difficulty> difficulties = this.difficulties;
        // The fallback applies only to this open and leaves the builder's list empty.
        if (difficulties.isEmpty()) difficulties = DEFAULT_LIST;

        // Both providers cast their argument to Difficulty, so any other object throws
        // ClassCastException.
        Function<Object, Component> titleProvider = DifficultyPicker::defaultTitle;
        Function<Object, Component> tooltipProvider = DifficultyPicker::defaultTooltip;

        var data = new ButPickerService.PickerSession(player, title, difficulties, callback, cancel, titleProvider, tooltipProvider);

        var service = WMenus.get().getButPicker();
        service.open(data);
    }

    private static Component defaultTitle(Object obj) {
        var difficulty = (Difficulty) obj;
        // A translatable component is rendered by the client in its own language.
        return Component.translatable(difficulty.translationKey());
    }
    private static Component defaultTooltip(Object obj) {
        // For example, this renders as "Select Easy difficulty".
        return Component.text().append(Component.text("Select ")).append(defaultTitle(obj)).append(Component.text(" difficulty")).build();
    }
}
