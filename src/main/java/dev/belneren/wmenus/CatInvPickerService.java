/*
 * Lets a player pick one item from categorised lists: a Paper dialog chooses the category, then a
 * 54-slot chest shows that category's items 45 at a time with Previous, Back/Cancel and Next
 * controls on the bottom row. Each time a page is shown, the viewed category and page are stored
 * per player in the sessions map. The click and close handlers use that entry to recognise picker
 * inventories, cancel clicks in them, and navigate or deliver the pick.
 */
package dev.belneren.wmenus;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ItemType;
import org.bukkit.plugin.Plugin;

final class CatInvPickerService implements Listener {

    /**
     * Slots 0-44 hold items; the bottom row holds the controls at 45, 49 and 53.
     */
    private static final int PAGE_SIZE = 45; // 5 rows per page

    /**
     * category and page describe the inventory currently shown; the paging open stores a copy with
     * them set, and onClick reads that copy.
     */
    record PickerSession(Player player, Component title,
                         List<? extends CatInvPickerCategory> categories,
                         Consumer callback, Runnable cancel,
                         CatInvPickerCategory category, int page) {
    }

    private final Plugin plugin;
    /**
     * Keyed by player UUID; onClick ignores players without an entry, and every inventory close
     * removes it.
     */
    private final Map<UUID, PickerSession> sessions = new HashMap<>();

    CatInvPickerService(Plugin plugin) {
        this.plugin = Objects.requireNonNull(plugin);
    }

    void open(PickerSession session) {
        // If only 1 category is provided, directly open it (page 0).
        if (session.categories.size() == 1) {
            open(session, session.categories.get(0), 0);
            return;
        }

        var buttons = new ArrayList<ActionButton>();

        for (var category : session.categories) {
            var button = ActionButton.builder(category.getTitle())
                    .tooltip(category.getTooltip())
                    .width(220)
                    .action(DialogAction.customClick(
                            (view, audience) -> open(session, category, 0),
                            ClickCallback.Options.builder().uses(1).build()
                    ))
                    .build();
            buttons.add(button);
        }

        var cancel = ActionButton.builder(Component.text("Cancel"))
                .width(120)
                .action(DialogAction.customClick(
                        (view, audience) -> {
                            if (session.cancel != null) {
                                Bukkit.getScheduler().runTask(plugin, () -> session.cancel.run());
                            }
                        },
                        ClickCallback.Options.builder().uses(1).build()
                ))
                .build();
        buttons.add(cancel);

        var dialog = Dialog.create(builder -> builder.empty()
                .base(DialogBase.builder(session.title).canCloseWithEscape(true).build())
                .type(DialogType.multiAction(buttons).columns(1).build())
        );

        session.player.showDialog(dialog);
    }

    private void open(PickerSession session, CatInvPickerCategory category, int page) {
        var items = category.getItems();

        // Pages count from 0: 100 items give maxPage (100-1)/45 = 2, and an empty list still has
        // page 0, which shows only the controls.
        var maxPage = items.isEmpty() ? 0 : (items.size() - 1) / PAGE_SIZE;
        // Clamps requested pages, so -1 from Previous becomes 0 and 3 past the end becomes
        // maxPage.
        var safePage = Math.max(0, Math.min(page, maxPage));

        // Keep the session in sync with the currently viewed category/page
        sessions.put(session.player.getUniqueId(),
                new PickerSession(session.player, session.title, session.categories, session.callback, session.cancel, category, safePage));

        var inv = Bukkit.createInventory(null, 54,
                Component.text().append(session.title()).append(Component.text(" - ")).append(category.getTitle()).build()
        );

        // On page 2 of 100 items this covers indexes 90 to 99, placed in slots 0 to 9.
        var startIdx = safePage * PAGE_SIZE;
        var endIdx = Math.min(startIdx + PAGE_SIZE, items.size());

        int slot = 0;
        for (var i = startIdx; i < endIdx; i++) {
            // Each item appears as a stack of the type toItemType returns; onClick turns the
            // clicked stack's type back into an item with toItem.
            inv.setItem(slot++, category.toItemType(items.get(i)).createItemStack());
        }

        // Arrows appear only when a page exists in that direction; otherwise slots 45 and 53 stay
        // empty and clicks there stop at the air check in onClick.
        if (safePage > 0) {
            inv.setItem(45, namedItem(ItemType.ARROW, Component.text("Previous")));
        }

        if (safePage < maxPage) {
            inv.setItem(53, namedItem(ItemType.ARROW, Component.text("Next")));
        }

        // If the picker started in a single-category shortcut, we don't have a category-select dialog,
        // so the back button becomes a cancel.
        inv.setItem(49, namedItem(ItemType.BARRIER,
                Component.text(session.categories.size() == 1 ? "Cancel" : "Back"))
        );

        session.player.openInventory(inv);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        var session = sessions.get(player.getUniqueId());
        if (session == null) return;

        // Cancelling every click, including clicks in the player's own inventory, keeps items from
        // being moved while the picker is open.
        event.setCancelled(true);

        var clicked = event.getCurrentItem();
        if (clicked == null || clicked.getType().isAir()) return;

        // Raw slots 0-53 are the chest; the player's inventory starts at 54, and its items are
        // not picks.
        var slot = event.getRawSlot();
        if (slot > 53) return;

        // Navigation removes the entry and closes the inventory before reopening; reopening stores
        // a new entry with the updated category and page.
        if (slot == 45) {
            // Previous page
            sessions.remove(player.getUniqueId());
            player.closeInventory();
            open(session, session.category(), session.page() - 1);
            return;
        }

        if (slot == 53) {
            // Next page
            sessions.remove(player.getUniqueId());
            player.closeInventory();
            open(session, session.category(), session.page() + 1);
            return;
        }

        if (slot == 49) {
            // Back / Cancel
            sessions.remove(player.getUniqueId());
            player.closeInventory();

            // With one category the category dialog was skipped, so this runs cancel instead of
            // returning to it.
            if (session.categories.size() == 1) {
                if (session.cancel != null) {
                    Bukkit.getScheduler().runTask(plugin, () -> session.cancel.run());
                }
            } else {
                open(session);
            }
            return;
        }

        // A null result leaves the picker open and the click cancelled.
        var type = clicked.getType().asItemType();
        if (type == null) return;

        sessions.remove(player.getUniqueId());
        player.closeInventory();

        var item = session.category.toItem(type);
        // The item is resolved now but delivered on a later tick through the scheduler, after the
        // inventory has closed.
        Bukkit.getScheduler().runTask(plugin, () -> session.callback().accept(item));
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        // Any close, including Escape, clears the entry so later clicks in other inventories are
        // not treated as picks.
        sessions.remove(event.getPlayer().getUniqueId());
    }

    private ItemStack namedItem(ItemType material, Component name) {
        var stack = material.createItemStack();
        // The meta is a copy, so it must be written back with setItemMeta for the name to show.
        var meta = stack.getItemMeta();
        meta.displayName(name);
        stack.setItemMeta(meta);
        return stack;
    }
}
