/*
 * Replaces each join and quit line with one under the JobSystem prefix, naming the player in green
 * on joining and in red on leaving.
 */
package de.mr.zensierterPlugin.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Sets the join and quit messages that everyone sees.
 */
public class JoinQuitManager implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // §-codes are Minecraft colour codes; §r resets the prefix's colour before the name takes
        // its own.
        event.setJoinMessage("§cJobSystem §7» §r§a" + event.getPlayer().getName() + " §7hat den Server betreten!");
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        event.setQuitMessage("§cJobSystem §7» §r§c" + event.getPlayer().getName() + " §7hat den Server verlassen!");
    }
}
