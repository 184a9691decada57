// Stand-in for the Paper server API: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return Bukkit.getServer().getPluginManager().getPlugin(type);
    }

    /** Called by the server when it loads the plugin, before onEnable. */
    public final void init(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public void onEnable() {
    }

    public final Server getServer() {
        return server;
    }

    @Override
    public final String getName() {
        return name;
    }

    public final Logger getLogger() {
        return Logger.getLogger(name);
    }
}
