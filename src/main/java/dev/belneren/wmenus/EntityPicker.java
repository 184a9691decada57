/*
 * Collects settings for a one-shot entity type choice and hands them to the shared category-based
 * picker service when opened. Setters return this for chaining. The callback is the only required
 * setting, and validate() checks it inside open(). Defaults are filled in only at open time: a
 * missing title becomes "Pick entity" and an empty category list becomes the default categories.
 * The builder's own fields are left unchanged.
 */
package dev.belneren.wmenus;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/** A builder for an entity type picker. */
public final class EntityPicker {
    public static EntityPicker builder() {
        return new EntityPicker();
    }

    private Component title;
    /**
     * Setters append to or replace the contents of this list, which stays non-null; an empty list
     * means the defaults are used.
     */
    private List<EntityPickerCategory> categories = new LinkedList<>();

    private Consumer<EntityType> callback;
    private Runnable cancel;
    private EntityPicker() {
    }

    /**
     * Called first by open(), so a picker without a callback fails with IllegalStateException
     * instead of opening.
     */
    void validate() {
        if (callback == null)
            throw new IllegalStateException("A callback is not provided!");
    }

    public EntityPicker title(String title) {
        Objects.requireNonNull(title);
        // Leading and trailing whitespace is removed, so " Mobs " shows as "Mobs"; the Component
        // overload keeps its text untouched.
        title = title.strip();
        this.title = Component.text(title);
        return this;
    }

    public EntityPicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    public EntityPicker addCategory(EntityPickerCategory category) {
        Objects.requireNonNull(category);
        this.categories.add(category);
        return this;
    }

    public EntityPicker categories(List<EntityPickerCategory> categories) {
        Objects.requireNonNull(categories);
        // Clears before copying, so this replaces categories added earlier rather than adding to
        // them.
        this.categories.clear();
        this.categories.addAll(categories);
        return this;
    }

    public EntityPicker callback(Consumer<EntityType> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    public EntityPicker cancel(Runnable cancel) {
        // Null is accepted here and clears any cancel action set before.
        this.cancel = cancel;
        return this;
    }


    public void open(Player player) {
        Objects.requireNonNull(player);
        validate();

        Component title = this.title != null ? this.title : Component.text("Pick entity");
        List<EntityPickerCategory> categories = this.categories.isEmpty()
                ? EntityPickerCategory.DEFAULT_CATEGORIES
                : this.categories;

        var data = new CatButPickerService.PickerSession(
                player, title, categories, callback, cancel
        );

        WMenus.get().getCatButPicker().open(data);
    }
}
