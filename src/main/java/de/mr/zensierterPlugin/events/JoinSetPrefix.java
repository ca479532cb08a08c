/*
 * Gives players a scoreboard team whose prefix, and in the single-player form a job suffix, is
 * shown around their names. Both forms build a new scoreboard, register an objective and the team
 * 001cprojekt, add the player or players, and switch them to it. The single-player form picks the
 * suffix from JobSystem.user.<name>.job in the shared YAML config, and every join runs the
 * all-players form.
 */
package de.mr.zensierterPlugin.events;

import de.mr.zensierterPlugin.filemanagement.FileManagement;
import de.mr.zensierterPlugin.zensierterPlugin;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class JoinSetPrefix implements Listener {

    /**
     * Set from zensierterPlugin and FileManagement when this class loads; the methods below
     * reassign sb and obj, which changes only these fields.
     */
    private static Scoreboard sb = zensierterPlugin.sb;
    private static Objective obj = zensierterPlugin.obj;
    private static YamlConfiguration cfg = FileManagement.cfg;

    public static void scoreboard() {
        // A new scoreboard on each call lets registerNewTeam reuse the fixed team name without
        // clashing with a team from an earlier call.
        sb = Bukkit.getScoreboardManager().getNewScoreboard();
        obj = sb.registerNewObjective("m", "r");

        Team cprojekt = sb.registerNewTeam("001cprojekt");

        for (Player players : Bukkit.getOnlinePlayers()) {
            cprojekt.setPrefix("§3CProjekt §8» §7");


            sb.getTeam("001cprojekt").addPlayer(players);
            players.setScoreboard(sb);

        }

    }

    public static void scoreboard(Player player) {
        sb = Bukkit.getScoreboardManager().getNewScoreboard();
        obj = sb.registerNewObjective("m", "r");

        Team cprojekt = sb.registerNewTeam("001cprojekt");
        cprojekt.setPrefix("§3CProjekt §8» §7");
        // Each branch reads the job key again; a missing key, or any value that doesn't match one
        // of these exact strings, falls through to Kein Beruf.
        if ("Miner".equals(cfg.get("JobSystem.user." + player.getName() + ".job"))) {
            cprojekt.setSuffix(" §f(§2Miner§f)");
        } else if ("Holzfäller".equals(cfg.get("JobSystem.user." + player.getName() + ".job"))) {
            cprojekt.setSuffix(" §f(§2Holzfäller/in§f)");
        } else if ("Schmied".equals(cfg.get("JobSystem.user." + player.getName() + ".job"))) {
            cprojekt.setSuffix(" §f(§2Schmied/in§f)");
        } else if ("Straßenbauer".equals(cfg.get("JobSystem.user." + player.getName() + ".job"))) {
            cprojekt.setSuffix(" §f(§2Straßenbauer/in§f)");
        } else if ("Landwirt".equals(cfg.get("JobSystem.user." + player.getName() + ".job"))) {
            cprojekt.setSuffix(" §f(§2Landwirt/in§f)");
        } else if ("Fischer".equals(cfg.get("JobSystem.user." + player.getName() + ".job"))) {
            cprojekt.setSuffix(" §f(§2Fischer/in§f)");
        } else {
            cprojekt.setSuffix(" §f(§cKein Beruf§f)");
        }

        sb.getTeam("001cprojekt").addPlayer(player);
        player.setScoreboard(sb);


    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Rebuilds one scoreboard for every online player with the prefix only, so any job suffix
        // shown earlier is replaced.
        scoreboard();
    }


}
