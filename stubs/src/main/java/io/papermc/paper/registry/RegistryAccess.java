// Stand-in for the Paper server API: hands out the server's registries.
package io.papermc.paper.registry;

import java.util.Arrays;

import org.bukkit.Registry;

public final class RegistryAccess {
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();

    private RegistryAccess() {
    }

    public static RegistryAccess registryAccess() {
        return REGISTRY_ACCESS;
    }

    public <T> Registry<T> getRegistry(RegistryKey<T> key) {
        return () -> Arrays.stream(key.entries.get());
    }
}
