/*
 * Joins line text parts with a spaced arrow that points the way the first part's script reads. An
 * empty list gives an empty string.
 */
package beltaria

import com.cytadex.data.gtfs.templates.model.LineTextDelimiter

data object DirectionalArrow : LineTextDelimiter {
	override fun join(parts: ArrayList<String>): String {
		if (parts.isEmpty()) return ""

		val arrow = if (isRtl(parts[0])) {
			" \u2190 "
		} else {
			" \u2192 "
		}

		return parts.joinToString(arrow)
	}

	private fun isRtl(text: CharSequence): Boolean {
		if (text.isEmpty()) return false
		// Only the first character is checked, so a part that starts with a digit gives the
		// right-pointing arrow.
		val direction = Character.getDirectionality(text[0])

		return direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
				direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC ||
				direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING ||
				direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE
	}
}
