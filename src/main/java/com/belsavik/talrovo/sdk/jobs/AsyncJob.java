/*
 * Adapts callback-style jobs to the blocking Job contract. execute() starts the subclass's
 * callback variant and then waits on a latch with a count of one until the callback has stored its
 * result.
 */
package com.belsavik.talrovo.sdk.jobs;

import com.belsavik.talrovo.sdk.error.InternalError;

import java.util.concurrent.CountDownLatch;

public abstract class AsyncJob<S> implements Job<S> {

    @Override
    public JobResult<S> execute() {
        JobResultCatcher<JobResult<S>> jobResultCatcher = new JobResultCatcher<>();
        CountDownLatch latch = new CountDownLatch(1);

        try {
            execute(jobResultCatcher, latch);
            // Blocks the calling thread with no timeout, so a subclass that never calls its
            // listener leaves the caller waiting forever.
            latch.await();
        } catch (InterruptedException e) {
            InternalError error = new InternalError(
                    getClass(), "execute call interrupted: " + e.getMessage());
            // An interruption is returned as a failed result instead of being thrown.
            return new JobResult<>(null, error);
        }

        return jobResultCatcher.getResult();
    }

    private void execute(
            JobResultCatcher<JobResult<S>> jobResultCatcher, CountDownLatch latch) {
        execute(
                result -> {
                    // The result is stored before countDown, so the thread returning from await
                    // sees it.
                    jobResultCatcher.setResult(result);
                    latch.countDown();
                });
    }

    public abstract void execute(OnJobExecutedListener<S> jobExecutedListener);

}
