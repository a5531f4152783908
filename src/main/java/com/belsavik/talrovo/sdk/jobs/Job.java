package com.belsavik.talrovo.sdk.jobs;

/**
 * A unit of work that produces a {@link JobResult}
 *
 * @param <R> Success result
 */
public interface Job<R> {

    /**
     * Method to override when implementing a Job
     *
     * @return the result of the Job execution
     */
    JobResult<R> execute();

}
