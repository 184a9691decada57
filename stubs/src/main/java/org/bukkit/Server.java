// Stand-in for the Paper server: loads the plugins, runs their tasks and lets players join. There
// is no game world behind it; the player is the text client of org.bukkit.entity.Player.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<World> worlds =
            List.of(new World("world"), new World("world_nether"), new World("world_the_end"));

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    /** Loads every plugin whose plugin.yml is on the class path, then enables them. */
    public void loadPlugins() throws Exception {
        pluginManager.loadPlugins(this);
    }

    public Player join(String name) {
        return new Player(this, name);
    }
}
