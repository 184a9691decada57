// Stand-in for the Paper server API: the type of an item stack.
package org.bukkit;

import org.bukkit.inventory.ItemType;

public final class Material {
    private final ItemType itemType;

    public Material(ItemType itemType) {
        this.itemType = itemType;
    }

    public boolean isAir() {
        return itemType == ItemType.AIR;
    }

    public ItemType asItemType() {
        return itemType;
    }
}
