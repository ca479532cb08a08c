// Stand-in for the server's API: a titled inventory of numbered slots.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** The title and each filled slot, as the stand-in server shows an opened inventory. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("'" + title + "':");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append(" ").append(slot).append("=").append(items[slot].getType()).append(" ").append(items[slot].getItemMeta().getDisplayName());
            }
        }
        return text.toString();
    }
}
