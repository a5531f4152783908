/*
 * Immutable outcome of a job that holds a success value, an Error, or neither. Only the failure
 * field decides whether the job failed. Both fields take part in equality, hashing and toString.
 */
package com.belsavik.talrovo.sdk.jobs;

import java.util.Objects;

/**
 * Result of a job execution, holding the success value or the failure
 *
 * @param <S> Success result
 */
public class JobResult<S> {

    private final S success;
    private final com.belsavik.talrovo.sdk.error.Error failure;

    public JobResult(S success, com.belsavik.talrovo.sdk.error.Error failure) {
        this.success = success;
        this.failure = failure;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        JobResult<?> jobResult = (JobResult<?>) o;
        // Both fields are compared null-safely, so two results with only null fields are equal.
        return Objects.equals(success, jobResult.success) && Objects.equals(failure,
                jobResult.failure);
    }

    public com.belsavik.talrovo.sdk.error.Error getFailure() {
        return failure;
    }

    public S getSuccess() {
        return success;
    }

    /**
     * A result with both fields null counts as a success with a null value, and a result with both
     * fields set counts as failed.
     */
    public boolean hasFailed() {
        return failure != null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(success, failure);
    }

    @Override
    public String toString() {
        return "JobResult{" +
                "success=" + success +
                ", failure=" + failure +
                '}';
    }

}
