/*
 * Public builder that collects a title, dye color categories, a selection callback and an optional
 * cancel action, then opens a picker for a player. open checks that a callback is set and fills in
 * a default title, and the default categories when none were given. It then passes everything as a
 * PickerSession to the picker returned by WMenus.get().getCatInvPicker().
 */
package dev.belneren.wmenus;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.DyeColor;
import org.bukkit.entity.Player;

/**
 * The public API, which a user can use to open a dye color picker.
 */
public final class DyeColorPicker {

    private Component title;

    public static DyeColorPicker builder() {
        return new DyeColorPicker();
    }

    /**
     * Keeps insertion order; categories(...) replaces its contents rather than the list itself. If
     * it is still empty when open runs, DEFAULT_CATEGORIES is used instead.
     */
    private List<DyeColorPickerCategory> categories = new LinkedList<>();
    private Consumer<DyeColor> callback;
    private Runnable cancel;

    private DyeColorPicker() {

    }

    /**
     * open calls this first, so opening without a callback throws IllegalStateException before
     * anything is shown.
     */
    void validate() {
        if (this.callback == null) {
            throw new IllegalStateException("A callback is not provided!");
        }
    }

    public DyeColorPicker title(final String title) {
        Objects.requireNonNull(title);
        // Leading and trailing whitespace is removed, so "  Dyes " becomes "Dyes".
        final String doneStrippingTitle = title.strip();
        this.title = Component.text(doneStrippingTitle);
        return this;
    }

    public DyeColorPicker title(final Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    public DyeColorPicker addCategory(final DyeColorPickerCategory category) {
        Objects.requireNonNull(category);
        this.categories.add(category);
        return this;
    }

    public DyeColorPicker categories(final List<DyeColorPickerCategory> categories) {
        Objects.requireNonNull(categories);
        this.categories.clear();
        this.categories.addAll(categories);
        return this;
    }

    public DyeColorPicker callback(final Consumer<DyeColor> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    public DyeColorPicker cancel(final Runnable cancel) {
        // Unlike the other setters this accepts null, which leaves the picker with no cancel
        // action.
        this.cancel = cancel;
        return this;
    }

    public void open(final Player player) {
        Objects.requireNonNull(player);
        this.validate();

        // Apply defaults
        Component title = this.title;
        if (title == null) {
            title = Component.text("Pick dye color");
        }

        List<DyeColorPickerCategory> categories = this.categories;
        if (categories.isEmpty()) {
            categories = DyeColorPickerCategory.DEFAULT_CATEGORIES;
        }

        final var session = new CatInvPickerService.PickerSession(
                player,
                title,
                categories,
                callback,
                this.cancel,
                null,
                0
        );

        WMenus
                .get()
                .getCatInvPicker()
                .open(session);
    }
}
