package dev.belneren.wmenus;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

/** Starts the stand-in server as the README's start does: WMenus loaded, one player joined. */
final class Host {
    private Host() {
    }

    static Player start() throws Exception {
        var server = new Server();
        Bukkit.setServer(server);
        server.loadPlugins();
        return server.join("Steve");
    }
}
