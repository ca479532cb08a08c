/*
 * Lets a player with the addmoney permission credit a whole-number amount to an online player's
 * balance through MoneyAPI, replying in German in chat. onCommand checks, in this order, that the
 * sender is a player, the command name, the permission and the argument shape, and only then
 * parses the amount. pruefeString is the integer test that removeMoney also calls. Console senders
 * get the no_Pl text and nothing else happens.
 */
package de.mr.zensierterPlugin.commands;

import de.mr.zensierterPlugin.zensierterPlugin;
import de.mr.zensierterPlugin.moneysystem.MoneyAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class addMoney implements CommandExecutor {

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(zensierterPlugin.no_Pl);
            return true;
        } else {
            Player player = (Player) sender;

            if (cmd.getName().equalsIgnoreCase("addmoney")) {
                // Without the permission, the no_perms text is sent and control falls through to
                // return false, which Bukkit treats as a failed command and answers with the
                // command's configured usage message.
                if (!player.hasPermission("system.jobsystem.addmoney")) {
                    player.sendMessage(zensierterPlugin.no_perms);
                } else {
                    // Too few arguments or an amount that is no whole number shows the usage hint.
                    // Three or more arguments fall through and return false.
                    if ((args.length == 0) || (args.length == 1) || (args.length == 2 && !pruefeString(args[1]))) {
                        player.sendMessage(zensierterPlugin.pr + "§cBitte benutze: /addmoney (Spieler) (Betrag)");
                        return true;
                    } else if (args.length == 2) {
                        // An unknown or offline target lands in the catch and reports "User
                        // existiert nicht!" (getPlayer returns null, so getName throws).
                        try {
                            Player player1 = Bukkit.getPlayer(args[0]);
                            // Parsing cannot fail here, because pruefeString already accepted
                            // args[1]. A negative value such as -20 passes that check too and is
                            // handed to MoneyAPI unchanged.
                            int money = Integer.parseInt(args[1]);
                            assert player1 != null;
                            MoneyAPI.addMoney(player1, money);
                            player.sendMessage(zensierterPlugin.pr + "§eDu hast " + player1.getName() + " erfolgreich " + money + "€ §ahinzugefügt!");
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
    /**
     * Reports whether Integer.parseInt accepts the string: "50" and "-5" give true, while "5.0"
     * and "3000000000" (beyond int range) give false.
     */
    public static boolean pruefeString(String money) {
        boolean ziffer;

        try {

            Integer.parseInt(money);
            ziffer = true;
        } catch (NumberFormatException e) {
            ziffer = false;
        }
        return ziffer;
    }
}
