/*
 * Immutable Timed value holding a strictly positive millisecond count. Two instances are equal,
 * and hash alike, only when they have the exact same class and the same millis.
 */
package app.fare.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class Timestamp implements Timed {

    public final long millis;

    public Timestamp(long millis) {
        // Zero and negative counts are rejected, so a stored value is always at least 1.
        if (millis <= 0) {
            throw  new IllegalArgumentException("Timestamp "+millis + " is not valid!");
        }
        this.millis = millis;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj ||
                (obj != null && getClass() == obj.getClass()
                        && millis == ((Timestamp)obj).millis);
    }

    @Override
    public int hashCode() {
        return Objects.hash(millis);
    }

    @NonNull
    @Override
    public String toString() {
        return millis + "ms";
    }
}
