/*
 * Lets a permitted player read an online player's balance through MoneyAPI.getMoney and shows it
 * in chat with a euro sign; it reads only and changes nothing.
 */
package de.mr.zensierterPlugin.commands;

import de.mr.zensierterPlugin.zensierterPlugin;
import de.mr.zensierterPlugin.moneysystem.MoneyAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class getMoney implements CommandExecutor {

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(zensierterPlugin.no_Pl);
            return true;
        } else {

            Player player = (Player) sender;

            if (cmd.getName().equalsIgnoreCase("getmoney")) {
                if (!player.hasPermission("system.jobsystem.getmoney")) {
                    player.sendMessage(zensierterPlugin.no_perms);
                } else {
                    // No name gives the usage hint; two or more names match neither branch and
                    // reach return false.
                    if (args.length == 0) {
                        player.sendMessage(zensierterPlugin.pr + "§cBitte benutze: /getmoney (Spieler)");
                    } else if (args.length == 1) {
                        try {
                            Player player1 = Bukkit.getPlayer(args[0]);
                            // The assert only runs when the JVM has assertions enabled. In the
                            // concatenation below, getName is evaluated before MoneyAPI.getMoney,
                            // so a null from an offline name throws there and the catch answers
                            // that the user does not exist.
                            assert player1 != null;
                            player.sendMessage(zensierterPlugin.pr + "§e" + player1.getName() + "'s Guthaben: " + MoneyAPI.getMoney(player1) + "€");
                            return true;
                        } catch (Exception e) {
                            player.sendMessage(zensierterPlugin.pr + "§cUser existiert nicht!");
                            e.printStackTrace();
                            return true;
                        }
                    }
                }

            }
        }
        return false;
    }

}
