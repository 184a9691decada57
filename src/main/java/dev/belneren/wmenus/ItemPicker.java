/*
 * Collects a title, item categories and callbacks, then opens the category inventory picker for
 * one player. open() checks for a callback and fills in "Pick item" and the default item
 * categories when they are unset. It then builds a session from these values. Defaults are applied
 * on each open call and never written back into the builder.
 */
package dev.belneren.wmenus;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemType;

/** A builder for an item picker. */
public final class ItemPicker {

    public static ItemPicker builder() {
        return new ItemPicker();
    }

    private Component title;
    /**
     * Changed in place by addCategory and categories; an empty list means the defaults are used.
     */
    private List<ItemPickerCategory> categories = new LinkedList<>();

    private Consumer<ItemType> callback;
    private Runnable cancel;
    private ItemPicker() {
    }

    void validate() {
        if (callback == null)
            throw new IllegalStateException("A callback is not provided!");
    }

    public ItemPicker title(String title) {
        Objects.requireNonNull(title);
        title = title.strip();
        this.title = Component.text(title);
        return this;
    }

    public ItemPicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    public ItemPicker addCategory(ItemPickerCategory category) {
        Objects.requireNonNull(category);
        this.categories.add(category);
        return this;
    }

    public ItemPicker categories(List<ItemPickerCategory> categories) {
        Objects.requireNonNull(categories);
        // Clears first, so this replaces whatever addCategory or an earlier call added.
        this.categories.clear();
        this.categories.addAll(categories);
        return this;
    }


    public ItemPicker callback(Consumer<ItemType> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    public ItemPicker cancel(Runnable cancel) {
        // Unlike the entity, game mode and instrument pickers, null is rejected here, so a cancel
        // action can be set but not cleared again.
        this.cancel = Objects.requireNonNull(cancel);
        return this;
    }


    /**
     * Each call builds a new session, so the same builder can be opened again for another player.
     */
    public void open(Player player) {
        Objects.requireNonNull(player);
        validate();

        Component title = this.title != null
                ? this.title
                : Component.text("Pick item");
        List<ItemPickerCategory> categories = this.categories.isEmpty()
                ? ItemPickerCategory.DEFAULT_CATEGORIES
                : this.categories;

        var data = new CatInvPickerService.PickerSession(
                player, title, categories, callback, cancel, null, 0
        );

        WMenus.get().getCatInvPicker().open(data);
    }
}
