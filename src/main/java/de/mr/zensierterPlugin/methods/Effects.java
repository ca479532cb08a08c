package de.mr.zensierterPlugin.methods;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Blinds a player who has not finished registering; the effect does not run out until it is removed.
 */
public class Effects {

    public static void addEffects(Player player) {
        // Integer.MAX_VALUE ticks never runs out in practice; amplifier 1 means level II.
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1));
    }

    public static void removeEffects(Player player) {
        player.removePotionEffect(PotionEffectType.BLINDNESS);
    }
}
