// Stand-in for the server's API: the static entry point, answered from the stand-in server's state.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    public static PluginManager getPluginManager() {
        return StandInServer.pluginManager;
    }

    public static Player getPlayer(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(StandInServer.online.values());
    }

    public static ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager();
    }

    /**
     * Ignores the owner, which in Bukkit becomes the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
