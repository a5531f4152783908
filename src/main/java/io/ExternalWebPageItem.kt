package io

import com.cytadex.commons.utils.Color
import com.cytadex.image.model.Image

/**
 * A web page that the app shows: [type] is 1 for the menu and 2 for the dashboard; [lastUpdated]
 * is when the page last changed and [lastSeen] when the user last opened it (-1 when never).
 */
data class ExternalWebPageItem(
    val pageId: String,
    val type: Int,
    val caption: String,
    val link: String,
    val image: Image,
    val backgroundColor: Color,
    val embedded: Boolean,
    val lastUpdated: Long,
    val lastSeen: Long,
)
