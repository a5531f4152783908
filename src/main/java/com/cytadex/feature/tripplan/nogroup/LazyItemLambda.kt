package com.cytadex.feature.tripplan.nogroup

import androidx.compose.foundation.lazy.k0_2

/**
 * Maps an item index to the item content for the element of [items] at that index.
 */
class LazyItemLambda(
    private val itemContent: k0_2,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // p1 must be numeric; the index must be within items, or the lookup throws.
        val index = (p1 as Number).toInt()
        val data = items[index]
        return itemContent.invoke(index, data)
    }
}
