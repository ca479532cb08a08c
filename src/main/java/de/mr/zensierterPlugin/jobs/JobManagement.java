/*
 * Offers each player a one-time job choice through a 27-slot chest menu and stores the chosen job
 * under the player's name in the shared YAML config. openJobInventory fills the first six slots
 * and opens the menu. onClick maps the clicked item's material to a job string and closes the
 * menu. InvClose then assigns Miner if nothing was chosen and saves the config. findRightJob
 * separately reads the stored job and jobprogress on a timer to tell the player how much is still
 * needed. The menu and config are static and shared by every player and by both event handlers.
 */
package de.mr.zensierterPlugin.jobs;

import de.mr.zensierterPlugin.filemanagement.FileManagement;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JobManagement implements Listener {

    /**
     * One Inventory object serves all players. The click and close handlers recognise the menu by
     * comparing against this instance, and each openJobInventory call overwrites its items.
     */
    public static Inventory inv = Bukkit.createInventory(null, 27, "Bitte wähle deinen Job aus!");
    /**
     * The reference is copied once, when the class initialises. If FileManagement.cfg is later
     * replaced by a new object, this field still points to the old one.
     */
    public static YamlConfiguration cfg = FileManagement.cfg;

    /**
     * Does nothing once a job is stored. The menu is rebuilt on every call, and the inner check
     * also requires a stored nickname before the window is shown.
     */
    public static void openJobInventory(Player p) {
        if (cfg.get("JobSystem.user." + p.getName() + ".job") == null) {
            ItemStack miner = new ItemStack(Material.DIAMOND_BLOCK);
            ItemMeta minerm = miner.getItemMeta();
            // Asserts only run with the -ea JVM flag. Without it, a null meta would fail with a
            // NullPointerException on the next line instead.
            assert minerm != null;
            minerm.setDisplayName("§eMiner");
            miner.setItemMeta(minerm);
            ItemStack schmied = new ItemStack(Material.IRON_BLOCK);
            ItemMeta schmiedm = schmied.getItemMeta();
            assert schmiedm != null;
            schmiedm.setDisplayName("§eSchmied");
            schmied.setItemMeta(schmiedm);
            ItemStack straßenbauer = new ItemStack(Material.GRAVEL);
            ItemMeta straßenbauerm = straßenbauer.getItemMeta();
            assert straßenbauerm != null;
            straßenbauerm.setDisplayName("§eStraßenbauer");
            straßenbauer.setItemMeta(straßenbauerm);
            ItemStack landwirt = new ItemStack(Material.CARROT);
            ItemMeta landwirtm = landwirt.getItemMeta();
            assert landwirtm != null;
            landwirtm.setDisplayName("§eLandwirt");
            landwirt.setItemMeta(landwirtm);
            ItemStack fischer = new ItemStack(Material.FISHING_ROD);
            ItemMeta fischerm = fischer.getItemMeta();
            assert fischerm != null;
            fischerm.setDisplayName("§eFischer");
            fischer.setItemMeta(fischerm);
            ItemStack holzfäller = new ItemStack(Material.SPRUCE_WOOD);
            ItemMeta holzfällerm = holzfäller.getItemMeta();
            assert holzfällerm != null;
            // The display name differs from the stored value "Holzfäller" that onClick writes and
            // findRightJob compares against. Only the material, not this name, decides the choice.
            holzfällerm.setDisplayName("§eHolzfäller/in");
            holzfäller.setItemMeta(holzfällerm);
            // The slot order is Miner, Holzfäller, Schmied, Straßenbauer, Landwirt, Fischer in
            // slots 0 to 5. The remaining 21 slots stay empty.
            inv.setItem(0, miner);
            inv.setItem(1, holzfäller);
            inv.setItem(2, schmied);
            inv.setItem(3, straßenbauer);
            inv.setItem(4, landwirt);
            inv.setItem(5, fischer);

            //Prüfen ob der Spieler schon nen Job hat
            if (cfg.get("JobSystem.user." + p.getName() + ".job") == null && cfg.get("JobSystem.user." + p.getName() + ".nickname") != null) {
                // Without a nickname the items are still placed, but no window opens, so neither
                // handler below runs for this player.
                p.openInventory(inv);
            }
        }
    }


    /**
     * Starts a new java.util.Timer for each call. It fires at once and then every 300000 ms, which
     * is five minutes, on a daemon timer thread rather than the server thread. The first run after
     * the player has left cancels it; JoinChecker starts a new one on the next join.
     */
    public static void findRightJob(final Player player) {
        // Each call creates its own timer thread. Calling this twice for one player gives two
        // reminders every five minutes until the player goes offline.
        Timer timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!player.isOnline()) {
                    timer.cancel();
                    return;
                }
                // Sets a missing progress value to 0 in memory only, without saving. The reminders
                // below then read 0 instead of a missing value.
                if (cfg.get("JobSystem.user." + player.getName() + ".jobprogress") == null) {
                    cfg.set("JobSystem.user." + player.getName() + ".jobprogress", 0);
                }
                //Miner
                if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Miner")) {
                    // The remaining count is target minus progress. With progress 10 this prints
                    // 31 - 10 = 21. The other targets are 181, 301, 251, 101 and 101, and a job
                    // matching none of the branches gets no message.
                    player.sendMessage("§cJobSystem §7» §r§eHeyyy, bitte sammle noch §7" + (31 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + " §eDiamanten, um dich zu verbessern!");

                } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Holzfäller")) {
                    //Holzfäller
                    player.sendMessage("§cJobSystem §7» §r§eHeyyy, bitte sammle noch §7" + (181 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + " §eEichenholz, um dich zu verbessern!");

                } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Schmied")){
                    //Schmied
                    player.sendMessage("§cJobSystem §7» §r§eHeyyy, bitte sammle noch §7" + (301 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + " §eEisen, um dich zu verbessern!");

                } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Straßenbauer")) {
                    //Straßenbauer
                    player.sendMessage("§cJobSystem §7» §r§eHeyyy, bitte platziere noch §7" + (251 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + " §eKies, um dich zu verbessern!");

                } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Landwirt")) {
                    //Landwirt
                    player.sendMessage("§cJobSystem §7» §r§eHeyyy, bitte sammle noch §7" + (101 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + " §eKarotten, um dich zu verbessern!");

                } else if (Objects.equals(cfg.get("JobSystem.user." + player.getName() + ".job"), "Fischer")) {
                    //Fischer
                    player.sendMessage("§cJobSystem §7» §r§eHeyyy, bitte fische noch §7" + (101 - cfg.getInt("JobSystem.user." + player.getName() + ".jobprogress")) + " §emagische Dinge aus dem Wasser, um dich zu verbessern!");

                }
            }
        }, 0, 300000);
    }

    /**
     * Closing the menu without a choice assigns Miner; other inventories leave the job unset. Every
     * close saves, so a job chosen by click is kept too.
     */
    @EventHandler
    public void InvClose(InventoryCloseEvent event) {
        // The cast relies on the closing entity being a Player.
        Player player = (Player) event.getPlayer();
        // The job check runs after any click has already stored a choice. Because
        // player.closeInventory in onClick triggers this handler, a chosen job skips the Miner
        // fallback.
        if (event.getInventory().equals(inv) && cfg.get("JobSystem.user." + player.getName() + ".job") == null) {
            player.sendMessage("§cJobSystem §7» §r§cDa du keinen Job gewählt hast wurde dir ein Job zugeteilt! Du kannst gerne beim Leiter einen neuen Job anfordern!");
            cfg.set("JobSystem.user." + player.getName() + ".job", "Miner");
            player.sendMessage("§cJobSystem §7» §r§eDu hast erfolgreich den Job §2Miner §ebekommen! Viel Spaß!");
        }
        // Runs for every inventory close, not just the job menu, and is what persists both clicked
        // and fallback choices.
        FileManagement.saveConfig();

    }



    /**
     * Only the job menu itself counts, and its items stay in it. Choices are written to the config
     * but not saved here. The save happens when InvClose runs or on the fallback branch.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // The cast relies on the clicking entity being a Player.
        Player player = (Player) event.getWhoClicked();
        // getCurrentItem is null, for example, on a click outside the window.
        if (!event.getInventory().equals(inv) || event.getCurrentItem() == null) {
            return;
        } else {
            // Cancelling stops the icon from being taken or moved, so the shared menu keeps its
            // six items for other players.
            event.setCancelled(true);
            // Matching is by material only, so the display names set in openJobInventory play no
            // part here.
            if (event.getCurrentItem().getType().equals(Material.DIAMOND_BLOCK)) {
                cfg.set("JobSystem.user." + player.getName() + ".job", "Miner");
                player.sendMessage("§cJobSystem §7» §r§eDu hast erfolgreich den Job §2Miner §ebekommen! Viel Spaß!");
                // Closing fires InventoryCloseEvent, which sends control to InvClose, where the
                // config is saved.
                player.closeInventory();
            } else if (event.getCurrentItem().getType().equals(Material.SPRUCE_WOOD)) {
                cfg.set("JobSystem.user." + player.getName() + ".job", "Holzfäller");
                player.sendMessage("§cJobSystem §7» §r§eDu hast erfolgreich den Job §2Holzfäller/in §ebekommen! Viel Spaß!");
                player.closeInventory();
            } else if (event.getCurrentItem().getType().equals(Material.IRON_BLOCK)) {
                cfg.set("JobSystem.user." + player.getName() + ".job", "Schmied");
                player.sendMessage("§cJobSystem §7» §r§eDu hast erfolgreich den Job §2Schmied/in §ebekommen! Viel Spaß!");
                player.closeInventory();
            } else if (event.getCurrentItem().getType().equals(Material.GRAVEL)) {
                cfg.set("JobSystem.user." + player.getName() + ".job", "Straßenbauer");
                player.sendMessage("§cJobSystem §7» §r§eDu hast erfolgreich den Job §2Straßenbauer/in §ebekommen! Viel Spaß!");
                player.closeInventory();
            } else if (event.getCurrentItem().getType().equals(Material.CARROT)) {
                cfg.set("JobSystem.user." + player.getName() + ".job", "Landwirt");
                player.sendMessage("§cJobSystem §7» §r§eDu hast erfolgreich den Job §2Landwirt/in §ebekommen! Viel Spaß!");
                player.closeInventory();
            } else if (event.getCurrentItem().getType().equals(Material.FISHING_ROD)) {
                cfg.set("JobSystem.user." + player.getName() + ".job", "Fischer");
                player.sendMessage("§cJobSystem §7» §r§eDu hast erfolgreich den Job §2Fischer/in §ebekommen! Viel Spaß!");
                player.closeInventory();
            } else {
                // For any other item, the menu is reopened and the config saved.
                openJobInventory(player);
                // getInventory returns the top inventory of the view. This branch is therefore
                // also reached for a click on an item in the player's own inventory below the
                // menu, which reopens the menu.
                FileManagement.saveConfig();
            }

        }
    }
}
