package com.belsavik.talrovo.sdk.jobs;

/**
 * One operation the SDK offers to its host app, run to its result; the job executor runs it like
 * any other job.
 */
public interface UseCase<T> extends Job<T> {

    @Override
    JobResult<T> execute();
}
