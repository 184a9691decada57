package dev.belneren.wmenus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server as the README's start does: WMenus loaded, one player joined. */
abstract class HostTest {
    /** What the callbacks were handed, in order. */
    final List<Object> got = new ArrayList<>();
    Player player;

    @BeforeEach
    void start() throws Exception {
        player = startServer();
    }

    static Player startServer() throws Exception {
        var server = new Server();
        Bukkit.setServer(server);
        server.loadPlugins();
        return server.join("Steve");
    }
}
