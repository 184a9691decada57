// Stand-in for the Paper server API: every entry of one kind the server knows.
package org.bukkit;

import java.util.stream.Stream;

public interface Registry<T> {
    Stream<T> stream();
}
