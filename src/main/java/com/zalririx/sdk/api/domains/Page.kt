/*
 * Describes a page request as an item count plus an optional after cursor; both factories build a
 * PageRest, and first passes a null cursor.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.PageRest

interface Page {
    companion object {
        @JvmStatic
        fun first(items: Int): Page {
            return PageRest(items, null)
        }

        @JvmStatic
        fun create(items: Int, after: String?): Page {
            return PageRest(items, after)
        }
    }

    fun items(): Int

    fun after(): String?
}
