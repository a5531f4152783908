/*
 * Runs the job synchronously when the Single is subscribed and emits its JobResult as the success
 * value.
 */
package com.belsavik.talrovo.sdk.jobs;

import androidx.annotation.NonNull;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

class JobOnSubscribe<S> implements SingleOnSubscribe<JobResult<S>> {

    @NonNull
    private final Job<S> job;

    public JobOnSubscribe(@NonNull Job<S> job) {
        this.job = job;
    }

    @Override
    public void subscribe(@NonNull SingleEmitter<JobResult<S>> emitter)
            throws Exception {
        // If execute throws, SingleCreate catches the exception and routes it to onError instead
        // of onSuccess.
        JobResult<S> jobResult = job.execute();
        emitter.onSuccess(jobResult);
    }

}
