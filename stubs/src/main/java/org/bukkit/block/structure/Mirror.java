// Stand-in for the Paper server API: the mirrorings of a structure.
package org.bukkit.block.structure;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK
}
