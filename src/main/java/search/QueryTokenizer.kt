/*
 * Splits a search query into normalized tokens: letters are lower-cased with accents removed,
 * digits are kept, and everything else separates tokens. For example, "Café-Nord 5" gives ["cafe",
 * "nord", "5"].
 */
package search

import java.text.Normalizer

object QueryTokenizer {
    /**
     * Strips diacritics, lower-cases letters and turns every other non-digit character into a space
     * before splitting on spaces.
     */
    @JvmStatic
    fun tokenize(query: String): List<String> {
        val spaceChar = ' '
        val queryList = when {
            // An empty query still yields one empty token, and consecutive separators yield empty
            // tokens; for example, "a--b" gives ["a", "", "b"].
            query.isEmpty() -> ""
            else -> {
                val normalized = Normalizer.normalize(query.trim(), Normalizer.Form.NFD)
                val sb = StringBuilder(normalized.length)
                normalized.forEach { char ->
                    if (Character.UnicodeBlock.of(char) != Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS) {
                        when {
                            Character.isLetter(char) -> sb.append(Character.toLowerCase(char))
                            Character.isDigit(char) -> sb.append(char)
                            else -> sb.append(spaceChar)
                        }
                    }
                }
                sb.toString()
            }
        }.splitToSequence(spaceChar)

        return queryList.map { it.orEmpty() }.toList()
    }
}
