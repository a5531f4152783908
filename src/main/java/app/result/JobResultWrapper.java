/*
 * Holds the outcome of a job as exactly one of a value or a throwable, and the constructor rejects
 * both-null and both-set. Equality, hashing and the Success or Failure text all follow from
 * whichever field is set.
 */
package app.result;

import androidx.annotation.Nullable;

import java.util.Objects;

import text.StringFormatter;

public final class JobResultWrapper<T> {

    @Nullable
    public final T value;
    @Nullable
    public final Throwable error;

    public JobResultWrapper(@Nullable final T value, @Nullable final Throwable exception) {
        this.value = value;
        this.error = exception;

        // The fields are assigned first, but a throw here means no instance is ever returned to
        // the caller.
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

        // Because one field is always null, this compares values for successes and errors for
        // failures.
        return Objects.equals(value, cast.value) &&
                Objects.equals(error, cast.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, error);
    }

    @Override
    public String toString() {
        if (value != null && error == null) {
            return StringFormatter.concat("Success(", value.toString(), ")");
        }
        if (value == null && error != null) {
            return StringFormatter.concat("Failure(", error.toString(), ")");
        }
        // The constructor ensures exactly one field is set, so the branches above cover every
        // instance it builds.
        return "It should not be possible to get here";
    }
}
