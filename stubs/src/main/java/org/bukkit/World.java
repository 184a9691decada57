// Stand-in for the Paper server API: a loaded world, known by its name.
package org.bukkit;

public final class World {
    private final String name;

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
