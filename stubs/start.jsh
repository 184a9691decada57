// Starts the stand-in server, loads and enables WMenus through its plugin.yml and joins one player.
import dev.belneren.wmenus.*;
import java.time.Duration;
import net.kyori.adventure.text.Component;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.structure.Mirror;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemType;

var server = new Server();
Bukkit.setServer(server);
server.loadPlugins();
var player = server.join("Steve");
