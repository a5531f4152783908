/*
 * Holds one page of items and an optional Page for requesting more.
 */
package com.zalririx.sdk.api.domains

data class PagedContainer<T>(
    val nextPage: Page?,
    val items: List<T>
)
