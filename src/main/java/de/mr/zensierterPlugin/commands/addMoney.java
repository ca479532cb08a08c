package de.mr.zensierterPlugin.commands;

import de.mr.zensierterPlugin.zensierterPlugin;
import de.mr.zensierterPlugin.filemanagement.FileManagement;
import de.mr.zensierterPlugin.moneysystem.MoneyAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Executor for /addmoney (player) (amount). Only players with system.jobsystem.addmoney can use
 * it.
 */
public class addMoney implements CommandExecutor {

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        YamlConfiguration cfg = FileManagement.cfg;

        // Only the console is rejected. Any other sender that is not a Player, such as a command
        // block, would fail the cast below.
        if (sender instanceof ConsoleCommandSender) {
            sender.sendMessage(zensierterPlugin.no_Pl);
            return true;
        } else {
            Player player = (Player) sender;

            if (cmd.getName().equalsIgnoreCase("addmoney")) {
                if (!player.hasPermission("system.jobsystem.addmoney")) {
                    player.sendMessage(zensierterPlugin.no_perms);
                } else {
                    // Too few arguments shows the usage hint. Three or more arguments fall through
                    // and return false.
                    if ((args.length == 0) || (args.length == 1)) {
                        player.sendMessage(zensierterPlugin.pr + "§cBitte benutze: /addmoney (Spieler) (Betrag)");
                        return true;
                    } else if (args.length == 2) {
                        // Every failure lands in the catch and reports "User existiert nicht!".
                        // That covers an unknown or offline target (getPlayer returns null, so
                        // getName throws) and also an amount that is not an integer, for example
                        // "abc" or "9999999999".
                        try {
                            Player player1 = Bukkit.getPlayer(args[0]);
                            int money = Integer.parseInt(args[1]);
                            // Asserts are normally disabled at runtime, so this does not stop a
                            // null target.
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
     * Returns true only if the text parses as an int. For example "42" and "-5" give true, while
     * "4.2", "" and null give false. The parsed value is thrown away.
     */
    public static boolean pruefeString(String money) {
        int zahl = 0;
        boolean ziffer;

        try {

            zahl = Integer.parseInt(money);
            ziffer = true;
        } catch (NumberFormatException e) {
            ziffer = false;
        }
        return ziffer;
    }
}
