package com.cytadex.data.gtfs.searchablelinegroup

import styledtext.PlainStyledText

/**
 * Matches the plain text parts of a subtitle.
 */
object TextOrImageFilter : (Any?) -> Boolean {

    /**
     * Only plain text parts pass, so image parts of a subtitle never reach the searchable text.
     */
    override fun invoke(value: Any?): Boolean {
        return value is PlainStyledText
    }
}
