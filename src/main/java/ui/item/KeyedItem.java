/*
 * A display item that also exposes a string key and an integer level.
 */
package ui.item;

public interface KeyedItem extends DisplayItem {
    public int getLevel();

    public String getKey();
}
