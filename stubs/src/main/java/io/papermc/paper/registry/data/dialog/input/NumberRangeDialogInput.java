// Stand-in for the Paper server API: a slider of a dialog, from start to end by step.
package io.papermc.paper.registry.data.dialog.input;

import net.kyori.adventure.text.Component;

public final class NumberRangeDialogInput extends DialogInput {
    private final float start;
    private final float end;
    private final float step;

    NumberRangeDialogInput(String key, Component label, String initial, float start, float end, float step) {
        super(key, label, initial);
        this.start = start;
        this.end = end;
        this.step = step;
    }

    @Override
    public String toString() {
        return "slider " + start + " to " + end + ", step " + step;
    }
}
