/*
 * Sets its own Android thread priority when run starts, before the target Runnable executes.
 */
package com.cytadex.core.common.util;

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
    public final void run() {
        // Called inside run, so it applies to this thread rather than to the thread that created
        // it.
        Process.setThreadPriority(priority);
        super.run();
    }
}
