// Stand-in for the Paper server API: a line of text in a dialog's body.
package io.papermc.paper.registry.data.dialog.body;

import net.kyori.adventure.text.Component;

public record DialogBody(Component message) {

    public static DialogBody plainMessage(Component message) {
        return new DialogBody(message);
    }
}
