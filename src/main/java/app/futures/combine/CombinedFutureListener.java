package app.futures.combine;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens for the future's completion and sets the value returned in the provided mutable slot.
 */
public final class CombinedFutureListener implements Runnable {

    /**
     * Listens for one input future of the parent and records its outcome in the parent's value
     * list at its own index.
     */
    public final CombinedListenableFuture parent;
    public final int index;
    public final ListenableFuture<?> future;

    public CombinedFutureListener(
            CombinedListenableFuture parent,
            int index,
            ListenableFuture<?> future) {
        this.parent = parent;
        this.index = index;
        this.future = future;
    }

    @Override
    public void run() {
        int i = this.index;
        Future<?> f = this.future;
        CombinedListenableFuture parent = this.parent;
        boolean allMustSucceed = parent.allMustSucceed;
        AtomicInteger remaining = parent.remaining;
        ArrayList<Object> values = parent.values;
        // Once the combined future has finished or its values are gone, this input's result is
        // ignored and it is not counted down.
        if (parent.isDone() || values == null) {
            // Completing early is only expected when every input must succeed.
            androidx.appcompat.widget.j_2.k(
                    "Future was done before all dependencies completed",
                    allMustSucceed);
            return;
        }

        try {
            androidx.appcompat.widget.j_2.k(
                    "Tried to set value from future which is not done", f.isDone());
            // The slot is fixed by the input's position, so results keep input order whatever
            // order the inputs finish in.
            values.set(i, FutureUtils.getValue(f));
        } catch (CancellationException e) {
            // A cancelled input cancels the combined future when all inputs must succeed.
            if (allMustSucceed) {
                parent.cancel(/* mayInterruptIfRunning= */false);
            }
        } catch (ExecutionException e) {
            // When failures are tolerated, a failed or cancelled input simply leaves null in its
            // slot.
            if (allMustSucceed) {
                // Set the cause of the exception as this future's exception.
                parent.completer.setException(e.getCause());
            }
        } catch (RuntimeException e) {
            if (allMustSucceed) {
                // Fail the combined future with this exception.
                parent.completer.setException(e);
            }
        } catch (Error e) {
            // Errors always fail the combined future.
            parent.completer.setException(e);
        } finally {
            // Counting down in finally means every outcome counts, so a failed input never stops
            // the combined future from completing. With three inputs, the third listener to finish
            // sees 0 and completes it.
            int newRemaining = remaining.decrementAndGet();
            androidx.appcompat.widget.j_2.k("Less than 0 remaining futures", newRemaining >= 0);
            if (newRemaining == 0) {
                ArrayList<Object> currentValues = parent.values;
                if (currentValues != null) {
                    // A copy is delivered, so the combined result is a snapshot of the slots at
                    // completion.
                    parent.completer.set(new ArrayList<Object>(currentValues));
                } else {
                    androidx.appcompat.widget.j_2.k(null, parent.isDone());
                }
            }
        }
    }
}
