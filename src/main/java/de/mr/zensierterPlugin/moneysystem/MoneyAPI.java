/*
 * Keeps each player's balance, keyed by name, in the shared config that FileManagement loads and
 * saves. addMoney and removeMoney read, adjust and write back through setMoney, so every change
 * saves the whole file at once.
 */
package de.mr.zensierterPlugin.moneysystem;

import de.mr.zensierterPlugin.filemanagement.FileManagement;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Balance of a player under "JobSystem.user.<name>.money"; every change is saved.
 */
public class MoneyAPI {

    static YamlConfiguration cfg = FileManagement.cfg;

    public static int getMoney(Player player) {
        // A player without an entry reads as 0.
        return cfg.getInt("JobSystem.user." + player.getName() + ".money");
    }

    public static void setMoney(Player player, int money) {
        cfg.set("JobSystem.user." + player.getName() + ".money", money);
        FileManagement.saveConfig();
    }

    public static void addMoney(Player player, int money) {
        setMoney(player, getMoney(player) + money);
    }

    public static void removeMoney(Player player, int money) {
        // No lower bound: 100 less 130 stores -30.
        setMoney(player, getMoney(player) - money);
    }
}
