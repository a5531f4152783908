package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;

import app.collections3.CollectionUtils2;

/**
 * Some basic utilities for CSV data.
 * <p>
 * CSV is so simple that we just want to append the values together with a comma,
 * and if a value contains a comma, quote or new-line then
 * we wrap the object string in quotes and then we replace each inner quote character with double quote.
 */
@SuppressWarnings("WeakerAccess")
public final class CsvUtils {

    /**
     * Creates a CSV data.
     *
     * @param objects The objects to write as CSV data.
     * @return CSV string from the given objects.
     */
    @NonNull
    public static String toCsvString(@Nullable Collection<?> objects) {
        StringWriter out = new StringWriter();
        try {
            // Writer failures are swallowed, so a partly written string may be returned.
            writeCsv(out, objects);
        } catch (Exception e) {
            //Ignore
        }
        return out.toString();
    }

    /**
     * Writes objects to output as CSV data.
     *
     * @param out     The output to write the CSV data to.
     * @param objects The objects to write as CSV data.
     * @throws IOException If output has thrown an error.
     */
    public static void writeCsv(@NonNull Writer out, @Nullable Collection<?> objects) throws IOException {
        // Null or empty input writes nothing, not even a line separator.
        if (CollectionUtils2.isNullOrEmpty(objects)) {
            return;
        }
        for (Object obj : objects) {
            // A null element writes an empty field, still followed by a comma.
            if (obj != null) {
                String desiredString = String.valueOf(obj);
                for (int i = 0, len = desiredString.length(); i < len; i++) {
                    final char ch = desiredString.charAt(i);
                    // Found a character needing quotes: the whole value is rebuilt quoted, and the
                    // scan stops.
                    if (ch == ',' || ch == '\"' || ch == '\r' || ch == '\n') {
                        // Capacity leaves room for the two quotes and some doubled quotes: length
                        // 8 reserves 12.
                        final StringBuilder builder = new StringBuilder(len + 2 + (len / 4));

                        builder.append('\"');
                        for (int j = 0; j < len; j++) {
                            final char c = desiredString.charAt(j);
                            // Inner quotes are doubled: a"b becomes "a""b".
                            if (c == '\"') {
                                builder.append(c);
                            }
                            builder.append(c);
                        }
                        builder.append('\"');
                        out.append(builder);
                        break;
                    }
                    // Reached the end with nothing to escape, so the value is written as is; an
                    // empty string writes nothing.
                    if (i == len - 1) {
                        out.write(desiredString);
                    }
                }
            }
            // Every field, the last included, is followed by a comma before the line separator.
            out.append(',');
        }
        // Ends the line.
        out.append(TextUtilities.LINE_SEPARATOR);
    }
}
