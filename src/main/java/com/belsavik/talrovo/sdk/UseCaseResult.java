/*
 * Carries the response or the error out of a JobResult, and failure is decided only by whether the
 * error is non-null.
 */
package com.belsavik.talrovo.sdk;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.jobs.JobResult;

public class UseCaseResult<R> {

    private final R response;
    private final Error error;

    private UseCaseResult(final R response, final Error error) {
        this.response = response;
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    public R getResponse() {
        return response;
    }

    public boolean hasFailed() {
        return error != null;
    }

    /**
     * Copies success and failure from the JobResult as they are; for a Void result the response
     * stays null even on success.
     */
    public UseCaseResult(final JobResult<R> jobResult) {
        this(jobResult.getSuccess(), jobResult.getFailure());
    }
}
