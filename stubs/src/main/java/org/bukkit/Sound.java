// Stand-in for the Paper server API: a few sounds for each sound category. No game sound starts
// with VOICE_, so VOICE_CHAT stands in for that category.
package org.bukkit;

public enum Sound {
    MUSIC_GAME, MUSIC_DISC_CAT, WEATHER_RAIN, WEATHER_RAIN_ABOVE, BLOCK_STONE_BREAK, BLOCK_CHEST_OPEN,
    ENTITY_ZOMBIE_AMBIENT, ENTITY_COW_AMBIENT, ENTITY_PLAYER_LEVELUP, AMBIENT_CAVE, VOICE_CHAT,
    UI_BUTTON_CLICK, UI_TOAST_IN
}
