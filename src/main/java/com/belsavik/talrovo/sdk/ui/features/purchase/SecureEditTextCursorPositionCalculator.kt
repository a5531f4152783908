package com.belsavik.talrovo.sdk.ui.features.purchase

/**
 * Maps a cursor from the old text to the reformatted text by matching characters while skipping
 * spaces in either one.
 */
internal object SecureEditTextCursorPositionCalculator {

    /**
     * Calculates the new cursor position index in the provided [formattedText] text by moving a
     * cursor from the start of the text and in the [originalTextUpToOldCursorPosition] text, skipping spaces in both texts accordingly.
     *
     * This method returns a value that reflects the cursor position within the [formattedText].
     */

    fun calculateCursorPositionInFormattedText(
        formattedText: String,
        originalTextUpToOldCursorPosition: String
    ): Int {
        var newCursorPosition = 0
        var oldIndex = 0

        while (newCursorPosition < formattedText.length && oldIndex < originalTextUpToOldCursorPosition.length) {
            val newChar = formattedText[newCursorPosition]
            val oldChar = originalTextUpToOldCursorPosition[oldIndex]
            // A match moves both indexes forward. A space found only in the new text moves just
            // the new index.
            if (newChar == oldChar) {
                newCursorPosition++
            } else if (newChar == ' ') {
                newCursorPosition++
                continue
            } else if (oldChar != ' ') {
                // A non-space character in the old text that does not match is skipped by
                // moving only the old index.
                oldIndex++
                continue
            }
            oldIndex++
        }
        // Stops once either text ends, so the result is never beyond formattedText.length.
        return newCursorPosition
    }
}
