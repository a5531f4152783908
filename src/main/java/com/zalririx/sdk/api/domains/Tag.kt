/*
 * Wraps a string tag value; create passes the value to Preconditions2.checkNotEmpty before
 * building a TagRest.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.TagRest
import com.zalririx.sdk.internal.utils.Preconditions2

interface Tag {
    companion object {
        @JvmStatic
        fun create(value: String): Tag {
            Preconditions2.checkNotEmpty(value)
            return TagRest(value)
        }
    }

    fun value(): String
}
