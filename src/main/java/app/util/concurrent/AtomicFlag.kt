package app.util.concurrent

import java.util.concurrent.atomic.AtomicInteger

/**
 * A boolean flag backed by an [AtomicInteger].
 */
class AtomicFlag(value: Boolean) {

    /**
     * Stored as 0 or 1; any non-zero value reads as set.
     */
    val value = AtomicInteger(if (value) 1 else 0)

    val isSet: Boolean
        get() = value.get() != 0
}
