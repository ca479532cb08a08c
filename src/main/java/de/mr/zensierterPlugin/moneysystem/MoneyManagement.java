/*
 * Gives first-time players a 100€ starting balance through MoneyAPI when they join, and answers
 * the guthaben command with the player's current balance. Console senders are refused with a
 * message.
 */
package de.mr.zensierterPlugin.moneysystem;

import de.mr.zensierterPlugin.filemanagement.FileManagement;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MoneyManagement implements Listener, CommandExecutor {

    YamlConfiguration cfg = FileManagement.cfg;

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // hasPlayedBefore is false only on a player's very first join, so the starting balance is
        // granted once.
        if (!player.hasPlayedBefore()) {
            MoneyAPI.setMoney(player, 100);
            player.sendMessage("§cJobSystem §7» §r§eDu hast 100€ Startguthaben bekommen!");
        }
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cJobSystem §7» §r§cDu bist kein Spieler!");
            // Returning true suppresses the usage text after the refusal message.
            return true;
        }
        else {
            Player player = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("guthaben")) {
                player.sendMessage("§cJobSystem §7» §r§eDein Guthaben: "+ MoneyAPI.getMoney(player) + "€");
                return true;
            }
        }
        // Returning false for any other command makes the server also show its usage text.
        return false;
    }
}
