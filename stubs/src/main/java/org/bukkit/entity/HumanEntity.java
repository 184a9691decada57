// Stand-in for the Paper server API: someone who can click and close chests.
package org.bukkit.entity;

import java.util.UUID;

public interface HumanEntity {
    UUID getUniqueId();
}
