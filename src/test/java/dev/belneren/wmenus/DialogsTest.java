/*
 * Checks the plain dialogs (confirmation, message, text input), the amount and duration pickers,
 * and the form built from WojoEntry items. Each test opens a dialog for the HostTest player, reads
 * player.shown(), types with player.input(key, value) and presses buttons by label. Single-field
 * dialogs use the input key "value", while the duration picker uses days, hours, minutes and
 * seconds. Validation is covered too: the amount picker's rule messages, the errors shown again
 * after bad typed values, and the exceptions for a missing callback.
 */
package dev.belneren.wmenus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.inventory.ItemType;
import org.junit.jupiter.api.Test;

class DialogsTest extends HostTest {

    @Test
    void confirmationWithYesAloneShowsOneOkButton() {
        ConfirmationDialog.builder().message("Reset?").yes(() -> got.add("yes")).open(player);
        // With only yes set, the dialog shows one OK button under the default title Confirm.
        assertEquals("[dialog] Confirm\n  Reset?\n  button [OK]", player.shown());
        player.press("OK");
        assertEquals(List.of("yes"), got);
    }

    @Test
    void confirmationWithNoAndCancelRunsEachButtonsOwnCallback() {
        for (String label : List.of("Yes", "No", "Cancel")) {
            // Every pass opens a fresh dialog and presses a different label, so got records which
            // handler each button ran, in order.
            ConfirmationDialog.builder().yes(() -> got.add("Yes")).no(() -> got.add("No"))
                    .cancel(() -> got.add("Cancel")).open(player);
            assertTrue(player.shown().endsWith("button [Yes]\n  button [No]\n  button [Cancel]"));
            player.press(label);
        }
        assertEquals(List.of("Yes", "No", "Cancel"), got);
        // A confirmation with no handlers at all throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ConfirmationDialog.builder().open(player));
    }

    @Test
    void messageDialogShowsItsTextAndRunsOk() {
        MessageDialog.builder().title("News").message("Server restarts soon").ok("Got it", () -> got.add("ok"))
                .open(player);
        assertEquals("[dialog] News\n  Server restarts soon\n  button [Got it]", player.shown());
        player.press("Got it");
        assertEquals(List.of("ok"), got);
    }

    @Test
    void textInputHandsTheTypedTextToDoneAndCancelRunsCancel() {
        TextInputDialog.builder().label("Name").initial("Bob").done(got::add).cancel(() -> got.add("cancel"))
                .open(player);
        // The initial text is shown as the field's value. The typed Alice replaces it and is
        // handed to done.
        assertTrue(player.shown().contains("input value \"Name\" = Bob"));
        player.input("value", "Alice");
        player.press("Done");
        TextInputDialog.builder().done(got::add).cancel(() -> got.add("cancel")).open(player);
        // Cancel on the second dialog runs cancel and not done.
        player.press("Cancel");
        assertEquals(List.of("Alice", "cancel"), got);
    }

    @Test
    void amountPickerUpToAThousandValuesShowsASliderAndHandsItsValue() {
        // 0 to 10 in steps of 0.5 gives 21 values, so a slider is shown.
        AmountPicker.builder().start(0).end(10).step(0.5f).initial(2).callback(got::add).open(player);
        assertTrue(player.shown().contains("input value \"Amount\" = 2.0 (slider 0.0 to 10.0, step 0.5)"));
        player.input("value", "3.5");
        player.press("Confirm");
        assertEquals(List.of(3.5f), got);
    }

    @Test
    void amountPickerTextFieldReopensWithTheMatchingErrorUntilAGoodValue() {
        // 0 to 5000 in steps of 5 gives 1001 values, so the amount is a plain field with no slider
        // suffix. Its value defaults to 1.0.
        AmountPicker.builder().start(0).end(5000).step(5).callback(got::add).open(player);
        assertTrue(player.shown().contains("input value \"Amount\" = 1.0\n"));
        for (String[] typed : new String[][] {
                {"6000", "Amount must be between 0.0 and 5000.0."},
                {"12", "Amount must increase by steps of 5.0."},
                {"abc", "Please enter a valid number."}}) {
            player.input("value", typed[0]);
            player.press("Confirm");
            // Each bad entry reopens the dialog with the matching error as the first body line and
            // hands nothing. 6000 is out of range, 12 is not a multiple of 5 from 0, and abc is
            // not a number.
            assertTrue(player.shown().startsWith("[dialog] Pick value\n  " + typed[1] + "\n"), typed[0]);
        }
        assertEquals(List.of(), got);
        player.input("value", "35");
        player.press("Confirm");
        AmountPicker.builder().end(1000).step(0.1f).callback(got::add).open(player);
        // 0 to 1000 in steps of 0.1 is also a text field, and 12.7 passes the step check even
        // though 0.1 is not exact as a float.
        player.input("value", "12.7");
        player.press("Confirm");
        assertEquals(List.of(35f, 12.7f), got);
    }

    @Test
    void amountPickerValidateRules() {
        assertEquals("end < start", invalid(AmountPicker.builder().start(5).end(4).callback(got::add)));
        assertEquals("step <= 0", invalid(AmountPicker.builder().step(0).callback(got::add)));
        // With start 2 the default initial of 1 falls below the start. With initial 101 it exceeds
        // the default end.
        assertEquals("initial < start", invalid(AmountPicker.builder().start(2).callback(got::add)));
        assertEquals("initial > end", invalid(AmountPicker.builder().initial(101).callback(got::add)));
        assertEquals("A callback is not provided!", invalid(AmountPicker.builder()));
        // A range with start, end and initial all equal is valid.
        AmountPicker.builder().start(3).end(3).initial(3).callback(got::add).validate();
    }

