/*
 * Gathers settings for choosing a game mode and opens the shared button picker with them. Chained
 * setters fill in the title, the list of modes and the callbacks. open() checks that a callback is
 * set and swaps in defaults for an unset title or an empty list. It then passes the values and two
 * label functions into a session. Those functions build each button title from the mode's
 * translation key and a tooltip of the form "Select <mode>".
 */
package dev.belneren.wmenus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

/** A builder for a game mode picker. */
public final class GameModePicker {

    public static GameModePicker builder() {
        return new GameModePicker();
    }

    /**
     * Offered when no mode was added; List.of makes it immutable.
     */
    public static final List<GameMode> DEFAULT_LIST = List.of(
            GameMode.SURVIVAL,
            GameMode.CREATIVE,
            GameMode.ADVENTURE,
            GameMode.SPECTATOR
    );

    private Component title;
    /**
     * Final and never null; addGameMode and gameModes both change its contents in place.
     */
    private final List<GameMode> gameModes = new ArrayList<>();
    private Consumer<GameMode> callback;
    private Runnable cancel;

    private GameModePicker() {
    }

    void validate() {
        if (callback == null)
            throw new IllegalStateException("A callback is not provided!");
    }

    public GameModePicker title(String title) {
        // Whitespace is stripped, so "  Mode " becomes "Mode".
        this.title = Component.text(Objects.requireNonNull(title).strip());
        return this;
    }

    public GameModePicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    public GameModePicker addGameMode(GameMode gameMode) {
        this.gameModes.add(Objects.requireNonNull(gameMode));
        return this;
    }

    /** Game modes the player can choose from. Overrides default value. */
    public GameModePicker gameModes(List<GameMode> gameModes) {
        Objects.requireNonNull(gameModes);
        this.gameModes.clear();
        this.gameModes.addAll(gameModes);
        return this;
    }

    public GameModePicker callback(Consumer<GameMode> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    public GameModePicker cancel(Runnable cancel) {
        // Null is accepted and removes a cancel action set earlier.
        this.cancel = cancel;
        return this;
    }


    public void open(Player player) {
        Objects.requireNonNull(player);
        validate();

        Component title = this.title != null ? this.title : Component.text("Pick game mode");
        List<GameMode> gameModes = this.gameModes.isEmpty()
                ? DEFAULT_LIST
                : this.gameModes;

        // The method references let the service label entries without knowing their type; they
        // take Object and cast back to GameMode.
        var session = new ButPickerService.PickerSession(
                player, title, gameModes, this.callback, this.cancel,
                GameModePicker::defaultTitle, GameModePicker::defaultTooltip
        );

        WMenus.get().getButPicker().open(session);
    }

    private static Component defaultTitle(Object obj) {
        // Throws ClassCastException if given anything other than a GameMode.
        GameMode gameMode = (GameMode) obj;
        return Component.translatable(gameMode.translationKey());
    }


    private static Component defaultTooltip(Object obj) {
        return Component.text()
                .append(Component.text("Select "))
                .append(defaultTitle(obj))
                .build();
    }
}
