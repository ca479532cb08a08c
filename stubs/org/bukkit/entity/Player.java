// Stand-in for the server's API: a player; what the player sees is printed as "[NAME] text".
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Player extends CommandSender {
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private Inventory openInventory;

    public Player(String name) {
        super(name);
    }

    /** An operator has every permission; no one else has any. */
    public boolean hasPermission(String permission) {
        // Operator status alone decides here, unlike Bukkit, which checks the permissions granted
        // to the player and their defaults.
        return isOp();
    }

    public boolean isOp() {
        return StandInServer.ops.contains(getName());
    }

    /** Only the object of the player's current join is online. */
    public boolean isOnline() {
        return StandInServer.online.get(getName()) == this;
    }

    public boolean hasPlayedBefore() {
        return StandInServer.played.contains(getName());
    }

    public void kickPlayer(String reason) {
        sendMessage("(kicked: " + reason + ")");
        StandInServer.quit(this);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("(inventory " + inventory + ")");
    }

    /**
     * Gives null when nothing is open, unlike Bukkit, which returns a view of the player's own
     * inventory.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed != null) {
            openInventory = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }

    public void setScoreboard(Scoreboard scoreboard) {
        Team team = scoreboard.getEntryTeam(getName());
        sendMessage("(name tag: " + team.getPrefix() + getName() + team.getSuffix() + ")");
    }

    public void addPotionEffect(PotionEffect effect) {
        if (effects.put(effect.getType(), effect) == null) {
            sendMessage("(effect " + effect.getType() + ")");
        }
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            sendMessage("(effect " + type + " removed)");
        }
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            ClickEvent click = component.getClickEvent();
            Player.this.sendMessage(component.toPlainText() + (click == null ? "" : " (click: " + click.getValue() + ")"));
        }
    }
}
