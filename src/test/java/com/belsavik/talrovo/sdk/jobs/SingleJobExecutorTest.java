/*
 * Runs a SingleJobExecutor over a platform executor that only records each listener, so the test
 * decides when each run finishes. The first run's callback asks for the job again. The test checks
 * that this request starts a second run instead of being folded into the run that is just
 * finishing.
 */
package com.belsavik.talrovo.sdk.jobs;

import static org.junit.Assert.assertEquals;

import com.belsavik.talrovo.sdk.platform.jobs.CallBackOn;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * One run of a job shared by the callers that ask while it runs.
 */
public class SingleJobExecutorTest {

    /** Holds each run's listener until the test finishes that run. */
    private static class HeldRunsExecutor implements PlatformJobExecutor {
        /**
         * Listeners in the order execute was called. Index 0 is the first run, index 1 the run
         * requested from inside the first callback.
         */
        final List<OnJobExecutedListener<String>> runs = new ArrayList<>();

        /**
         * Left empty because SingleJobExecutor is only driven here through the overload that takes
         * a listener.
         */
        @Override
        public <S> void execute(final Job<S> job) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public <S> void execute(final Job<S> job, final CallBackOn callBackOn,
                final OnJobExecutedListener<S> onJobExecutedListener) {
            // Cast through the wildcard type because S is unknown here. Every job in this test
            // yields a String.
            runs.add((OnJobExecutedListener<String>) (OnJobExecutedListener<?>) onJobExecutedListener);
        }
    }

    @Test
    public void aCallerThatAsksAgainFromItsCallbackGetsANewRun() {
        final HeldRunsExecutor platformJobExecutor = new HeldRunsExecutor();
        final SingleJobExecutor<String> executor = new SingleJobExecutor<>(platformJobExecutor,
                new OnSingleJobExecutedListener.Factory(), () -> new JobResult<>("unused", null));
        final List<String> results = new ArrayList<>();
        final OnJobExecutedListener<String> retry = result -> results.add("retry " + result.getSuccess());
        executor.execute(result -> {
            results.add("first " + result.getSuccess());
            executor.execute(retry);
        });

        // Finishing run 0 fires the callback, which calls execute again; runs.get(1) exists only
        // because that call started a new run.
        platformJobExecutor.runs.get(0).onJobExecuted(new JobResult<>("one", null));
        platformJobExecutor.runs.get(1).onJobExecuted(new JobResult<>("two", null));

        assertEquals(2, platformJobExecutor.runs.size());
        // "retry two" shows the retry received the second run's result, not the first run's "one".
        assertEquals("[first one, retry two]", results.toString());
    }
}
