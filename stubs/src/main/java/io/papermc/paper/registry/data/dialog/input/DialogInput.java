// Stand-in for the Paper server API: a text field of a dialog, keyed for its response.
package io.papermc.paper.registry.data.dialog.input;

import net.kyori.adventure.text.Component;

/**
 * Text and slider inputs share this class and one builder, whose build gives a plain DialogInput
 * without a range and a NumberRangeDialogInput with one; Paper instead has separate input types,
 * each with a builder of its own.
 */
public class DialogInput {
    private final String key;
    private final Component label;
    private final String initial;

    DialogInput(String key, Component label, String initial) {
        this.key = key;
        this.label = label;
        this.initial = initial;
    }

    public static Builder text(String key, Component label) {
        return new Builder(key, label, null, null);
    }

    public static Builder numberRange(String key, Component label, float start, float end) {
        return new Builder(key, label, start, end);
    }

    public String key() {
        return key;
    }

    public Component label() {
        return label;
    }

    public String initial() {
        return initial;
    }

    public static final class Builder {
        private final String key;
        private final Component label;
        private final Float start;
        private final Float end;
        private float step = 1;
        private String initial;

        private Builder(String key, Component label, Float start, Float end) {
            this.key = key;
            this.label = label;
            this.start = start;
            this.end = end;
            this.initial = start == null ? "" : String.valueOf(start);
        }

        /** Layout only: the text client prints one input a line. */
        public Builder width(int width) {
            return this;
        }

        /** The text client takes whatever the player types. */
        public Builder maxLength(int maxLength) {
            return this;
        }

        public Builder initial(String initial) {
            this.initial = initial;
            return this;
        }

        public Builder initial(float initial) {
            return initial(String.valueOf(initial));
        }

        public Builder step(float step) {
            this.step = step;
            return this;
        }

        public DialogInput build() {
            return start == null
                    ? new DialogInput(key, label, initial)
                    : new NumberRangeDialogInput(key, label, initial, start, end, step);
        }
    }
}
