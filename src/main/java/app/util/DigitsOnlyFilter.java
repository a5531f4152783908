package app.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * An {@link InputFilter} that only allows digit characters.
 */
public final class DigitsOnlyFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Adding a character
        if (end - start == 1) {
            char c = source.charAt(start);
            if (!Character.isDigit(c)) {
                return "";
            }

        // Adding multiple characters. This happens for example when pasting
        } else {
            SpannableStringBuilder result = null;
            int deleted = 0;

            for (int i = start; i < end; ++i) {
                char c = source.charAt(i);
                if (!Character.isDigit(c)) {

                    // First character to remove, create result
                    if (result == null) {
                        result = new SpannableStringBuilder(source);
                    }

                    // Remove character
                    result.delete(i - deleted, i - deleted + 1);
                    ++deleted;
                }
            }

            // Null here means every pasted character was a digit and the input is kept.
            return result;
        }

        return null;
    }
}
