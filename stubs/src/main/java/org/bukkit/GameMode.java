// Stand-in for the Paper server API: the game modes.
package org.bukkit;

import net.kyori.adventure.translation.Translatable;

public enum GameMode implements Translatable {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    @Override
    public String translationKey() {
        return "gameMode." + name().toLowerCase();
    }
}
