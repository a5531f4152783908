package com.belsavik.talrovo.sdk.jobs;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.l_2;

import com.belsavik.talrovo.sdk.platform.jobs.CallBackOn;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;

import io.reactivex.Scheduler;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import rc0.a_2;
import rc0.b_2;

/**
 * Executor using RxJava to handle jobs
 */
public class AndroidJobExecutor implements PlatformJobExecutor {

    @NonNull
    private final JobObserversRegistry jobObserversRegistry;

    /**
     * Each executor owns its own registry, so unregisterListener only cancels jobs started through
     * this instance.
     */
    public AndroidJobExecutor() {
        this.jobObserversRegistry = new JobObserversRegistry();
    }

    /**
     * Runs the job on the subscribe scheduler and reports to the listener on the requested thread.
     */
    @Override
    public <S> void execute(@NonNull Job<S> job, @NonNull CallBackOn callBackOn,
            @NonNull OnJobExecutedListener<S> jobExecutedListener) {

        JobOnSubscribe<S> jobOnSubscribe = new JobOnSubscribe<>(job);
        SingleCreate<JobResult<S>> singleCreate = new SingleCreate<>(jobOnSubscribe);
        l_2 rxSingle = singleCreate;

        // Only main-thread callbacks get an observe-on step; background callbacks arrive on the
        // job's own thread.
        if (callBackOn == CallBackOn.MAIN_THREAD) {
            b_2 mainThreadScheduler = a_2.a;
            // Fails fast rather than building a chain with no scheduler.
            if (mainThreadScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            rxSingle = new SingleObserveOn<>(singleCreate, mainThreadScheduler);
        }

        Scheduler scheduler = bd0.a_2.a;
        wc0.b_2.b(scheduler, "scheduler is null");
        // The observer registers the subscription on subscribe, so it can be disposed by listener.
        new SingleSubscribeOn<>(rxSingle, scheduler)
                .h(new JobObserver<>(jobExecutedListener, jobObserversRegistry));
    }

    /**
     * Disposes every pending job whose listener equals the one given; their results are never
     * delivered.
     */
    public void unregisterListener(@NonNull OnJobExecutedListener<?> jobExecutedListener) {
        jobObserversRegistry.removeJobExecutedListener(jobExecutedListener);
    }

    /**
     * Fire-and-forget form: the result is dropped and the job cannot be cancelled by listener.
     */
    @Override
    public <S> void execute(@NonNull Job<S> job) {
        JobOnSubscribe<S> jobOnSubscribe = new JobOnSubscribe<>(job);
        SingleCreate<JobResult<S>> singleCreate = new SingleCreate<>(jobOnSubscribe);
        Scheduler scheduler = bd0.a_2.a;
        wc0.b_2.b(scheduler, "scheduler is null");
        new SingleSubscribeOn<>(singleCreate, scheduler)
                .h(new ConsumerSingleObserver<>());
    }

}
