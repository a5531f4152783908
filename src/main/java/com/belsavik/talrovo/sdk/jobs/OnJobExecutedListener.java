/*
 * Callback that receives a job's result, whether it succeeded or failed.
 */
package com.belsavik.talrovo.sdk.jobs;

public interface OnJobExecutedListener<S> {

    void onJobExecuted(JobResult<S> jobResult);
}
