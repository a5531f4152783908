/*
 * Joins line text parts with a spaced bullet, keeping empty parts.
 */
package beltaria

import com.cytadex.data.gtfs.templates.model.LineTextDelimiter

data object Dot : LineTextDelimiter {
	override fun join(parts: ArrayList<String>): String {
		return parts.joinToString(" \u2022 ")
	}
}
