package cacheLoader;

import java.util.Comparator;

/**
 * Orders queued tasks by descending priority, then by enqueue order.
 */
public final class TaskComparator implements Comparator<PriorityTaskExecutor.QueuedTask> {

    @Override
    public final int compare(final PriorityTaskExecutor.QueuedTask lhs, final PriorityTaskExecutor.QueuedTask rhs) {
        if (lhs.priority != rhs.priority) {
            // Higher priority sorts first; ties keep first-in, first-out order by sequence.
            return rhs.priority - lhs.priority;
        } else {
            // Casting the difference to int assumes the two sequences are less than about two
            // billion apart.
            return (int) (lhs.sequence - rhs.sequence);
        }
    }

}
