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

    public ItemsMapper(WalletManager walletManager, int pluginId) {
        this.walletManager = walletManager;
        this.pluginId = pluginId;
    }

    /** Wraps the plugin's loaded items with its id and caches them per plugin. */
    @Override
    public final Task then(Object obj) {
        List list = (List) obj;
        int pluginId = this.pluginId;
        // The cache write below touches a SparseArray off the main thread, while invalidate and
        // getItems use it on the main thread.
        ArrayList items = CollectionConverters.mapToList(list, null, item -> new PrioritizedItem(pluginId, (RankedItem) item));
        walletManager.pluginItems.put(pluginId, items);
        return Tasks.forResult(items);
    }
}
