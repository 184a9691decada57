// Stand-in for the Paper server API and the game client: a player who is shown dialogs and chests
// as printed text, and whose actions (input, press, click, close) the caller types. After each
// action the server ticks, so tasks the plugin queued run then.
package org.bukkit.entity;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.dialog.DialogResponseView;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.input.DialogInput;
import io.papermc.paper.registry.data.dialog.input.NumberRangeDialogInput;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.dialog.DialogLike;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public final class Player implements HumanEntity, Audience {
    private final Server server;
    private final UUID uniqueId;
    private Dialog dialog;
    private final Map<String, String> inputs = new LinkedHashMap<>();
    private Inventory chest;
    private final Inventory own = new Inventory(36, Component.empty());

    public Player(Server server, String name) {
        this.server = server;
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public void showDialog(DialogLike dialog) {
        this.dialog = (Dialog) dialog;
        inputs.clear();
        for (DialogInput input : this.dialog.base().inputs()) {
            inputs.put(input.key(), input.initial());
        }
        System.out.println(shown());
    }

    /** The player's own inventory, below any open chest. */
    public Inventory getInventory() {
        return own;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        dialog = null;
        chest = inventory;
        System.out.println(shown());
    }

    public void closeInventory() {
        if (chest != null) {
            chest = null;
            server.getPluginManager().callEvent(new InventoryCloseEvent(this));
        }
    }

    /** What the player sees: the shown dialog, else the open chest, as printed. */
    public String shown() {
        var text = new StringBuilder();
        if (dialog != null) {
            text.append("[dialog] ").append(plain(dialog.base().title()));
            dialog.base().body().forEach(body -> text.append("\n  ").append(plain(body.message())));
            for (DialogInput input : dialog.base().inputs()) {
                text.append("\n  input ").append(input.key()).append(" \"").append(plain(input.label()))
                        .append("\" = ").append(inputs.get(input.key()));
                if (input instanceof NumberRangeDialogInput range) {
                    text.append(" (").append(range).append(')');
                }
            }
            for (ActionButton button : dialog.type().buttons()) {
                text.append("\n  button [").append(plain(button.label())).append(']');
                var tooltip = button.tooltip() == null ? "" : plain(button.tooltip());
                if (!tooltip.isEmpty()) {
                    text.append(' ').append(tooltip);
                }
            }
        } else if (chest != null) {
            text.append("[chest] ").append(plain(chest.title()));
            for (int slot = 0; slot < chest.getSize(); slot++) {
                var item = chest.getItem(slot);
                if (item != null) {
                    text.append("\n  slot ").append(slot).append(": ")
                            .append(item.getType().asItemType().key().value());
                    if (item.getItemMeta().displayName() != null) {
                        text.append(" \"").append(plain(item.getItemMeta().displayName())).append('"');
                    }
                }
            }
        }
        return text.toString();
    }

    /** Sets an input of the shown dialog, as the player types or slides it. */
    public void input(String key, String value) {
        if (dialog == null || !inputs.containsKey(key)) {
            throw new IllegalArgumentException("No input " + key + " is shown");
        }
        inputs.put(key, value);
        server.getScheduler().tick();
    }

    /** Presses a button of the shown dialog by its label, which closes the dialog. */
    public void press(String label) {
        var button = dialog == null ? null : dialog.type().buttons().stream()
                .filter(candidate -> plain(candidate.label()).equals(label)).findFirst().orElse(null);
        if (button == null) {
            throw new IllegalArgumentException("No button " + label + " is shown");
        }
        var response = new DialogResponseView(inputs);
        dialog = null;
        if (button.action() != null && !button.action().run(response, this)) {
            System.out.println("[button " + label + " no longer works]");
        }
        server.getScheduler().tick();
    }

    /** Clicks a raw slot: the open chest's slots come first, then the player's own inventory. */
    public InventoryClickEvent click(int rawSlot) {
        if (chest == null) {
            throw new IllegalStateException("No chest is open");
        }
        var item = rawSlot < chest.getSize() ? chest.getItem(rawSlot) : own.getItem(rawSlot - chest.getSize());
        var event = new InventoryClickEvent(this, rawSlot, item);
        server.getPluginManager().callEvent(event);
        server.getScheduler().tick();
        return event;
    }

    /** Closes the open chest, as with Escape. */
    public void close() {
        closeInventory();
        server.getScheduler().tick();
    }

    private static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }
}
