/*
 * Joins line text parts with a spaced double-headed arrow.
 */
package beltaria

import com.cytadex.data.gtfs.templates.model.LineTextDelimiter

data object BidirectionalArrow : LineTextDelimiter {
	override fun join(parts: ArrayList<String>): String = parts.joinToString(" \u2194 ")
}
