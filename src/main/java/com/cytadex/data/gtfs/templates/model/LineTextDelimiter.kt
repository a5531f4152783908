/*
 * Declares how a list of strings is joined into one line of text, with a companion holding the
 * four delimiter objects.
 */
package com.cytadex.data.gtfs.templates.model

import beltaria.BidirectionalArrow
import beltaria.DirectionalArrow
import beltaria.Dot as Dot2
import beltaria.Space as Space2
import serialization.ContentUiState

interface LineTextDelimiter {
    fun join(list: ArrayList<String>): String

    companion object {
        // Coder over the fixed set of delimiter instances
        val DELIMITERS: ContentUiState<LineTextDelimiter> =
            ContentUiState(arrayOf<LineTextDelimiter>(Space2, Dot2, DirectionalArrow, BidirectionalArrow))
    }
}
