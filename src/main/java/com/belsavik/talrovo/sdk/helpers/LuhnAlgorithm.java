package com.belsavik.talrovo.sdk.helpers;

import com.belsavik.talrovo.sdk.exception.helpers.LuhnAlgorithmException;

public class LuhnAlgorithm {

    public boolean validateInput(final String input)
            throws LuhnAlgorithmException {
        // Walks from the rightmost digit. Every second digit from the right is doubled, starting
        // with the one before the check digit.
        int lengthOfInput = input.length();
        int sum = 0;
        int alternate = 0;
        for (int i = lengthOfInput - 1; i >= 0; i--) {
            // getNumericValue gives -1 for non-digits and values above 9 for letters, so both are
            // rejected.
            int n = Character.getNumericValue(input.charAt(i));
            // Check for unexpected values
            if (n < 0 || n > 9) {
                throw new LuhnAlgorithmException("Encountered unexpected digit: " + n);
            }
            // Perform doubling of every second number.
            if (alternate != 0) {
                n *= 2;
                // Get the digits of the multiple: add the upper digit(s) to the lower
                if (n > 9) {
                    int modDigit = n % 10;
                    // A doubled digit is at most 18, so its tens digit is always 1. Example:
                    // 7*2=14 gives 4+1=5.
                    n = modDigit + 1;
                }
            }
            sum += n;
            alternate ^= 1;
        }
        return sum % 10 == 0;
    }
}
