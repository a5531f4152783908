/*
 * Pairs a ranked item with the id of the plugin that loaded it. Ordering ignores the id and uses
 * only the item's own comparison.
 */
package app.ticketing;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

public final class PrioritizedItem implements Comparable<PrioritizedItem> {

    public final int pluginId;

    @NonNull
    public final RankedItem item;

    public PrioritizedItem(int pluginId, @NonNull RankedItem item) {
        this.pluginId = pluginId;
        Preconditions2.checkNotNull(item, "item");
        this.item = item;
    }

    @Override
    public final int compareTo(PrioritizedItem prioritizedItem) {
        return this.item.compareTo(prioritizedItem.item);
    }
}