    private static String invalid(AmountPicker picker) {
        // Returns the message of the IllegalStateException that validate throws.
        return assertThrows(IllegalStateException.class, picker::validate).getMessage();
    }

    @Test
    void durationPickerSplitsTheInitialValueUnderTheCallersTitleAndHandsTheSum() {
        // 90061 s is 86400 + 3600 + 60 + 1, so the days, hours, minutes and seconds fields each
        // start at 1.0. Setting hours to 5 hands P1DT5H1M1S.
        DurationPicker.builder().title("Ban for").initial(Duration.ofSeconds(90061)).callback(got::add)
                .open(player);
        var shown = player.shown();
        assertTrue(shown.startsWith("[dialog] Ban for\n"));
        for (String unit : List.of("days \"Days\"", "hours \"Hours\"", "minutes \"Minutes\"", "seconds \"Seconds\"")) {
            assertTrue(shown.contains(unit + " = 1.0"), unit);
        }
        player.input("hours", "5");
        player.press("Confirm");
        assertEquals(List.of(Duration.parse("P1DT5H1M1S")), got);
    }

    @Test
    void durationPickerBranchesOnInitialAndAllowNull() {
        DurationPicker.builder().callback(got::add).open(player);
        assertTrue(player.shown().contains("seconds \"Seconds\" = 1.0"));
        // Without allowNull there is no Remove duration button, and the seconds field defaults to
        // 1.0.
        assertFalse(player.shown().contains("Remove duration"));

        DurationPicker.builder().title("Cooldown").allowNull(true).callback(got::add).open(player);
        // With allowNull and no initial value, the dialog first shows an intro page with Set
        // Duration and Cancel.
        assertEquals("[dialog] Cooldown\n  No duration selected.\n  button [Set Duration] Select a duration.\n"
                + "  button [Cancel] Cancel duration selection.", player.shown());
        player.press("Set Duration");
        assertTrue(player.shown().startsWith("[dialog] Cooldown\n"));
        assertTrue(player.shown().contains("seconds \"Seconds\" = 1.0"));
        player.press("Remove duration");
        // Remove duration hands null. singletonList is used because List.of rejects null elements.
        assertEquals(Collections.singletonList(null), got);
    }

    @Test
    void wojoFormOpensEachPickerTitledOrNotAndHandsThePicksOnOk() {
        List<WojoResponseData> responses = new ArrayList<>();
        WojoDialog.builder().title("Kit")
                .addEntry(WojoEntry.amount("count").end(64).title("Count"))
                .addEntry(WojoEntry.duration("cooldown").allowNull(true))
                .addEntry(WojoEntry.item("icon").addCategory(ItemPickerCategory.ORES).title("Icon"))
                .callback(responses::add).cancel(() -> got.add("cancel")).open(player);

        // The form shows each entry as a "Name: value" button. Pressing one opens that entry's
        // picker under the entry's title.
        player.press("Amount: 1.0");
        assertTrue(player.shown().startsWith("[dialog] Count\n"));
        player.input("value", "5");
        player.press("Confirm");
        player.press("Duration: None");
        // An entry without a title falls back to the picker's own default title.
        assertTrue(player.shown().startsWith("[dialog] Pick duration\n"), "an untitled entry");
        player.press("Set Duration");
        player.input("hours", "1");
        player.input("minutes", "30");
        player.input("seconds", "0");
        player.press("Confirm");
        player.press("Item: None");
        // The item entry keeps only the Ores category, in which diamond sits at slot 6.
        assertTrue(player.shown().contains("slot 6: diamond"));
        player.click(6);
        // After each pick the form returns with the new values in its labels.
        assertTrue(player.shown().contains("button [Amount: 5.0]\n  button [Duration: 01h 30m]\n"
                + "  button [Item: item.minecraft.diamond]\n"));
        player.press("OK");

        // OK hands one response that reads each value back by entry key with a typed getter.
        assertEquals(5f, responses.get(0).getFloat("count"));
        assertEquals(Duration.ofMinutes(90), responses.get(0).getDuration("cooldown"));
        assertEquals(ItemType.DIAMOND, responses.get(0).getItemType("icon"));
        WojoDialog.builder().callback(responses::add).cancel(() -> got.add("cancel")).open(player);
        // An empty form still opens, and its Cancel runs the cancel handler.
        player.press("Cancel");
        assertEquals(List.of("cancel"), got);
    }

    @Test
    void wojoDurationLabelFormat() {
        var entry = WojoEntry.duration("d");
        // Units are two-digit and zero units are left out, so 3600 s gives "01h". A zero duration
        // gives "00s" and null gives "None".
        assertEquals("Duration: 01d 01h 01m 01s", label(entry, Duration.ofSeconds(90061)));
        assertEquals("Duration: 01h", label(entry, Duration.ofSeconds(3600)));
        assertEquals("Duration: 00s", label(entry, Duration.ZERO));
        assertEquals("Duration: None", label(entry, null));
    }

    private static String label(WojoEntry entry, Object value) {
        // Flattens the entry's label for a value to plain text.
        return PlainTextComponentSerializer.plainText().serialize(entry.toLabelVal(value));
    }
}
