/*
 * Handles /setmoney: a player with the system.jobsystem.setmoney permission gives an online
 * player's name and an amount, and MoneyAPI.setMoney sets that player's money to the parsed
 * integer. Console senders are refused, and both an unmatched player and an unparsable amount are
 * reported as an unknown user.
 */
package de.mr.zensierterPlugin.commands;

import de.mr.zensierterPlugin.moneysystem.MoneyAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setMoney implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){
            sender.sendMessage("§cJobSystem §7» §r§cDu bist kein Spieler!");
            return true;
        }
        Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("setmoney")) {
            if (!player.hasPermission("system.jobsystem.setmoney")) {
                player.sendMessage("§cJobSystem §7» §r§cDu hast dafür keine Rechte!");
            } else if (args.length == 0 || args.length == 1 || (args.length == 2 && !addMoney.pruefeString(args[1]))) {
                player.sendMessage("§cJobSystem §7» §r§cBitte benutze: /setmoney (Spieler) (Betrag)");
                return true;
            } else if (args.length == 2) {
                try {
                    Player player1 = Bukkit.getPlayer(args[0]);
                    // Integer.parseInt throws for values outside the int range, e.g. 3000000000,
                    // which lands in the catch below with the unknown-user message.
                    int money = Integer.parseInt(args[1]);
                    assert player1 != null;
                    MoneyAPI.setMoney(player1, money);
                    player.sendMessage("§cJobSystem §7» §r§eDu hast das Geld von " + player1.getName() + " erfolgreich auf " + money + "€ §agesetzt!");
                    return true;
                } catch (Exception e) {
                    player.sendMessage("§cJobSystem §7» §r§cUser existiert nicht!");
                    e.printStackTrace();
                    return true;
                }
            }
        }
        // Reached for three or more arguments or a missing permission, so Bukkit also shows the
        // command usage.
        return false;
    }
}
