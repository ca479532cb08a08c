// Stand-in for the server's API: the materials that the plug-in names.
package org.bukkit;

public enum Material {
    /**
     * Only these names exist here; Bukkit's enum has far more.
     */
    DIAMOND_ORE, IRON_ORE, OAK_LOG, GRAVEL, CARROT, CARROTS, DIAMOND_BLOCK, IRON_BLOCK, FISHING_ROD, SPRUCE_WOOD
}
