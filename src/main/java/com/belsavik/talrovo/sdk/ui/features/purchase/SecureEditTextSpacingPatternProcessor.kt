/*
 * Turns spacing rules, each a regex plus a group layout, into indexes where spaces are inserted,
 * and spaces a card number by the first rule whose regex matches.
 */
package com.belsavik.talrovo.sdk.ui.features.purchase

import java.util.regex.PatternSyntaxException
import kotlin.text.Regex

internal class SecureEditTextSpacingPatternProcessor {

    private var cardPatterns: List<Pair<Regex, List<Int>>> = listOf()

    fun applyPatterns(cardNumber: String): String {
        // The regex may match anywhere in the number; when no rule matches, the digits come back
        // unspaced.
        cardPatterns.firstOrNull { cardNumber.contains(it.first) }?.let { patternWithSpacingIndexes ->
            return buildString {
                cardNumber.forEachIndexed { index, c ->
                    if (index in patternWithSpacingIndexes.second) append(" ")
                    append(c)
                }
            }
        }
        return cardNumber
    }

    @Throws(PatternSyntaxException::class)
    fun processPatterns(patternsList: List<Pair<String, String>>) {
        cardPatterns = patternsList.map { pattern ->
            val regexPattern = pattern.first.toRegex()
            val spacesEncoding = pattern.second

            var currentCharIndex = 0

            // Example: "4444 4444" splits into "4444" and "4444", giving indexes 4 and 8;
            // "4111111111" then becomes "4111 1111 11", and no space is added at an index equal to
            // the length.
            regexPattern to spacesEncoding.split(" ").map { spacingDigitsLength ->
                val spacingIndex = currentCharIndex + spacingDigitsLength.length
                currentCharIndex += spacingDigitsLength.length
                spacingIndex
            }
        }
    }
}
