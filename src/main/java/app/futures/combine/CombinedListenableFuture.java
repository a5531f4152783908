/*
 * Combines a list of input futures into one future whose value is the list of their results in
 * input order. The constructor creates a results list and a count of pending inputs, then
 * registers a CombinedFutureListener on each input. Each listener writes its own slot and
 * decrements the count, and the listener that brings it to zero completes the backing future with
 * a copy of the list. The ListenableFuture methods delegate to the backing future, except cancel,
 * which also cancels every input, and untimed get, which first waits on the inputs.
 */
package app.futures.combine;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import executors.ExecutorProvider;
import executors.ListenerExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombinedListenableFuture<V> implements ListenableFuture {

    @NonNull
    public final CallbackToFutureAdapter.SafeFuture future;
    /**
     * The number of futures on which we're still waiting before we can
     * complete the combined future.
     */
    @NonNull
    public final AtomicInteger remaining;
    /**
     * Whether a failure of any input fails the combined future.
     */
    public final boolean allMustSucceed;
    public ArrayList futures;
    public ArrayList values;
    public CallbackToFutureAdapter.Completer<List<V>> completer;

    public CombinedListenableFuture(@NonNull ArrayList futures, boolean allMustSucceed, @NonNull ListenerExecutor executor) {
        this.futures = futures;
        this.values = new ArrayList(futures.size());
        this.allMustSucceed = allMustSucceed;
        this.remaining = new AtomicInteger(futures.size());
        this.future = CallbackToFutureAdapter.getFuture(new CombinedFutureResolver(this));
        this.future.addListener(new CombinedFutureRunnable(this, 0), ExecutorProvider.defaultExecutor());

        // With no inputs no listener would ever complete the future, so it is completed at once
        // with an empty list.
        if (this.futures.isEmpty()) {
            completer.set(new ArrayList(this.values));
            return;
        }

        // populate the results list with null initially.
        for (int i = 0; i < this.futures.size(); ++i) {
            // Slots must exist before listeners are registered, because a listener calls
            // set(index, value), which needs the index below the list size, and an input that is
            // already done may run its listener as soon as it is added.
            this.values.add(null);
        }

        // Register a listener on each input future.
        ArrayList futuresClone = this.futures;
        for (int i = 0; i < futuresClone.size(); i++) {
            final int index = i;
            ListenableFuture listenable = (ListenableFuture) futuresClone.get(i);
            listenable.addListener(new CombinedFutureListener(this, index, listenable), executor);
        }
    }

    @Override
    public void addListener(@NonNull Runnable r, @NonNull Executor e) {
        future.addListener(r, e);
    }

    @Override
    public boolean cancel(boolean cancel) {
        // Inputs are cancelled before the combined future itself.
        ArrayList futuresClone = this.futures;
        if (futuresClone != null) {
            for (Object future : futuresClone) {
                ListenableFuture listenable = (ListenableFuture) future;
                listenable.cancel(cancel);
            }
        }
        return this.future.cancel(cancel);
    }

    @Override
    public List<V> get(long timeout, @NonNull TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        // Timed get waits only on the backing future and skips the loop over inputs that untimed
        // get runs.
        return (List)this.future.b.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.future.b.isDone();
    }

    @Override
    public List<V> get() throws ExecutionException, InterruptedException {
        ArrayList futuresClone = this.futures;
        if (futuresClone != null && !this.isDone()) {
            Iterator iterator = futuresClone.iterator();

            // Blocks on each input in list order until it is done; an input's failure is swallowed
            // here, and with allMustSucceed the wait stops at the first failing input, while
            // otherwise the remaining inputs are still awaited.
            loop:
            while (iterator.hasNext()) {
                Future future = (ListenableFuture) iterator.next();
                while (!future.isDone()) {
                    try {
                        future.get();
                    } catch (Error e) {
                        throw e;
                    } catch (InterruptedException e) {
                        throw e;
                    } catch (Throwable e) {
                        if (this.allMustSucceed) {
                            break loop;
                        }
                    }
                }
            }
        }

        return (List)this.future.b.get();
    }
}
