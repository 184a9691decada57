/*
 * Checks the pickers that first show a dialog of category buttons and, once one is pressed, a
 * dialog of that category's choices. A shared helper walks every default category of a picker: it
 * checks the category page each time and checks that the category opens a page with choices. Each
 * picker test then presses one category and one choice and checks the value handed to got. Later
 * tests cover Back with one or several categories, and the registry filters behind ALL and the
 * sound categories.
 */
package dev.belneren.wmenus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.block.Biome;
import org.bukkit.block.BlockType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class CategoryPickersTest extends HostTest {

    /** Opens the picker once for each default category and checks that the category lists something. */
    private void assertEachDefaultListsSomething(Runnable open, List<? extends CatButPickerCategory> defaults) {
        // Builds the expected tail of the category page in list order: "\n  button [title]" for
        // each category, plus its tooltip when it has one.
        var offered = new StringBuilder();
        for (var category : defaults) {
            offered.append("\n  button [").append(plain(category.getTitle())).append(']').append(tooltip(category));
        }
        for (var category : defaults) {
            // The picker is reopened for every category, because pressing a category leaves the
            // category page.
            open.run();
            // The category page must end with exactly these buttons followed by Cancel. The shown
            // text is the failure message.
            assertTrue(player.shown().endsWith(offered + "\n  button [Cancel]"), player.shown());
            player.press(plain(category.getTitle()));
            // Splitting on "button [" yields more than two pieces only when at least two buttons
            // are shown. For example, "[dialog] X\n  button [A]\n  button [Back]" splits into 3,
            // so the page holds at least one choice besides its closing button.
            assertTrue(player.shown().split("button \\[").length > 2, player.shown());
        }
    }

    private static String tooltip(CatButPickerCategory category) {
        // A null or empty tooltip adds nothing. Otherwise the text follows the label after one
        // space, the way shown() prints "button [label] tooltip".
        var text = category.getTooltip() == null ? "" : plain(category.getTooltip());
        return text.isEmpty() ? "" : " " + text;
    }

    private static String plain(net.kyori.adventure.text.Component component) {
        // Flattens a component to plain text, so titles and tooltips can be compared with the text
        // lines of shown().
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    @Test
    void biomePickerHandsThePickedBiome() {
        Runnable open = () -> BiomePicker.builder().callback(got::add).open(player);
        assertEachDefaultListsSomething(open, BiomePickerCategory.DEFAULT_CATEGORIES);
        // The helper leaves the last category's choice page open. Back returns to the category
        // list here because there are several categories.
        player.press("Back");
        player.press("Nether");
        assertTrue(player.shown().startsWith("[dialog] Pick biome - Nether\n"));
        // Biome buttons are labelled by their translation key, and the pick hands the matching
        // Biome.
        player.press("biome.minecraft.basalt_deltas");
        assertEquals(List.of(Biome.BASALT_DELTAS), got);
    }

    @Test
    void blockPickerOffersOnlyTheAddedCategories() {
        Runnable open = () -> BlockPicker.builder().callback(got::add).open(player);
        assertEachDefaultListsSomething(open, BlockPickerCategory.DEFAULT_CATEGORIES);
        // addCategory replaces the defaults: only Ores and Wood appear, followed by Cancel, and
        // neither has a tooltip.
        BlockPicker.builder().addCategory(BlockPickerCategory.ORES).addCategory(BlockPickerCategory.WOOD)
                .callback(got::add).open(player);
        assertEquals("[dialog] Pick block\n  button [Ores]\n  button [Wood]\n  button [Cancel]", player.shown());
        player.press("Ores");
        player.press("block.minecraft.ancient_debris");
        assertEquals(List.of(BlockType.ANCIENT_DEBRIS), got);
    }

    @Test
    void enchantmentPickerHandsThePickedEnchantment() {
        Runnable open = () -> EnchantmentPicker.builder().callback(got::add).open(player);
        assertEachDefaultListsSomething(open, EnchantmentPickerCategory.DEFAULT_CATEGORIES);
        open.run();
        player.press("Bow");
        // The label carries " 5" after the translation key, yet the callback hands only
        // Enchantment.POWER.
        player.press("enchantment.minecraft.power 5");
        assertEquals(List.of(Enchantment.POWER), got);
    }

    @Test
    void entityPickerHandsThePickedEntityType() {
        Runnable open = () -> EntityPicker.builder().callback(got::add).open(player);
        assertEachDefaultListsSomething(open, EntityPickerCategory.DEFAULT_CATEGORIES);
        open.run();
        player.press("Bosses");
        player.press("entity.minecraft.wither");
        assertEquals(List.of(EntityType.WITHER), got);
    }

    @Test
    void particlePickerHandsThePickedParticle() {
        Runnable open = () -> ParticlePicker.builder().callback(got::add).cancel(() -> {}).open(player);
        assertEachDefaultListsSomething(open, ParticlePickerCategory.DEFAULT_CATEGORIES);
        open.run();
        player.press("Water");
        player.press("Dripping Water");
        assertEquals(List.of(Particle.DRIPPING_WATER), got);
    }

    @Test
    void soundPickerHandsThePickedSound() {
        Runnable open = () -> SoundPicker.builder().callback(got::add).open(player);
        assertEachDefaultListsSomething(open, SoundPickerCategory.DEFAULT_CATEGORIES);
        open.run();
        player.press("Hostile");
        // The sound label is its enum name with underscores turned to spaces and words in title
        // case: ENTITY_ZOMBIE_AMBIENT becomes "Entity Zombie Ambient".
        player.press("Entity Zombie Ambient");
        assertEquals(List.of(Sound.ENTITY_ZOMBIE_AMBIENT), got);
    }

    @Test
    void worldPickerHandsThePickedWorldAndBackCancels() {
        WorldPicker.builder().callback(got::add).cancel(() -> got.add("cancel")).open(player);
        // Server Worlds is the only category, so its page closes with Back rather than returning
        // to a Cancel list.
        player.press("Server Worlds");
        assertEquals("[dialog] Pick world - Server Worlds\n  button [world]\n  button [world_nether]\n"
                + "  button [world_the_end]\n  button [Back]", player.shown());
        player.press("world_nether");
        WorldPicker.builder().callback(got::add).cancel(() -> got.add("cancel")).open(player);
        player.press("Server Worlds");
        player.press("Back");
        // The first run hands the world at index 1 (world_nether). The second run's Back runs
        // cancel, so got holds that world and then "cancel".
        assertEquals(List.of(Bukkit.getWorlds().get(1), "cancel"), got);
    }

    @Test
    void backReturnsToTheCategoriesOrWithASingleCategoryCancels() {
        BiomePicker.builder().addCategory(BiomePickerCategory.CAVES).addCategory(BiomePickerCategory.END)
                .callback(got::add).cancel(() -> got.add("cancel")).open(player);
        player.press("End");
        // With two categories, Back from End's page returns to the category page and runs no
        // handler, so got stays empty.
        player.press("Back");
        assertEquals("[dialog] Pick biome\n  button [Caves]\n  button [End]\n  button [Cancel]", player.shown());
        assertEquals(List.of(), got);

        BiomePicker.builder().addCategory(BiomePickerCategory.CAVES).callback(got::add)
                .cancel(() -> got.add("cancel")).open(player);
        // Even a single category is first shown as a category button. Back from its page closes
        // everything (shown becomes "") and runs cancel.
        player.press("Caves");
        player.press("Back");
        assertEquals("", player.shown());
        assertEquals(List.of("cancel"), got);
    }

    @Test
    void allCategoriesFilterTheRegistries() {
        var blocks = BlockPickerCategory.ALL.getBlockTypes();
        assertFalse(blocks.contains(BlockType.AIR));
        // ALL holds every BlockType except AIR: the count is one less than values() and AIR is
        // absent.
        assertEquals(BlockType.values().length - 1, blocks.size());

        var entities = EntityPickerCategory.ALL.getEntityTypes();
        // ALL keeps living mobs such as ZOMBIE but leaves out ARROW, PLAYER and FISHING_BOBBER.
        assertTrue(entities.contains(EntityType.ZOMBIE));
        assertFalse(entities.contains(EntityType.ARROW));
        assertFalse(entities.contains(EntityType.PLAYER));
        assertFalse(entities.contains(EntityType.FISHING_BOBBER));
    }

    @Test
    void soundCategoriesTakeTheSoundsOfTheirPrefix() {
        // MASTER's empty prefix matches every sound. MUSIC and RECORDS share "MUSIC_", and
        // HOSTILE, NEUTRAL and PLAYERS share "ENTITY_".
        var prefixes = Map.ofEntries(Map.entry(SoundCategory.MASTER, ""), Map.entry(SoundCategory.MUSIC, "MUSIC_"),
                Map.entry(SoundCategory.RECORDS, "MUSIC_"), Map.entry(SoundCategory.WEATHER, "WEATHER_"),
                Map.entry(SoundCategory.BLOCKS, "BLOCK_"), Map.entry(SoundCategory.HOSTILE, "ENTITY_"),
                Map.entry(SoundCategory.NEUTRAL, "ENTITY_"), Map.entry(SoundCategory.PLAYERS, "ENTITY_"),
                Map.entry(SoundCategory.AMBIENT, "AMBIENT_"), Map.entry(SoundCategory.VOICE, "VOICE_"),
                Map.entry(SoundCategory.UI, "UI_"));
        for (int i = 0; i < SoundCategory.values().length; i++) {
            var prefix = prefixes.get(SoundCategory.values()[i]);
            var expected = List.of(Sound.values()).stream().filter(s -> s.name().startsWith(prefix)).toList();
            // Index i pairs DEFAULT_CATEGORIES with SoundCategory.values(), so the two must stay
            // in the same order. The expected list keeps the order of Sound.values(), and the
            // prefix names any category that fails.
            assertEquals(expected, SoundPickerCategory.DEFAULT_CATEGORIES.get(i).getSounds(), prefix);
        }
    }
}
