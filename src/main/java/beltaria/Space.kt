/*
 * Joins parts with single spaces, so an empty part leaves a double space.
 */
package beltaria

import com.cytadex.data.gtfs.templates.model.LineTextDelimiter

data object Space : LineTextDelimiter {
	override fun join(parts: ArrayList<String>): String {
		return parts.joinToString(" ")
	}
}
