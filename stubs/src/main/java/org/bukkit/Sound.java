/*
 * Stand-in for Bukkit's Sound: only the sounds that this project's sounds.yml names.
 */
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_PLAYER_LEVELUP,
    UI_TOAST_CHALLENGE_COMPLETE
}
