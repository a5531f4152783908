package com.belsavik.talrovo.sdk.jobs;

/**
 * One operation the SDK offers to its host app, run to its result.
 */
public interface UseCase<T> {

    JobResult<T> execute();
}
