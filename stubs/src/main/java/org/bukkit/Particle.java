// Stand-in for the Paper server API: a few particles for each particle category.
package org.bukkit;

public enum Particle {
    BLOCK, BLOCK_MARKER, ITEM, ITEM_SLIME, DUST, DUST_PLUME, EXPLOSION, EXPLOSION_EMITTER, BUBBLE,
    SPLASH, DRIPPING_WATER, FLAME, LAVA, SMOKE, ENCHANT, WITCH, DRAGON_BREATH, PORTAL, HEART, NOTE
}
