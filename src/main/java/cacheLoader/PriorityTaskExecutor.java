/*
 * Runs CancelableRunnable tasks on a resizable set of minimum-priority threads, taking them from a
 * priority queue. enqueue adds a task and wakes one worker sleeping on the executor's monitor.
 * Workers drain the queue and run each task outside the lock. The count of busy workers feeds the
 * observer's repository. When the count leaves zero, that repository's loadingCount is raised and
 * message 4 is sent if it was 0. When the count returns to zero, loadingCount is lowered and
 * message 5 is sent if it reaches 0. Lowering threadCount makes surplus workers exit at their next
 * check.
 */
package cacheLoader;

import android.os.Message;

import g90.MapOptions;
import q90.FullTransitStopRepository;
import s90.ImageLayer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.PriorityQueue;

public final class PriorityTaskExecutor {
    /**
     * TaskComparator puts higher priority first and, for equal priority, the lower enqueue
     * sequence first.
     */
    public final PriorityQueue<QueuedTask> pending = new PriorityQueue<>(1,
            new TaskComparator());
    public final HashSet<Thread> workers = new HashSet<>();

    /**
     * Number of workers currently busy. It is guarded by this executor's monitor and drives the
     * loading-start and loading-end messages.
     */
    public int activeWorkers;
    public final String name;
    /**
     * Grows by one per enqueue, so tasks of equal priority run in the order they were added.
     */
    public long nextSequence;
    /**
     * Target number of workers. While it is below the number of live workers, or is 0, workers
     * remove themselves.
     */
    public int threadCount;
    /**
     * May be null, in which case no loading messages are sent.
     */
    public MapOptions.CachedAwsCredentials observer;

    /**
     * Queue entry that pairs a task with its priority and enqueue sequence.
     */
    public static final class QueuedTask {
        public final long sequence;
        public final Object token;

        public final int priority;
        public final CancelableRunnable task;

        public QueuedTask(final CancelableRunnable task, final int priority, final long sequence, final Object token) {
            this.task = task;
            this.priority = priority;
            this.sequence = sequence;
            this.token = token;
        }

    }

    public static final class Worker2 extends Thread {
        public final PriorityTaskExecutor pool;

        public Worker2(final String name, final PriorityTaskExecutor pool) {
            super(name);
            this.pool = pool;
            setPriority(MIN_PRIORITY);
        }

        @Override
        public void run() {
            // True while this worker is counted in activeWorkers, so that markIdle decrements the
            // count only once per busy period.
            boolean busy = false;
            while (true) {
                synchronized (pool) {
                    if (removeWorker(pool, this)) {
                        if (busy) {
                            markIdle(pool);
                        }
                        return;
                    }

                    if (pool.pending.size() == 0) {
                        // the last busy worker going idle reports that loading has finished
                        if (busy) {
                            markIdle(pool);
                        }
                        busy = false;
                        try {
                            // wait releases the monitor until notify in enqueue, or an interrupt
                            // ends the thread. After waking, the worker counts itself busy even if
                            // another worker has already taken the task; the inner loop then finds
                            // nothing and breaks.
                            pool.wait();
                        } catch (final InterruptedException ex) {
                            return;
                        }
                    }

                    // the first worker becoming busy reports that loading has started
                    if (pool.activeWorkers == 0 && pool.observer != null) {
                        final FullTransitStopRepository s = pool.observer.repositoryRef.get();
                        if (s != null) {

                            synchronized (s) {
                                // loadingCount is incremented under the repository's own lock, and
                                // only its move from 0 to 1 sends message 4.
                                if (s.loadingCount++ == 0) {
                                    final Message msg = new Message();
                                    msg.what = 4;
                                    s.handler.sendMessage(msg);
                                }
                            }
                        }
                    }

                    pool.activeWorkers++;
                    busy = true;
                }
                // Runs tasks without holding the executor's lock, so enqueue and other workers are
                // not blocked while a task runs.
                while (true) {
                    if (removeWorker(pool, this)) {
                        markIdle(pool);
                        return;
                    }

                    final Runnable r;
                    synchronized (pool) {
                        if (pool.pending.size() > 0) {
                            r = pool.pending.poll().task;
                        } else {
                            r = null;
                        }
                    }
                    if (r == null) {
                        break;
                    } else {
                        r.run();
                    }

                    // After each task the worker yields, and it exits, counting itself idle, if it
                    // has been interrupted.
                    Thread.yield();
                    if (Thread.interrupted()) {
                        markIdle(pool);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Starts with a single worker thread named after the executor with suffix -0.
     */
    public PriorityTaskExecutor(final String string) {
        name = string;
        threadCount = 1;

        final Worker2 w = new Worker2(name + "-" + 0, this);
        w.setPriority(Thread.MIN_PRIORITY);
        w.start();
        workers.add(w);

    }

    public synchronized void setThreadCount(final int i) {
        // Only adds threads, numbering from the current worker count; for example, with 1 worker,
        // calling setThreadCount(3) starts -1 and -2. Lowering the value just records the new
        // target, which surplus workers observe.
        for (int j = workers.size(); j < i; j++) {
            final Worker2 w = new Worker2(name + "-" + j, this);
            w.setPriority(Thread.MIN_PRIORITY);
            w.start();
            workers.add(w);
        }
        threadCount = i;
    }

    public synchronized void shutdown() {
        // A target of 0 makes removeWorker return true for every worker, and the interrupt wakes
        // any worker blocked in wait.
        setThreadCount(0);

        for (final Thread s : workers) {
            s.interrupt();
        }
        workers.clear();
    }

    public static boolean removeWorker(final PriorityTaskExecutor pool, final Worker2 worker2) {

        synchronized (pool) {

            // For example, with threadCount 2 and 3 workers, the first worker to check removes
            // itself and later checks return false.
            if (pool.threadCount < pool.workers.size() || pool.threadCount == 0) {
                pool.workers.remove(worker2);

                return true;
            }
        }
        return false;

    }

    private static void markIdle(final PriorityTaskExecutor pool) {
        synchronized (pool) {
            // The last busy worker going idle decrements the repository's loadingCount, and
            // message 5 is sent only when that count reaches 0.
            if (--pool.activeWorkers == 0 && pool.observer != null) {
                final FullTransitStopRepository s = pool.observer.repositoryRef.get();
                if (s != null) {
                    synchronized (s) {
                        if (--s.loadingCount == 0) {
                            final Message msg = new Message();
                            msg.what = 5;
                            s.handler.sendMessage(msg);
                        }
                    }
                }
            }
        }
    }

    public synchronized void cancelAll() {
        // Cancels and drops queued tasks only; tasks already taken by a worker keep running.
        final Iterator<QueuedTask> iterator = pending.iterator();
        while (iterator.hasNext()) {
            iterator.next().task.cancel();
            iterator.remove();
        }
    }

    public synchronized void enqueue(final CancelableRunnable runnable, final int priority, final ImageLayer token) {

        pending.add(new QueuedTask(runnable, priority, nextSequence, token));
        nextSequence++;
        // Wakes one waiting worker; the others stay asleep until more tasks arrive.
        notify();
    }
}
