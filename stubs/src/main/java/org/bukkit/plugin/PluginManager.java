// Stand-in for the Paper server API: loads plugins from their plugin.yml and hands events to the
// listeners they register.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    /** plugin.yml holds plain "key: value" lines, which Properties reads as they are. */
    public void loadPlugins(Server server) throws Exception {
        var loader = PluginManager.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            var description = new Properties();
            try (InputStream in = url.openStream()) {
                description.load(in);
            }
            var main = Class.forName(description.getProperty("main"), true, loader);
            var plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
            plugin.init(server, description.getProperty("name"));
            plugins.add(plugin);
        }
        for (JavaPlugin plugin : List.copyOf(plugins)) {
            plugin.onEnable();
        }
    }

    public <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return plugins.stream().filter(type::isInstance).map(type::cast).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(type.getName() + " is not loaded"));
    }

    /**
     * The plugin argument is ignored and handlers run in the order they were registered, while
     * Paper also sorts them by EventPriority.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(Map.entry(listener, method));
            }
        }
    }

    public void callEvent(Event event) {
        for (var handler : List.copyOf(handlers)) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception stops this dispatch and reaches the caller, whereas
                    // Paper logs it and still runs the remaining handlers.
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }
}
