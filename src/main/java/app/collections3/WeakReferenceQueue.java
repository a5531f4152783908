package app.collections3;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A WeakReferenceQueue is a queue that only holds weak references of elements.
 */
public final class WeakReferenceQueue<T> extends WeakReferenceList<T> {

    /**
     * Uses the LinkedList default from WeakReferenceList.
     */
    public WeakReferenceQueue() {
    }

    /**
     * The concurrent queue allows the list to be iterated and changed from several threads.
     */
    public WeakReferenceQueue(ConcurrentLinkedQueue<WeakReference<T>> refs) {
        super(refs);
    }
}
