/*
 * Keeps the given list as a most-recent-first history with no repeated items and at most
 * maxItemCount entries: pushing an item moves it to the front and trims the tail.
 */
package app.collections3;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.util.Collection;
import java.util.List;

public class RecentItemList<T> {

    public final List<T> items;

    public final int maxItemCount;

    public RecentItemList(List<T> list, int maxItemCount) {
        Preconditions2.checkNotNull(list, "list");
        this.items = list;
        Preconditions2.checkPositive(maxItemCount, "maxItemCount");
        this.maxItemCount = maxItemCount;
    }

    public void push(T item) {
        List<T> list = this.items;
        // indexOf matches by equals, so an equal item already present is removed before the new
        // one goes in front; only its first occurrence is dropped, which is enough while entries
        // only arrive through push.
        int index = list.indexOf(item);
        if (index >= 0) {
            list.remove(index);
        }

        list.add(0, item);
        // Trims from the end, so the oldest entries go; e.g. with maxItemCount 3 and [c, b, a],
        // pushing d gives [d, c, b, a] and then [d, c, b].
        while (list.size() > this.maxItemCount) {
            list.remove(list.size() - 1);
        }
    }

    public void pushAll(@NonNull Collection<? extends T> items) {
        // Pushes in iteration order, so the collection's last element ends up at the front.
        for (T item : items) {
            push(item);
        }
    }

    /**
     * Removes items in the collection from the list.
     *
     * @param items The list of items to remove.
     * @return Whether any items were removed.
     */
    public boolean removeItems(Collection<? extends T> items) {
        return this.items.removeAll(items);
    }
}
