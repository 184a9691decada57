// Stand-in for the Paper server API: a button's server-side callback, limited by its click options.
package io.papermc.paper.registry.data.dialog.action;

import io.papermc.paper.dialog.DialogResponseView;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.event.ClickCallback;

public final class DialogAction {
    private final DialogActionCallback callback;
    private final ClickCallback.Options options;
    private int used;

    private DialogAction(DialogActionCallback callback, ClickCallback.Options options) {
        this.callback = callback;
        this.options = options;
    }

    public static DialogAction customClick(DialogActionCallback callback, ClickCallback.Options options) {
        return new DialogAction(callback, options);
    }

    /** Runs the callback, or returns false once the uses the options allow are spent. */
    public boolean run(DialogResponseView response, Audience audience) {
        if (options.uses() != ClickCallback.UNLIMITED_USES && used >= options.uses()) {
            return false;
        }
        used++;
        callback.accept(response, audience);
        return true;
    }
}
