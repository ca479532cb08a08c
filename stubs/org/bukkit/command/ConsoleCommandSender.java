// Stand-in for the server's API: the server console.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {
        super("console");
    }
}
