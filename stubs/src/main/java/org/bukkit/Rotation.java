// Stand-in for the Paper server API: the rotations of an item frame's item.
package org.bukkit;

public enum Rotation {
    NONE, CLOCKWISE_45, CLOCKWISE, CLOCKWISE_135, FLIPPED, FLIPPED_45, COUNTER_CLOCKWISE,
    COUNTER_CLOCKWISE_45
}
