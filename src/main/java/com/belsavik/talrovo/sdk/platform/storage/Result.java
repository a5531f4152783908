package com.belsavik.talrovo.sdk.platform.storage;

import com.belsavik.talrovo.sdk.error.Error;

import java.util.Objects;

/**
 * A value that will either be a success or a failure.
 *
 * @param <S> The type of the value that the success will store.
 */
public class Result<S> {

    private final S success;

    private final Error failure;

    public Result(S success, Error failure) {
        this.success = success;
        this.failure = failure;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Result<?> other = (Result<?>) obj;
        return Objects.equals(success, other.success)
                && Objects.equals(failure, other.failure);
    }

    public Error getFailure() {
        return failure;
    }

    public S getSuccess() {
        return success;
    }

    public boolean hasFailed() {
        return failure != null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(success, failure);
    }

}
