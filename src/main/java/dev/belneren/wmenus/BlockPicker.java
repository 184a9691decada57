package dev.belneren.wmenus;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;

import org.bukkit.block.BlockType;
import org.bukkit.entity.Player;

/**
 * Picker for a single BlockType grouped into categories. It follows the same flow as BiomePicker.
 */
public final class BlockPicker {

    private Component title;

    public static BlockPicker builder() {
        return new BlockPicker();
    }

    private List<BlockPickerCategory> categories;
    private Consumer<BlockType> callback;
    private Runnable cancel;

    /**
     * Starts empty. BlockPickerCategory.DEFAULT_CATEGORIES is used at open when nothing was added.
     */
    private BlockPicker() {
        this.categories = new LinkedList<>();
    }

    /**
     * Only the callback must be set before open. Title and cancel are optional.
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
    public BlockPicker title(String title) {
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
    public BlockPicker title(Component title) {
        this.title = Objects.requireNonNull(title);
        return this;
    }

    /**
     * Adds a category to the block picker.
     *
     * @param category The category
     * @return This picker for method chaining.
     * @throws NullPointerException If the category is null.
     */
    public BlockPicker addCategory(BlockPickerCategory category) {
        Objects.requireNonNull(category);
        this.categories.add(category);
        return this;
    }

    /**
     * Replaces the categories of the block picker.
     *
     * @param categories The categories
     * @return This picker for method chaining.
     * @throws NullPointerException If the categories are null.
     */
    public BlockPicker categories(List<BlockPickerCategory> categories) {
        // Only the list itself is null-checked. Its elements are not, unlike addCategory.
        Objects.requireNonNull(categories);
        // Clearing first makes this a replace. An empty list falls back to the default categories
        // at open.
        this.categories.clear();
        this.categories.addAll(categories);
        return this;
    }

    /**
     * Sets the callback called when the player selects a block.
     * Has to be set, otherwise the picker will fail to open.
     * <p>
     * The BlockType input is the selected block.
     *
     * @param callback The callback called when the player selects a block
     * @return This picker for method chaining.
     * @throws NullPointerException If the callback is set to null.
     */
    public BlockPicker callback(Consumer<BlockType> callback) {
        this.callback = Objects.requireNonNull(callback);
        return this;
    }

    /**
     * Sets the cancel action. This runnable is triggered when the player cancels the picker.
     *
     * @param cancel The cancel action. Null is allowed for no action at all.
     * @return This picker for method chaining.
     */
    public BlockPicker cancel(Runnable cancel) {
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

        // The default title is not stored, so setting a title after open still works on the next
        // open.
        Component title = this.title;
        if (title == null) {
            title = Component.text("Pick block");
        }

        // The defaults stay in a local, so the field remains empty for later calls.
        List<BlockPickerCategory> categories = this.categories;
        if (categories.isEmpty()) {
            categories = BlockPickerCategory.DEFAULT_CATEGORIES;
        }

        // Same service and session type as BiomePicker. The category objects decide which items
        // are listed.
        var data = new CatButPickerService.PickerSession(player, title, categories, callback, cancel);
        WMenus.get().getCatButPicker().open(data);
    }
}
