// Stand-in for the Paper server API: the enchantments the project names, with their highest levels.
package org.bukkit.enchantments;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.translation.Translatable;

/**
 * Each enchantment carries its highest level as a constant, and displayName appends the level as
 * plain digits at every level, whereas Paper gives the game's name with a translated numeral and
 * leaves it out when the highest level is 1.
 */
public enum Enchantment implements Translatable {
    PROTECTION(4), FIRE_PROTECTION(4), BLAST_PROTECTION(4), PROJECTILE_PROTECTION(4), THORNS(3),
    BINDING_CURSE(1), VANISHING_CURSE(1), RESPIRATION(3), AQUA_AFFINITY(1), FEATHER_FALLING(4),
    DEPTH_STRIDER(3), FROST_WALKER(2), SOUL_SPEED(3), SWIFT_SNEAK(3), SHARPNESS(5), SMITE(5),
    BANE_OF_ARTHROPODS(5), KNOCKBACK(2), FIRE_ASPECT(2), LOOTING(3), SWEEPING_EDGE(3), DENSITY(5),
    BREACH(4), WIND_BURST(3), EFFICIENCY(5), SILK_TOUCH(1), UNBREAKING(3), FORTUNE(3), MENDING(1),
    POWER(5), PUNCH(2), FLAME(1), INFINITY(1), QUICK_CHARGE(3), PIERCING(4), MULTISHOT(1),
    LUCK_OF_THE_SEA(3), LURE(3), LOYALTY(3), IMPALING(5), RIPTIDE(3), CHANNELING(1);

    private final int maxLevel;

    Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public Component displayName(int level) {
        return Component.translatable(this).append(Component.text(" " + level));
    }

    @Override
    public String translationKey() {
        return "enchantment.minecraft." + name().toLowerCase();
    }
}
