/*
 * Runs jobs on RxJava's I/O scheduler and builds each Single directly from RxJava's internal
 * operator classes. The job's blocking execute() runs on subscription. With a listener, the result
 * can be moved to the Android main thread and is delivered through a JobObserver that records its
 * subscription in a shared registry, which lets unregisterListener dispose pending work for that
 * listener. The overload without a listener discards the result.
 */
package com.belsavik.talrovo.sdk.jobs;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.platform.jobs.CallBackOn;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

/**
 * Executor using RxJava to handle jobs
 */
public class AndroidJobExecutor implements PlatformJobExecutor {

    /**
     * One registry is shared by every execution from this executor and is keyed by observer.
     */
    @NonNull
    private final JobObserversRegistry jobObserversRegistry;

    public AndroidJobExecutor() {
        this.jobObserversRegistry = new JobObserversRegistry();
    }

    @Override
    public <S> void execute(@NonNull Job<S> job, @NonNull CallBackOn callBackOn,
            @NonNull OnJobExecutedListener<S> jobExecutedListener) {

        JobOnSubscribe<S> jobOnSubscribe = new JobOnSubscribe<>(job);
        SingleCreate<JobResult<S>> singleCreate = new SingleCreate<>(jobOnSubscribe);
        Single<JobResult<S>> rxSingle = singleCreate;

        // Only MAIN_THREAD adds observeOn; otherwise the callback runs on the same I/O thread that
        // ran the job.
        if (callBackOn == CallBackOn.MAIN_THREAD) {
            Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
            if (mainThreadScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            rxSingle = new SingleObserveOn<>(singleCreate, mainThreadScheduler);
        }

        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // subscribeOn wraps the Single after any observeOn, so the job itself always runs on io
        // while the callback thread is the one chosen above.
        new SingleSubscribeOn<>(rxSingle, scheduler)
                .subscribe(new JobObserver<>(jobExecutedListener, jobObserversRegistry));
    }

    /**
     * Disposes every still-pending job whose observer holds this listener. Jobs that already
     * finished have unregistered themselves and are not affected.
     */
    public void unregisterListener(@NonNull OnJobExecutedListener<?> jobExecutedListener) {
        jobObserversRegistry.removeJobExecutedListener(jobExecutedListener);
    }

    @Override
    public <S> void execute(@NonNull Job<S> job) {
        JobOnSubscribe<S> jobOnSubscribe = new JobOnSubscribe<>(job);
        SingleCreate<JobResult<S>> singleCreate = new SingleCreate<>(jobOnSubscribe);
        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // The result is ignored, and any error goes to RxJava's handler for missing onError
        // callbacks.
        new SingleSubscribeOn<>(singleCreate, scheduler)
                .subscribe(new ConsumerSingleObserver<>(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING));
    }

}
