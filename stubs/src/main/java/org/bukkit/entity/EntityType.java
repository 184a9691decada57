// Stand-in for the Paper server API: the entity types the project names, and a few that are not
// alive or not spawnable.
package org.bukkit.entity;

import net.kyori.adventure.translation.Translatable;

/**
 * Constants without arguments are both alive and spawnable, while ARROW, ITEM, PLAYER and
 * FISHING_BOBBER set each flag themselves; translationKey lowercases the constant name.
 */
public enum EntityType implements Translatable {
    ZOMBIE, ZOMBIE_VILLAGER, HUSK, DROWNED, SKELETON, STRAY, WITHER_SKELETON, BOGGED, CREEPER,
    SPIDER, CAVE_SPIDER, ENDERMAN, SILVERFISH, ENDERMITE, SLIME, MAGMA_CUBE, BLAZE, GHAST, WITCH,
    PHANTOM, SHULKER, VEX, GUARDIAN, ELDER_GUARDIAN, PILLAGER, VINDICATOR, EVOKER, RAVAGER,
    PIGLIN_BRUTE, ZOGLIN, WARDEN, COW, SHEEP, PIG, CHICKEN, HORSE, DONKEY, MULE, CAMEL, LLAMA,
    TRADER_LLAMA, STRIDER, HAPPY_GHAST, RABBIT, CAT, WOLF, FOX, PARROT, BEE, PANDA, TURTLE, GOAT,
    FROG, SNIFFER, ARMADILLO, VILLAGER, WANDERING_TRADER, COD, SALMON, PUFFERFISH, TROPICAL_FISH,
    SQUID, GLOW_SQUID, DOLPHIN, AXOLOTL, TADPOLE, HOGLIN, PIGLIN, ZOMBIFIED_PIGLIN, IRON_GOLEM,
    POLAR_BEAR, ENDER_DRAGON, WITHER,
    ARROW(false, true), ITEM(false, true), PLAYER(true, false), FISHING_BOBBER(false, false);

    private final boolean alive;
    private final boolean spawnable;

    EntityType() {
        this(true, true);
    }

    EntityType(boolean alive, boolean spawnable) {
        this.alive = alive;
        this.spawnable = spawnable;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isSpawnable() {
        return spawnable;
    }

    @Override
    public String translationKey() {
        return "entity.minecraft." + name().toLowerCase();
    }
}
