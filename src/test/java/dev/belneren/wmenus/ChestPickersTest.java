/*
 * Checks the pickers that list their choices in a chest inventory. Choices fill slots from 0, 45
 * to a page, and the bottom row holds Previous at 45, Cancel at 49 and Next at 53. Tests click
 * slots with player.click and read slot contents from player.shown(). They cover paging, a single
 * category opening the chest at once, clicks being cancelled only while a picker is open, and the
 * dye colour mappings.
 */
package dev.belneren.wmenus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.inventory.ItemType;
import org.junit.jupiter.api.Test;

class ChestPickersTest extends HostTest {

    @Test
    void itemPickerPagesThroughACategoryAndHandsTheClickedItemType() {
        ItemPicker.builder().callback(got::add).cancel(() -> got.add("cancel")).open(player);
        assertTrue(player.shown().endsWith("[Food]\n  button [Ores]\n  button [All]\n  button [Cancel]"));
        player.press("Armor");
        // With several categories, Cancel in a chest returns to the category dialog instead of
        // running cancel; got is still empty at the end.
        player.click(49);
        assertTrue(player.shown().startsWith("[dialog] Pick item\n"));

        player.press("All");
        var all = ItemPickerCategory.ALL.getItemTypes();
        assertTrue(all.size() > 45);
        player.click(53);
        // After Next, page 2 begins with item index 45 in slot 0, labelled by its key value.
        assertTrue(player.shown().contains("slot 0: " + all.get(45).key().value() + "\n"));
        player.click(45);
        // Previous returns to page 1, where slot 3 holds item index 3.
        player.click(3);
        assertEquals(List.of(all.get(3)), got);
    }

    @Test
    void itemPickerWithOneCategoryOpensTheChestAtOnceAndItsButtonCancels() {
        ItemPicker.builder().addCategory(ItemPickerCategory.ORES).callback(got::add).cancel(() -> got.add("cancel"))
                .open(player);
        // A single category skips the category dialog, and the chest is titled "Pick item - Ores".
        assertTrue(player.shown().startsWith("[chest] Pick item - Ores\n  slot 0: coal\n"));
        assertTrue(player.shown().endsWith("slot 49: barrier \"Cancel\""));
        // Here Cancel runs the cancel handler and closes the chest, since there is no category
        // page to return to.
        player.click(49);
        assertEquals(List.of("cancel"), got);
        assertEquals("", player.shown());
    }

    @Test
    void dyeColorPickerHandsTheClickedDye() {
        DyeColorPicker.builder().callback(got::add).open(player);
        player.press("Cool");
        // The Cool category puts blue_dye in slot 2, and clicking it hands DyeColor.BLUE.
        assertTrue(player.shown().contains("slot 2: blue_dye\n"));
        player.click(2);
        assertEquals(List.of(DyeColor.BLUE), got);
    }

    @Test
    void pagingFillsOnlyTheControlsThatLeadSomewhere() {
        var items = new ArrayList<ItemType>();
        for (int i = 0; i < 100; i++) {
            // Makes 100 items by cycling through ItemType.values() indexes 1 to 50, skipping index
            // 0. At 45 a page the pages hold 45, 45 and 10 items.
            items.add(ItemType.values()[1 + i % 50]);
        }
        var hundred = ItemPickerCategory.builder().title("Hundred").itemTypes(items).build();
        ItemPicker.builder().addCategory(hundred).callback(got::add).cancel(() -> {}).open(player);

        assertControls(false, true);
        player.click(53);
        assertControls(true, true);
        player.click(53);
        // The third page has Previous but no Next. Its 10 items fill slots 0 to 9, so slot 9 is
        // shown and slot 10 is not.
        assertControls(true, false);
        assertTrue(player.shown().contains("slot 9: "));
        assertFalse(player.shown().contains("slot 10: "));
        player.click(45);
        assertControls(true, true);
    }

    private void assertControls(boolean previous, boolean next) {
        var shown = player.shown();
        // Previous and Next appear only when told to, while Cancel must appear on every page.
        assertEquals(previous, shown.contains("slot 45: arrow \"Previous\""), shown);
        assertEquals(next, shown.contains("slot 53: arrow \"Next\""), shown);
        assertTrue(shown.contains("slot 49: barrier \"Cancel\""), shown);
    }

    @Test
    void everyClickIsCancelledWhileAPickerIsOpenAndNoneAfterItCloses() {
        player.getInventory().setItem(6, ItemType.RED_DYE.createItemStack());
        DyeColorPicker.builder().addCategory(DyeColorPickerCategory.DARK).callback(got::add).open(player);
        // While the picker is open, clicks are cancelled at raw slot 20 and at 60 alike.
        assertTrue(player.click(20).isCancelled());
        assertTrue(player.click(60).isCancelled());
        player.close();

        player.openInventory(Bukkit.createInventory(null, 27, Component.text("Other plugin")));
        // Once the picker is closed and another plugin's inventory is open, clicks go through and
        // no callback runs.
        assertFalse(player.click(0).isCancelled());
        assertFalse(player.click(30).isCancelled());
        assertEquals(List.of(), got);
    }

    @Test
    void dyeColorMappingsAgreeForAllSixteenColours() {
        var category = DyeColorPickerCategory.ALL;
        assertEquals(16, category.getDyeColors().size());
        for (DyeColor colour : DyeColor.values()) {
            // Every DyeColor survives toItemType followed by toItem, and a non-dye such as ARROW
            // throws IllegalArgumentException.
            assertEquals(colour, category.toItem(category.toItemType(colour)));
        }
        assertThrows(IllegalArgumentException.class, () -> category.toItem(ItemType.ARROW));
    }
}
