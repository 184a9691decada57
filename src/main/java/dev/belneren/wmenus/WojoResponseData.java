/*
 * Gives read access by field name to the values a form collected, casting each stored value to the
 * requested type.
 */
package dev.belneren.wmenus;

import java.time.Duration;
import java.util.Map;
import java.util.Objects;

import org.bukkit.block.BlockType;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemType;

public final class WojoResponseData {
    private final Map<String, Object> map;

    WojoResponseData(Map<String, Object> map) {this.map = Objects.requireNonNull(map);}

    /**
     * An absent key or a stored null returns null, and asking for the wrong type throws
     * ClassCastException.
     */
    public String getText(String key) {return (String) map.get(key);}
    public Boolean getBoolean(String key) {return (Boolean) map.get(key);}
    public Float getFloat(String key) {return (Float) map.get(key);}
    public Duration getDuration(String key) {return (Duration) map.get(key);}
    public ItemType getItemType(String key) {return (ItemType) map.get(key);}
    public EntityType getEntityType(String key) {return (EntityType) map.get(key);}
    public BlockType getBlockType(String key) {return (BlockType) map.get(key);}
}
