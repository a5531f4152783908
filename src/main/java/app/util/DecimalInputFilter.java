/*
 * Accepts an edit only if the full resulting text matches DECIMAL_PATTERN.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * An {@link InputFilter} that accepts digits with at most two digits after a period.
 */
@SuppressWarnings("WeakerAccess")
public final class DecimalInputFilter implements InputFilter {

    @NonNull
    public static final Pattern DECIMAL_PATTERN = Pattern.compile("\\d+(\\.(\\d{0,2}))?");

    @NonNull
    public final StringBuilder builder = new StringBuilder();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the post-edit text: dest "12.3" with "4" inserted at 4 gives "12.34", accepted
        // via null; "12.345" fails and "" discards the input.
        builder.setLength(0);

        if (dest != null) {
            builder.append(dest);
        }

        if (source != null) {
            builder.replace(dstart, dend, source.toString());
        }

        // An empty result fails \d+, so deleting the last remaining character is rejected.
        if (DECIMAL_PATTERN.matcher(builder).matches())
            return null;
        else
            return "";
    }
}
