// Stand-in for the server's API: a player clicks a slot of the open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this event extends PlayerEvent, so getPlayer works on it too.
 */
public class InventoryClickEvent extends PlayerEvent {
    private final Inventory inventory;
    private final ItemStack currentItem;

    public InventoryClickEvent(Player player, Inventory inventory, ItemStack currentItem) {
        super(player);
        this.inventory = inventory;
        this.currentItem = currentItem;
    }

    public Player getWhoClicked() {
        return getPlayer();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }
}
