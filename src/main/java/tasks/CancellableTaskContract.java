package tasks;

/**
 * Work under way that its owner can call off.
 */
public interface CancellableTaskContract {

    /** Calls the work off; returns whether it was called off. */
    boolean cancel(boolean mayInterruptIfRunning);
}
