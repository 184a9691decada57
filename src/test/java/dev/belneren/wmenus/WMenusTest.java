/*
 * Starts the server through HostTest.startServer with a handler attached to the WMenus logger,
 * then checks the loaded plugin. It checks the plugin's name, that each service getter returns
 * non-null and that the only logged message is the start line. It also checks that clicks are
 * cancelled while one of its chest pickers is open.
 */
package dev.belneren.wmenus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class WMenusTest {

    @Test
    void startLoadsFromPluginYmlCreatesEveryServiceAndRegistersTheChestListener() throws Exception {
        List<String> logged = new ArrayList<>();
        // The handler is attached before the server starts so that the startup message is
        // captured. flush and close have nothing to release.
        Logger.getLogger("WMenus").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        var player = HostTest.startServer();

        var plugin = WMenus.get();
        assertEquals("WMenus", plugin.getName());
        assertNotNull(plugin.getAmountPicker());
        assertNotNull(plugin.getDurationPicker());
        assertNotNull(plugin.getCatInvPicker());
        assertNotNull(plugin.getCatButPicker());
        assertNotNull(plugin.getButPicker());
        assertNotNull(plugin.getConfirmationDialog());
        assertNotNull(plugin.getMessageDialog());
        assertNotNull(plugin.getTextInputDialog());
        assertNotNull(plugin.getWojo());
        assertEquals(List.of("Started WMenus."), logged);

        ItemPicker.builder().addCategory(ItemPickerCategory.ORES).callback(type -> {}).cancel(() -> {})
                .open(player);
        // Opening a chest picker and seeing a click cancelled shows that the chest listener was
        // registered at start.
        assertTrue(player.click(60).isCancelled());
    }
}
