/*
 * Lets a permitted player deduct a whole-number amount from an online player's balance through
 * MoneyAPI.removeMoney. It mirrors addMoney step for step, including the integer check, which it
 * calls as addMoney.pruefeString. What happens when the amount exceeds the balance is decided
 * inside MoneyAPI, not here.
 */
package de.mr.zensierterPlugin.commands;

import de.mr.zensierterPlugin.zensierterPlugin;
import de.mr.zensierterPlugin.moneysystem.MoneyAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class removeMoney implements CommandExecutor {

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(zensierterPlugin.no_Pl);
            return true;
        } else {
            Player player = (Player) sender;

            if (cmd.getName().equalsIgnoreCase("removemoney")) {
                if (!player.hasPermission("system.jobsystem.removemoney")) {
                    // The sender gets no_perms and control then reaches return false.
                    player.sendMessage(zensierterPlugin.no_perms);
                } else {
                    // One or no arguments, or an amount that is no whole number, shows the usage
                    // hint. More than two return false.
                    if ((args.length == 0) || (args.length == 1) || (args.length == 2 && !addMoney.pruefeString(args[1]))) {
                        player.sendMessage(zensierterPlugin.pr + "§cBitte benutze: /removemoney (Spieler) (Betrag)");
                        return true;
                    } else if (args.length == 2) {
                        // An offline target ends up in the catch and is reported as a nonexistent
                        // user.
                        try {
                            Player player1 = Bukkit.getPlayer(args[0]);
                            // Cannot throw, since pruefeString already accepted args[1]. Negative
                            // amounts such as -10 pass too and go to MoneyAPI.removeMoney as they
                            // are.
                            int money = Integer.parseInt(args[1]);
                            assert player1 != null;
                            MoneyAPI.removeMoney(player1, money);
                            // The amount reported is the parsed request, not a value returned by
                            // MoneyAPI.
                            player.sendMessage(zensierterPlugin.pr + "§eDu hast " + player1.getName() + " erfolgreich " + money + "€ §centfernt!");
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
