// Stand-in for the Paper server API: the weather a player can see.
package org.bukkit;

public enum WeatherType {
    CLEAR, DOWNFALL
}
