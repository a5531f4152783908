/*
 * Merges overlapping runs of one job. The first execute call starts the job on the platform
 * executor, and every listener added before the job finishes receives the same result. The
 * listener list is then cleared, so the next call starts a fresh run. As an AsyncJob, it can also
 * be run blocking through execute().
 */
package com.belsavik.talrovo.sdk.jobs;

import com.belsavik.talrovo.sdk.platform.jobs.CallBackOn;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls the callback listener only once when the job finishes and notifies all the listeners
 * registered after execute was called the first time.
 *
 * @param <S> The type of the job result on successful calls.
 */
public class SingleJobExecutor<S> extends AsyncJob<S> {

    private final PlatformJobExecutor platformJobExecutor;
    private final OnSingleJobExecutedListener.Factory singleJobExecutedListenerFactory;
    private final Job<S> job;
    private final List<OnJobExecutedListener<S>> jobExecutedListeners;

    public SingleJobExecutor(PlatformJobExecutor platformJobExecutor,
            OnSingleJobExecutedListener.Factory singleJobExecutedListenerFactory,
            Job<S> job) {
        this.platformJobExecutor = platformJobExecutor;
        this.singleJobExecutedListenerFactory = singleJobExecutedListenerFactory;
        this.job = job;
        this.jobExecutedListeners = new ArrayList<>();
    }

    @Override
    public synchronized void execute(OnJobExecutedListener<S> jobExecutedListener) {
        jobExecutedListeners.add(jobExecutedListener);

        // A size of 1 means this is the only waiting listener, so only this call starts the job.
        // For example, three calls before completion see sizes 1, 2 and 3, and the job runs once.
        if (jobExecutedListeners.size() <= 1) {
            platformJobExecutor.execute(job, CallBackOn.BACKGROUND_THREAD,
                    singleJobExecutedListenerFactory.create(this));
        }
    }

    public synchronized void onJobExecuted(JobResult<S> jobResult) {
        // The list is copied and then cleared, so a listener that calls execute from its callback
        // starts a new run instead of joining this one.
        List<OnJobExecutedListener<S>> listeners = new ArrayList<>(jobExecutedListeners);
        jobExecutedListeners.clear();

        for (OnJobExecutedListener<S> listener : listeners) {
            // Null listeners were accepted by execute, so they are skipped here.
            if (listener != null) {
                listener.onJobExecuted(jobResult);
            }
        }
    }
}
