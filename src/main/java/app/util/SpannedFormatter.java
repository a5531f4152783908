/*
 * Formats like String.format but keeps spans: each placeholder found by the pattern is replaced
 * inside a SpannableStringBuilder, and Spanned arguments to %s are inserted as they are rather
 * than flattened to strings.
 */
package app.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpannedFormatter {
    /**
     * Group 1 is an explicit index such as 2$, a < or empty; group 2 holds flags, width and
     * precision; group 3 is the conversion, or t/T with its suffix.
     */
    @NonNull
    public static final Pattern pattern = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    @NonNull
    public static SpannedString format(@NonNull CharSequence format, @Nullable Object... args) {
        return formatWithLocale(Locale.getDefault(), format, args);
    }

    @NonNull
    public static SpannedString formatWithLocale(@NonNull Locale l, @NonNull CharSequence format, @Nullable Object... args) {
        SpannableStringBuilder result = new SpannableStringBuilder(format);
        int implicitArgIndex = -1;

        int pos = 0;
        while (pos < result.length()) {
            // The matcher is rebuilt on each pass because the previous replacement changed the
            // text.
            Matcher matcher = pattern.matcher(result);
            if (!matcher.find(pos)) {
                break;
            }

            int startIndex = matcher.start();
            int endIndex = matcher.end();

            String groupIndex = matcher.group(1);
            String groupFlags = matcher.group(2);
            String groupConversion = matcher.group(3);

            CharSequence replacement = "%";
            if (!replacement.equals(groupConversion)) {
                if ("n".equals(groupConversion)) {
                    replacement = "\n";
                } else {
                    int argIndex = implicitArgIndex;
                    if (groupIndex.equals("")) {
                        argIndex = ++implicitArgIndex;
                    } else if (!groupIndex.equals("<")) {
                        // An explicit index is 1-based: 2$ selects args[1].
                        argIndex = Integer.parseInt(groupIndex.substring(0, groupIndex.length() - 1)) - 1;
                    }

                    Object arg = args[argIndex];
                    if (groupConversion.equals("s") && arg instanceof Spanned) {
                        replacement = (Spanned) arg;
                    } else {
                        // Other conversions are rebuilt from their flags and conversion and
                        // formatted alone, so %05d with 42 gives 00042.
                        replacement = String.format(l, '%' + groupFlags + groupConversion, arg);
                    }
                }
            }

            result.replace(startIndex, endIndex, replacement);
            // Scanning resumes after the inserted text, so a % inside an argument is not taken for
            // a placeholder.
            pos = startIndex + replacement.length();
        }

        return new SpannedString(result);
    }
}
