// Stand-in for the Paper server API: a dialog as the plugin builds it, kept whole for the player.
package io.papermc.paper.dialog;

import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.util.function.Consumer;

import net.kyori.adventure.dialog.DialogLike;

/**
 * Hands one Builder to init and returns the Dialog it fills through base and type; empty() sets
 * nothing.
 */
public final class Dialog implements DialogLike {
    private DialogBase base;
    private DialogType type;

    private Dialog() {
    }

    public static Dialog create(Consumer<Builder> init) {
        var builder = new Builder();
        init.accept(builder);
        return builder.dialog;
    }

    public DialogBase base() {
        return base;
    }

    public DialogType type() {
        return type;
    }

    public static final class Builder {
        private final Dialog dialog = new Dialog();

        public Builder empty() {
            return this;
        }

        public Builder base(DialogBase base) {
            dialog.base = base;
            return this;
        }

        public Builder type(DialogType type) {
            dialog.type = type;
            return this;
        }
    }
}
