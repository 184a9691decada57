package dev.belneren.wmenus;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.ItemType;

/**
 * Represents a category item with the options to pick from within it.
 */
abstract class CatInvPickerCategory {

    protected CatInvPickerCategory() {
    }

    /**
     * Gets the title of the category.
     *
     * @return the title of the category
     */
    public abstract Component getTitle();

    /**
     * Gets the tooltip of the category.
     *
     * @return the tooltip of the category
     */
    public abstract Component getTooltip();

    /**
     * Gets the list of items for this category.
     *
     * @return list of items
     */
    protected abstract List<?> getItems();

    /**
     * Gives the icon type shown for an item. A click only yields the icon's type, so toItem must
     * map it back.
     */
    protected abstract ItemType toItemType(Object item);

    /**
     * Inverse of toItemType, called with the clicked icon's type.
     */
    protected abstract Object toItem(ItemType itemType);
}
