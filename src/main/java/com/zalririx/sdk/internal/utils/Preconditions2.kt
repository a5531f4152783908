package com.zalririx.sdk.internal.utils

/**
 * Argument checks that throw IllegalArgumentException, with null reported apart from the failed
 * check itself.
 */
object Preconditions2 {

    /**
     * Checks that `value` is not empty
     *
     * @param value  The [String] to check
     * @throws IllegalArgumentException if not passes the check
     */
    fun checkNotEmpty(value: String?) {
        // Null is rejected first with its own message, so the emptiness test never sees null.
        if (value == null) {
            throw IllegalArgumentException("Required value was null.")
        } else if (value.isBlank()) {
            throw IllegalArgumentException("Argument should not be empty")
        }
    }

    /**
     * Checks that `value` length is between `min` and `max`
     *
     * @param value  The [String] to check
     * @param min  The minimum length allowed for value
     * @param max  The maximum length allowed for value
     * @return the tested value
     * @throws IllegalArgumentException if not passes the check
     */
    fun checkLength(value: String?, min: Int, max: Int): String {
        if (value == null) {
            throw IllegalArgumentException("Required value was null.")
        } else {
            // Bounds are inclusive: with min 2 and max 5, lengths 2 through 5 pass and 6 fails.
            val length = value.length
            if (min <= length && length <= max) {
                return value
            } else {
                // The message ends with the actual length, for example "between 2 and 5. Was 6".
                throw IllegalArgumentException("Argument's length must be between $min and $max. Was ${value.length}")
            }
        }
    }
}
