// Stand-in for the Paper server API: a dialog's buttons, in order.
package io.papermc.paper.registry.data.dialog.type;

import io.papermc.paper.registry.data.dialog.ActionButton;

import java.util.List;

public record DialogType(List<ActionButton> buttons) {

    public static Builder multiAction(List<ActionButton> buttons) {
        return new Builder(buttons);
    }

    public static final class Builder {
        private final List<ActionButton> buttons;

        private Builder(List<ActionButton> buttons) {
            this.buttons = List.copyOf(buttons);
        }

        /** Layout only: the text client prints one button a line. */
        public Builder columns(int columns) {
            return this;
        }

        public DialogType build() {
            return new DialogType(buttons);
        }
    }
}
