package app.ticketing;

import app.collections3.CollectionConverters;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs after a plugin load succeeds, on the executor given to onSuccessTask.
 */
public final class ItemsMapper implements SuccessContinuation {

    public final WalletManager walletManager;

    public final int pluginId;

    public final int generation;

    public ItemsMapper(WalletManager walletManager, int pluginId, int generation) {
        this.walletManager = walletManager;
        this.pluginId = pluginId;
        this.generation = generation;
    }

    /** Wraps the plugin's loaded items with its id and caches them per plugin. */
    @Override
    public final Task then(Object obj) {
        List list = (List) obj;
        int pluginId = this.pluginId;
        // Runs on the main thread, like invalidate and getItems; a list loaded before an
        // invalidation is not cached.
        ArrayList items = CollectionConverters.mapToList(list, null, item -> new PrioritizedItem(pluginId, (RankedItem) item));
        if (generation == walletManager.invalidations) {
            walletManager.pluginItems.put(pluginId, items);
        }
        return Tasks.forResult(items);
    }
}
