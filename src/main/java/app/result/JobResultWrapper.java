package app.result;

import androidx.annotation.Nullable;

import java.util.Objects;

import app.graphics.StringFormatter;

/**
 * Holds exactly one of a value or a throwable: success or failure.
 */
public final class JobResultWrapper<T> {

    @Nullable
    public final T value;
    @Nullable
    public final Throwable exception;

    /**
     * Exactly one argument must be non-null; passing both or neither throws IllegalStateException.
     */
    public JobResultWrapper(@Nullable final T value, @Nullable final Throwable exception) {
        this.value = value;
        this.exception = exception;

        if (value == null && exception == null) {
            throw new IllegalStateException("Value and exception cannot both be null");
        }
        if (value != null && exception != null) {
            throw new IllegalStateException("Value and exception cannot both be defined");
        }
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final JobResultWrapper<?> cast = (JobResultWrapper<?>) other;

        // Two failures are equal only if their throwables are equal.
        return Objects.equals(value, cast.value) &&
                Objects.equals(exception, cast.exception);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, exception);
    }

    @Override
    public String toString() {
        if (value != null && exception == null) {
            return StringFormatter.concat3("Success(", value.toString(), ")");
        }
        if (value == null && exception != null) {
            return StringFormatter.concat3("Failure(", exception.toString(), ")");
        }
        // Unreachable, since the constructor rejects both-null and both-set.
        return "It should not be possible to get here";
    }
}
