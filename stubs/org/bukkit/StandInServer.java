// Stand-in server: enables the plug-in that plugin.yml names, then runs one action a line from standard input
// (join, quit, op, move, close, fish, chat, cmd, break, place, click) and prints what each player sees.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    /** Names that have joined before, kept in played.txt across restarts as a server keeps its player data. */
    public static final Set<String> played = new HashSet<>();
    public static final Set<String> ops = new HashSet<>();
    public static final Map<String, Player> online = new LinkedHashMap<>();
    public static PluginManager pluginManager;
    private static final Path PLAYED = Path.of("played.txt");
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println("(not understood: " + line + ")");
            }
        }
        // Stops at once: exec:java would otherwise wait on the plug-in's reminder timers.
        System.exit(0);
    }

    /** Starts with no one online: creates the class that plugin.yml names, gives it its commands, enables it. */
    public static void start() throws Exception {
        online.clear();
        ops.clear();
        played.clear();
        if (Files.exists(PLAYED)) {
            played.addAll(Files.readAllLines(PLAYED));
        }
        pluginManager = new PluginManager();
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            plugin.commands.put((String) name, new PluginCommand((String) name));
        }
        // Only onEnable runs; Bukkit calls onLoad before it, and a restart here never disables the
        // previous plug-in instance.
        plugin.onEnable();
    }

    public static void run(String line) throws IOException {
        String[] words = line.trim().split(" ", 3);
        String rest = words.length > 2 ? words[2] : "";
        if (words[0].equals("join")) {
            join(new Player(words[1]));
            return;
        }
        if (words[0].equals("op")) {
            ops.add(words[1]);
            return;
        }
        CommandSender sender = words[1].equals("console") ? new ConsoleCommandSender() : Bukkit.getPlayer(words[1]);
        if (sender == null) {
            System.out.println("(" + words[1] + " is not online)");
            return;
        }
        if (words[0].equals("cmd")) {
            String[] parts = rest.split(" ");
            PluginCommand command = plugin.getCommand(parts[0].toLowerCase());
            if (command == null) {
                sender.sendMessage("Unknown command: /" + parts[0]);
            } else if (!command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length))) {
                sender.sendMessage("/" + parts[0]);
            }
            return;
        }
        Player player = (Player) sender;
        switch (words[0]) {
            case "quit" -> quit(player);
            case "move" -> {
                PlayerMoveEvent event = new PlayerMoveEvent(player);
                pluginManager.callEvent(event);
                if (event.isCancelled()) {
                    player.sendMessage("(held in place)");
                }
            }
            case "close" -> player.closeInventory();
            case "fish" -> pluginManager.callEvent(new PlayerFishEvent(player, rest.equals("none") ? null : new Entity()));
            case "chat" -> {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    // Chat is fired on the caller's thread, formatted with the plain name and sent
                    // to every online player; Bukkit normally fires player chat off the main
                    // thread, formats with the display name and sends to the event's recipients.
                    broadcast(String.format(event.getFormat(), player.getName(), event.getMessage()));
                }
            }
            case "break" -> pluginManager.callEvent(new BlockBreakEvent(player, new Block(Material.valueOf(rest))));
            case "place" -> pluginManager.callEvent(new BlockPlaceEvent(player, new Block(Material.valueOf(rest))));
            case "click" -> {
                Inventory inventory = player.getOpenInventory();
                if (inventory != null) {
                    InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(rest)));
                    pluginManager.callEvent(event);
                    if (!event.isCancelled() && event.getCurrentItem() != null) {
                        player.sendMessage("(took " + event.getCurrentItem().getType() + ")");
                    }
                }
            }
            default -> System.out.println("(unknown action: " + words[0] + ")");
        }
    }

    private static void join(Player player) throws IOException {
        online.put(player.getName(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player);
        pluginManager.callEvent(event);
        if (played.add(player.getName())) {
            Files.writeString(PLAYED, player.getName() + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        broadcast(event.getJoinMessage());
    }

    public static void quit(Player player) {
        // The player leaves the online list before the quit event; during PlayerQuitEvent Bukkit
        // still lists the quitting player.
        online.remove(player.getName());
        PlayerQuitEvent event = new PlayerQuitEvent(player);
        pluginManager.callEvent(event);
        broadcast(event.getQuitMessage());
    }

    private static void broadcast(String message) {
        if (message != null) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendMessage(message);
            }
        }
    }
}
