/*
 * Shows a permitted player either the count of registered users or one online player's stored
 * profile, read from the JobSystem.user.<name> section of the YAML config. Each profile field is
 * printed as its own chat line. The backstory is sent as a BungeeCord chat component that shows a
 * hint on hover and copies the stored text to the clipboard on click. Nothing is written back to
 * the config.
 */
package de.mr.zensierterPlugin.commands;

import de.mr.zensierterPlugin.zensierterPlugin;
import de.mr.zensierterPlugin.filemanagement.FileManagement;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class getInfo implements CommandExecutor {

    /**
     * Same object FileManagement.cfg referred to at construction; the count lookup reads
     * FileManagement.cfg directly, which is the same object unless that static field is reassigned
     * later.
     */
    YamlConfiguration cfg = FileManagement.cfg;

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(zensierterPlugin.no_Pl);
            return true;
        } else {

            Player player = (Player) sender;

            if (cmd.getName().equalsIgnoreCase("getinfo")) {
                if (!player.hasPermission("system.jobsystem.getinfo")) {
                    player.sendMessage(zensierterPlugin.no_perms);
                } else {
                    if (args.length == 0) {
                        player.sendMessage(zensierterPlugin.pr + "§cBitte benutze: /getinfo (Spieler|Anzahl)");
                    } else {
                        // Checked before the argument count, so "/getinfo anzahl x" still prints
                        // the counter, and a player literally named anzahl, in any letter case,
                        // cannot be looked up.
                        if (args[0].equalsIgnoreCase("anzahl")) {
                            player.sendMessage(zensierterPlugin.pr + "§eEs gibt derzeit " + FileManagement.cfg.get("JobSystem.user.anzahl") + " registrierte User!");
                            return true;
                        }

                        // Two or more arguments whose first is not anzahl reach return false.
                        if (args.length == 1) {
                            try {
                                // Gives null for an offline name; getName on the next line then
                                // throws, and the catch reports a missing user.
                                Player player1 = Bukkit.getPlayer(args[0]);
                                player.sendMessage(zensierterPlugin.pr + "\n§7Spieler Übersicht von §e" + player1.getName());
                                // Missing keys print as the text null through string
                                // concatenation; for example, a player without a stored age shows
                                // "Alter » null".
                                player.sendMessage(zensierterPlugin.pr + "§eNickname §7» " + cfg.get("JobSystem.user." + player1.getName() + ".nickname"));
                                player.sendMessage(zensierterPlugin.pr + "§eAlter §7» " + cfg.get("JobSystem.user." + player1.getName() + ".alter"));
                                player.sendMessage(zensierterPlugin.pr + "§eWieso ist dieser Spieler hier §7» " + cfg.get("JobSystem.user." + player1.getName() + ".wiesobistduhier"));
                                player.sendMessage(zensierterPlugin.pr + "§eSpieler vorbestraft §7» " + cfg.get("JobSystem.user." + player1.getName() + ".vorbestraft"));
                                player.sendMessage(zensierterPlugin.pr + "§eSpieler vorbestraft weil.. §7» " + cfg.get("JobSystem.user." + player1.getName() + ".vorbestraftweil"));
                                player.sendMessage(zensierterPlugin.pr + "§eJob vom Spieler §7» " + cfg.get("JobSystem.user." + player1.getName() + ".job"));
                                player.sendMessage(zensierterPlugin.pr + "§eGeld vom Spieler §7» " + cfg.get("JobSystem.user." + player1.getName() + ".money") + "€");
                                TextComponent mainComponent = new TextComponent(zensierterPlugin.pr + "§eVorgeschichte §7» Hover zum Anzeigen");
                                mainComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§cKlicke mich, um den Text zu kopieren").create()));
                                // The stored value is cast to String. A value of another type
                                // throws ClassCastException, which the catch also reports as a
                                // missing user, after the lines above were already sent.
                                mainComponent.setClickEvent(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, (String) cfg.get("JobSystem.user." + player1.getName() + ".vorgeschichte")));
                                // spigot() is needed because the plain sendMessage takes only
                                // strings, not components with hover and click events.
                                player.spigot().sendMessage(mainComponent);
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
        }

        return false;

    }

}
