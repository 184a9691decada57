// Stand-in for the Paper server API: the world difficulties.
package org.bukkit;

import net.kyori.adventure.translation.Translatable;

public enum Difficulty implements Translatable {
    PEACEFUL, EASY, NORMAL, HARD;

    @Override
    public String translationKey() {
        return "options.difficulty." + name().toLowerCase();
    }
}
