/*
 * Page holder whose accessors return the item count and the nullable after value exactly as
 * stored.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Page

data class PageRest(
    val items: Int,
    val after: String?,
) : Page {

    override fun items(): Int {
        return items
    }

    override fun after(): String? {
        return after
    }
}
