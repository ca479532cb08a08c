package de.mr.zensierterPlugin.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Shows chat lines with the same prefix as the name tags: %1$s is the player's name, %2$s the message.
 */
public class ChatPrefix implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Passed to String.format with name then message, so a literal percent sign here must be
        // written %%.
        event.setFormat("§3CProjekt §8» §7%1$s §8» §f%2$s");
    }
}
