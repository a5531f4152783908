package app.bridge;

import android.os.ConditionVariable;

import androidx.annotation.NonNull;

import com.cytadex.commons.utils.collections.CollectionHashMap;

import java.util.ArrayList;

/**
 * {@link ShowMoreItem} that opens {@link #doneSignal} once it has a result or is cancelled.
 */
public final class WaitableFuture extends ShowMoreItem {

    /**
     * Stays closed until a result arrives or the future is cancelled; once opened it is never
     * closed again here, so later waiters return at once.
     */
    public final ConditionVariable doneSignal = new ConditionVariable();

    public WaitableFuture(ArrayList result) {
        super(result);
    }

    @Override
    public final void onResult(@NonNull CollectionHashMap.ArrayListHashMap map, @NonNull androidx.collection.a_2 event) {
        // Wakes any thread blocked on doneSignal; the delivered map and event are not inspected.
        doneSignal.open();
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancels with interruption only if the caller asked for it
        boolean wasCancelled = super.cancel(mayInterruptIfRunning);

        // open, so that if anyone is waiting, they will be woken up.
        doneSignal.open();

        return wasCancelled;
    }
}
