package com.belsavik.talrovo.sdk.platform.jobs;

import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener;

/**
 *
 * The SDK can make use of a PlatformJobExecutor to run 'jobs' on a different thread or queue,
 * and often this will be used to execute network requests.
 */
public interface PlatformJobExecutor {

     /**
      * Executes a job on the platform's preferred worker thread. {@link Job}s should generally
      * be small and self-contained.
      */
     <S> void execute(Job<S> job);

     /**
      * Executes a job on the platform's preferred worker thread and calls back on the
      * platform's preferred listener (e.g. main thread or worker thread).
      * {@link Job}s should generally be small and self-contained.
      */
     <S> void execute(Job<S> job, CallBackOn callBackOn, OnJobExecutedListener<S> onJobExecutedListener);
}
