/*
 * Holds one metro's recent history items in a RecentItemList built from the constructor's items,
 * and adds new items through a task chain: push into the list on the main thread, save on the
 * SINGLE executor, then pass the result to a TaskDispatcher on the main thread. The save starts
 * only after the push step has completed.
 */
package history;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.history.model.HistoryItem;
import com.cytadex.network.model.ServerId;

import app.collections3.RecentItemList;

import java.util.ArrayList;
import java.util.List;

import historytasks.HistoryItemsPusher;
import historytasks.HistoryItemsSaver;

import cart.TaskDispatcher;

/**
 * Keeps the recent history items of a metro and saves changes in the background.
 */
public final class HistorySyncManager {

    public final Context context;

    @NonNull
    public final ServerId metroId;

    @NonNull
    public final RecentItemList<HistoryItem> historyCache;

    public final TaskDispatcher resultCallback = new TaskDispatcher(this, 10);

    @NonNull
    public final ArrayList<Object> items = new ArrayList<>();

    public HistorySyncManager(@NonNull Context context, @NonNull ServerId metroId, @NonNull ArrayList<? extends HistoryItem> items) {
        Preconditions2.checkNotNull(context, "context");
        this.context = context;
        Preconditions2.checkNotNull(metroId, "metroId");
        this.metroId = metroId;
        // The given items are copied into a new ArrayList, so later changes to the caller's list
        // do not reach the cache.
        this.historyCache = new RecentItemList<>(new ArrayList<>(items), 15);
    }

    @NonNull
    public Task<Boolean> addHistoryItems(@NonNull List<? extends HistoryItem> historyItems) {
        // continueWith runs each step even if the step before it failed, while the success
        // listener fires only on success, so a failure never reaches resultCallback; the returned
        // task is the save step's task.
        return Tasks.forResult(historyItems)
                .continueWith(CytadexExecutors.MAIN_THREAD, new HistoryItemsPusher(historyCache))
                .continueWith(CytadexExecutors.SINGLE, new HistoryItemsSaver(context, metroId, historyCache))
                .addOnSuccessListener(CytadexExecutors.MAIN_THREAD, resultCallback);
    }

    public interface HistoryManagerListener {
        void onHistoryReady(@NonNull HistorySyncManager manager);
    }
}
