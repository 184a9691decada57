// Stand-in for the Paper server API: the values of a dialog's inputs when a button is pressed.
package io.papermc.paper.dialog;

import java.util.Map;

public final class DialogResponseView {
    private final Map<String, String> values;

    public DialogResponseView(Map<String, String> values) {
        this.values = Map.copyOf(values);
    }

    public String getText(String key) {
        return values.get(key);
    }

    public Float getFloat(String key) {
        var value = values.get(key);
        return value == null ? null : Float.valueOf(value);
    }
}
