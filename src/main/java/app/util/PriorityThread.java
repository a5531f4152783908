/*
 * A thread that sets its own Android thread priority as soon as it starts running.
 */
package app.util;

import android.os.Process;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable target, int priority) {
        super(target);
        this.priority = priority;
    }

    public PriorityThread(Runnable target, String name, int priority) {
        super(target, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        // setThreadPriority(int) changes the calling thread, so it must run here on the new thread
        // and not in the constructor.
        Process.setThreadPriority(priority);
        super.run();
    }
}
