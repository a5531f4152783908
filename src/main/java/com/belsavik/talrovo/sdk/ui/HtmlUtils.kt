package com.belsavik.talrovo.sdk.ui

import android.text.Html
import android.text.Spanned

/**
 * Html.fromHtml in legacy mode drops list markup, so lists are rewritten as paragraphs with
 * bullet-prefixed lines before parsing.
 */
internal fun fixList(htmlString: String): String {
    return htmlString
        // flatten lists into paragraphs
        .replace("<ul>", "<p>", ignoreCase = true)
        .replace("</ul>", "</p>", ignoreCase = true)
        .replace(
            "<li>",
            "&nbsp;&nbsp;\u2022&nbsp;&nbsp;",
            ignoreCase = true
        ) // replace list items with an indented bullet
        .replace("</li>", "<br/>", ignoreCase = true) // and newline
}

/**
 * Runs the list rewrite first, so list items render as indented bullets instead of running
 * together.
 */
internal fun String.toSpannedHtml(): Spanned =
    Html.fromHtml(
        fixList(this),
        Html.FROM_HTML_MODE_LEGACY
    )
