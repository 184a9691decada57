package dev.belneren.wmenus;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.block.Biome;
import org.bukkit.entity.Player;

public final class BiomePicker {

    private Component title;

    public static BiomePicker builder() {
        return new BiomePicker();
    }

    private List<BiomePickerCategory> categories;
    private Consumer<Biome> callback;
    private Runnable cancel;

    /**
     * Starts empty. An empty list means DEFAULT_CATEGORIES at open.
     */
    private BiomePicker() {
        this.categories = new LinkedList<>();
    }

    /**
     * Only the callback is required. An empty category list and a null title fall back to
     * defaults, and cancel may stay null.
     */
    void validate() {
        if (callback == null) {
            throw new IllegalStateException("A callback is not provided!");
        }
    }


    /**
     * Sets the title. Leading and trailing whitespace is stripped.
     *
     * @param title The title
     * @return This picker for method chaining.
     * @throws NullPointerException If the title is set to null.
     */
    public BiomePicker title(String title) {
        Objects.requireNonNull(title);
        title = title.strip();
        this.title = Component.text(title);
        return this;
    }

    /**
     * Sets the title component.
     *
     * @param title The title component
     * @return This picker for method chaining.
     * @throws NullPointerException If the title is set to null.
     */
    public BiomePicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    /**
     * Adds a category to the biome picker.
     *
     * @param category The category
     * @return This picker for method chaining.
     * @throws NullPointerException If the category is null.
     */
    public BiomePicker addCategory(BiomePickerCategory category) {
        Objects.requireNonNull(category);
        this.categories.add(category);
        return this;
    }

    /**
     * Replaces the categories of the biome picker.
     *
     * @param categories The categories
     * @return This picker for method chaining.
     * @throws NullPointerException If the categories are null.
     */
    public BiomePicker categories(List<BiomePickerCategory> categories) {
        // Only the list itself is null-checked. Its elements are not, unlike addCategory.
        Objects.requireNonNull(categories);
        // Clearing first makes this a replace, not an append. An empty list brings back the
        // default categories at open.
        this.categories.clear();
        this.categories.addAll(categories);
        return this;
    }

    /**
     * Sets the callback called when the player selects a biome.
     * Has to be set, otherwise the picker will fail to open.
     * <p>
     * The Biome input is the selected biome.
     *
     * @param callback The callback called when the player selects a biome
     * @return This picker for method chaining.
     * @throws NullPointerException If the callback is set to null.
     */
    public BiomePicker callback(Consumer<Biome> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    /**
     * Sets the cancel action. This runnable is triggered when the player cancels the picker.
     *
     * @param cancel The cancel action. Null is allowed for no action at all.
     * @return This picker for method chaining.
     */
    public BiomePicker cancel(Runnable cancel) {
        this.cancel = cancel;
        return this;
    }

    /**
     * Opens the picker to the player.
     *
     * @param player The player.
     * @throws NullPointerException  If the player is null.
     * @throws IllegalStateException If any constraints aren't satisfied.
     */
    public void open(Player player) {
        Objects.requireNonNull(player);
        validate();

        Component title = this.title;
        if (title == null) {
            title = Component.text("Pick biome");
        }

        // The defaults are substituted only in this local, so the field stays empty and
        // addCategory after open starts from an empty list.
        List<BiomePickerCategory> categories = this.categories;
        if (categories.isEmpty()) {
            categories = BiomePickerCategory.DEFAULT_CATEGORIES;
        }

        // Biome and block pickers share this service. The category objects supply the items to
        // list.
        var data = new CatButPickerService.PickerSession(player, title, categories, callback, cancel);
        WMenus.get().getCatButPicker().open(data);
    }
}
