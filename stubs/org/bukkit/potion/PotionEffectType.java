// Stand-in for the server's API: the kinds of potion effect that the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS
}
