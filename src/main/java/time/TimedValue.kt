/*
 * Pairs a value with a duration, and both fields take part in equality, hashing and the text form.
 */
package time

import kotlin.time.Duration

internal class TimedValue<T>(val value: T, val duration: Duration) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TimedValue<*>) {
            return false
        } else {
            if (value != other.value) {
                return false
            }

            if (duration != other.duration) {
                return false
            }


            return true
        }
    }

    public override fun hashCode(): Int {
        // A null value hashes as 0. The value hash is multiplied by 31 and then the duration hash
        // is added, so a value hash of 2 and a duration hash of 5 give 67.
        var result = (value?.hashCode() ?: 0) * 31
        result += duration.hashCode()
        return result
    }

    public override fun toString(): String {
        return "TimedValue(value=" + value + ", duration=" + duration + ')'
    }
}
