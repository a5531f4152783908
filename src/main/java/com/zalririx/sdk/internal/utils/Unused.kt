package com.zalririx.sdk.internal.utils

/**
 * Marks a value that a caller takes and deliberately does not use.
 */
internal object Unused {
    @Suppress("UNUSED_PARAMETER")
    fun ignore(value: Any?) {
    }
}
