/*
 * Freezes players whose isinquestion flag is true or not yet stored, cancelling each move and
 * applying effects. Once the flag is stored as false, it allows movement again and removes the
 * effects. It also kicks a player once when their stored money is exactly 100.
 */
package de.mr.zensierterPlugin.methods;

import de.mr.zensierterPlugin.filemanagement.FileManagement;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class cancelMove implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (!FileManagement.cfg.getBoolean("JobSystem.user." + player.getName() + ".isinquestion")) {
            // getBoolean returns false both for a stored false and for a missing key, so this null
            // check tells the two apart.
            if (FileManagement.cfg.get("JobSystem.user." + player.getName() + ".isinquestion") != null) {
                event.setCancelled(false);
                Effects.removeEffects(player);
            } else {
                event.setCancelled(true);
                Effects.addEffects(player);
            }
        } else {
            event.setCancelled(true);
            Effects.addEffects(player);
        }
        if (FileManagement.cfg.getInt("JobSystem.user." + player.getName() + ".money") == 100) {
            if (!FileManagement.cfg.getBoolean("JobSystem.user." + player.getName() + ".alreadykicked")) {
                // The flag is set before the kick so later move events skip it. It is only set in
                // memory and is not saved here.
                FileManagement.cfg.set("JobSystem.user." + player.getName() + ".alreadykicked", true);
                player.kickPlayer("§cJobSystem §7» §r§cBitte verbinde dich neu..");
            }
        }
    }
}
