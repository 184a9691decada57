// Stand-in for the Paper server API: one item in a slot, with its display name.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemStack {
    private final ItemType type;
    private ItemMeta meta = new ItemMeta();

    ItemStack(ItemType type) {
        this.type = type;
    }

    public Material getType() {
        return new Material(type);
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }
}
