/*
 * Bridges an RxJava Single of job results to an OnJobExecutedListener. On subscribe it records its
 * Disposable in the shared registry. On either outcome it removes itself before notifying, so a
 * listener unregistered later cannot dispose work that has already finished.
 */
package com.belsavik.talrovo.sdk.jobs;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.error.InternalError;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer implementation for Job execution lifecycle
 */
class JobObserver<S> implements SingleObserver<JobResult<S>> {

    @NonNull
    private final OnJobExecutedListener<S> jobExecutedListener;
    @NonNull
    private final JobObserversRegistry jobObserversRegistry;

    public JobObserver(@NonNull OnJobExecutedListener<S> jobExecutedListener,
            @NonNull JobObserversRegistry jobObserversRegistry) {
        this.jobExecutedListener = jobExecutedListener;
        this.jobObserversRegistry = jobObserversRegistry;
    }

    @NonNull
    public OnJobExecutedListener<S> getJobExecutedListener() {
        return jobExecutedListener;
    }

    @Override
    public void onError(Throwable e) {
        // Unregisters first, so the registry no longer holds this observer by the time the
        // listener runs.
        jobObserversRegistry.unregister(this);

        // Any stream error is wrapped as an InternalError inside a failed result, so the listener
        // always receives a JobResult; the message may be null.
        InternalError error = new InternalError(this.getClass(), e.getMessage());
        JobResult<S> result = new JobResult<>(null, error);
        jobExecutedListener.onJobExecuted(result);
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        // The registry is keyed by this observer instance, which relies on identity equality
        // because equals is not overridden.
        jobObserversRegistry.register(this, disposable);
    }

    @Override
    public void onSuccess(@NonNull JobResult<S> result) {
        jobObserversRegistry.unregister(this);
        jobExecutedListener.onJobExecuted(result);
    }
}
