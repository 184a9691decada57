/*
 * Checks the pickers that show one button per choice on a single dialog. Each test builds a
 * picker, opens it for the player that HostTest sets up, and compares player.shown() with the
 * expected text: the title, one line per choice with its label and tooltip, and a closing Back
 * button. It then presses a label and checks what the callback or cancel handler appended to got.
 * The last test covers opening without a callback.
 */
package dev.belneren.wmenus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.Instrument;
import org.bukkit.Rotation;
import org.bukkit.WeatherType;
import org.bukkit.block.structure.Mirror;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ButtonPickersTest extends HostTest {

    @Test
    void difficultyPickerOffersTheDefaultsByTranslationKey() {
        // A cancel handler is set here, but pressing a choice runs only the callback, so got ends
        // up holding HARD alone.
        DifficultyPicker.builder().callback(got::add).cancel(() -> got.add("cancel")).open(player);
        assertEquals("[dialog] Pick difficulty"
                + "\n  button [options.difficulty.peaceful] Select options.difficulty.peaceful difficulty"
                + "\n  button [options.difficulty.easy] Select options.difficulty.easy difficulty"
                + "\n  button [options.difficulty.normal] Select options.difficulty.normal difficulty"
                + "\n  button [options.difficulty.hard] Select options.difficulty.hard difficulty"
                + "\n  button [Back]", player.shown());
        player.press("options.difficulty.hard");
        assertEquals(List.of(Difficulty.HARD), got);
    }

    @Test
    void gameModePickerKeepsAddedDuplicates() {
        // Adding the same mode twice gives two identical buttons. A single press still hands one
        // value, so got holds one CREATIVE.
        GameModePicker.builder().addGameMode(GameMode.CREATIVE).addGameMode(GameMode.CREATIVE).callback(got::add)
                .open(player);
        assertEquals("[dialog] Pick game mode\n  button [gameMode.creative] Select gameMode.creative"
                + "\n  button [gameMode.creative] Select gameMode.creative\n  button [Back]", player.shown());
        player.press("gameMode.creative");
        assertEquals(List.of(GameMode.CREATIVE), got);
    }

    @Test
    void instrumentPickerHandsThePickedInstrument() {
        InstrumentPicker.builder().callback(got::add).open(player);
        // Only the first two buttons are compared, so this holds whatever instruments follow them.
        assertTrue(player.shown().startsWith("[dialog] Pick instrument\n  button [Piano] Select Piano instrument\n"
                + "  button [Bass Drum] Select Bass Drum instrument\n"));
        player.press("Bass Drum");
        assertEquals(List.of(Instrument.BASS_DRUM), got);
    }

    @Test
    void mirrorPickerBackRunsCancel() {
        MirrorPicker.builder().callback(got::add).cancel(() -> got.add("cancel")).open(player);
        assertEquals("[dialog] Pick mirror\n  button [None] Select None mirror"
                + "\n  button [Left Right] Select Left Right mirror"
                + "\n  button [Front Back] Select Front Back mirror\n  button [Back]", player.shown());
        // Back runs the cancel handler and not the callback, so got holds just the "cancel"
        // marker.
        player.press("Back");
        assertEquals(List.of("cancel"), got);
    }

    @Test
    void rotationPickerOffersOnlyTheSetRotations() {
        // rotations(list) replaces what addRotation put in before it, which is why FLIPPED is
        // missing from the expected buttons.
        RotationPicker.builder().addRotation(Rotation.FLIPPED)
                .rotations(List.of(Rotation.CLOCKWISE_45, Rotation.COUNTER_CLOCKWISE_45)).callback(got::add)
                .open(player);
        assertEquals("[dialog] Pick rotation\n  button [Clockwise 45] Select Clockwise 45 rotation"
                + "\n  button [Counter Clockwise 45] Select Counter Clockwise 45 rotation\n  button [Back]",
                player.shown());
        player.press("Clockwise 45");
        assertEquals(List.of(Rotation.CLOCKWISE_45), got);
    }

    @Test
    void weatherPickerHandsThePickAndBackWithoutCancelDoesNothing() {
        // The title " Sky " is shown as "Sky", so surrounding spaces are trimmed before display.
        WeatherPicker.builder().title(" Sky ").callback(got::add).open(player);
        assertEquals("[dialog] Sky\n  button [Clear] Select Clear weather\n  button [Rain] Select Rain weather"
                + "\n  button [Back]", player.shown());
        player.press("Rain");
        // This second picker has no cancel handler, so its Back only closes the dialog (shown
        // becomes "") and adds nothing to got. got therefore keeps just the DOWNFALL that the Rain
        // button handed.
        WeatherPicker.builder().callback(got::add).open(player);
        player.press("Back");
        assertEquals(List.of(WeatherType.DOWNFALL), got);
        assertEquals("", player.shown());
    }

    @Test
    void pickersWithoutACallbackThrow() {
        for (Executable open : List.<Executable>of(
                () -> DifficultyPicker.builder().open(player), () -> GameModePicker.builder().open(player),
                () -> InstrumentPicker.builder().open(player), () -> MirrorPicker.builder().open(player),
                () -> RotationPicker.builder().open(player), () -> WeatherPicker.builder().open(player))) {
            // Each of the six builders must throw IllegalStateException with this exact message.
            assertEquals("A callback is not provided!", assertThrows(IllegalStateException.class, open).getMessage());
        }
        // Nothing is shown afterwards, so the missing callback is caught before any dialog reaches
        // the player.
        assertEquals("", player.shown());
    }
}
