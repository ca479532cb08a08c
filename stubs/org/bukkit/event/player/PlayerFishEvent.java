// Stand-in for the server's API: a player reels in a fishing rod, with what was caught or null.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {
    private final Entity caught;

    public PlayerFishEvent(Player player, Entity caught) {
        super(player);
        this.caught = caught;
    }

    public Entity getCaught() {
        return caught;
    }
}
