package com.belsavik.talrovo.sdk.ui.features.purchase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Where the cursor of a secure field lands after its text is formatted again.
 */
public class SecureEditTextCursorPositionCalculatorTest {

    @Test(timeout = 10_000)
    public void aTypedCharacterThatTheFormatterRemovedLeavesTheCursorAfterTheTextBeforeIt() {
        // "a" typed between "12" and "34" of a number is removed by the formatter.
        final int cursor = SecureEditTextCursorPositionCalculator.INSTANCE
                .calculateCursorPositionInFormattedText("1234", "12a");

        assertEquals(2, cursor);
    }
}
