/*
 * Click callback for one result: it fetches the item at index, passes it to onResultClick and
 * always returns the same fixed string.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.animation.core.g2_2
import java.util.AbstractList

class SearchResultClickAction(
    val onResultClick: g2_2,
    val searchResults: AbstractList<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any {
        val item = searchResults[index]
        onResultClick.invoke(item)
        return "metro_area_search_result"
    }
}
