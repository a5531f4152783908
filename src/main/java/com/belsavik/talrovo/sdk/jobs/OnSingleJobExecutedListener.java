/*
 * Listener that forwards a finished job's result to its SingleJobExecutor, which then fans it out
 * to the waiting listeners. The nested factory creates one listener per run and can be replaced
 * where it is injected.
 */
package com.belsavik.talrovo.sdk.jobs;

public class OnSingleJobExecutedListener<S> implements OnJobExecutedListener<S> {

    private final SingleJobExecutor<S> singleJobExecutor;

    public OnSingleJobExecutedListener(SingleJobExecutor<S> singleJobExecutor) {
        this.singleJobExecutor = singleJobExecutor;
    }

    @Override
    public void onJobExecuted(JobResult<S> jobResult) {
        singleJobExecutor.onJobExecuted(jobResult);
    }

    public static class Factory {

        public <S> OnSingleJobExecutedListener<S> create(SingleJobExecutor<S> singleJobExecutor) {
            return new OnSingleJobExecutedListener<>(singleJobExecutor);
        }

    }

}
