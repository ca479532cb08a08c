// Stand-in for the server's API: a player joins; the server then shows the join message to everyone.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    /**
     * This is null until set, whereas Bukkit starts with the standard join line.
     */
    private String joinMessage;

    public PlayerJoinEvent(Player player) {
        super(player);
    }

    public String getJoinMessage() {
        return joinMessage;
    }

    public void setJoinMessage(String joinMessage) {
        this.joinMessage = joinMessage;
    }
}
