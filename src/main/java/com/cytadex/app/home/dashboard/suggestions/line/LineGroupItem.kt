/*
 * Holds one row of the lines suggestion list: the searched line, an optional service-status
 * category and a favourite flag.
 */
package com.cytadex.app.home.dashboard.suggestions.line

import com.cytadex.home.lines.search.SearchLineItem
import com.cytadex.dordenex.ServiceStatusCategory

data class LineGroupItem(
    val searchLineItem: SearchLineItem,
    val serviceAlertCategory: ServiceStatusCategory?,
    val isFavorite: Boolean
)
