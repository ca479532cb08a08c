// Stand-in for the server's API: a thing in the world, such as what a player catches.
package org.bukkit.entity;

public class Entity {
    /** A stand-in entity stays in the world once it is there. */
    public boolean isValid() {
        return true;
    }
}
