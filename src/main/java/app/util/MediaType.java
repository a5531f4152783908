package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.util.Locale;

/**
 * A media type read from a Content-Type header value such as "application/json; charset=utf-8":
 * the type, the subtype and the charset parameter when there is one.
 */
public final class MediaType {

    @NonNull
    public final String type;
    @NonNull
    public final String subtype;
    @Nullable
    public final String charset;

    private MediaType(@NonNull String type, @NonNull String subtype, @Nullable String charset) {
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /**
     * Parses a header value; one that has no "type/subtype" before its parameters is rejected.
     */
    @NonNull
    public static MediaType parse(@NonNull String value) throws ParseException {
        String[] parts = value.split(";");
        String mime = parts[0].trim();
        int slash = mime.indexOf('/');
        if (slash <= 0 || slash == mime.length() - 1) {
            throw new ParseException("Not a media type: " + value, 0);
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String parameter = parts[i].trim();
            int equals = parameter.indexOf('=');
            if (equals > 0 && parameter.substring(0, equals).trim().equalsIgnoreCase("charset")) {
                charset = parameter.substring(equals + 1).trim().replace("\"", "");
            }
        }
        return new MediaType(mime.substring(0, slash).toLowerCase(Locale.ROOT),
                mime.substring(slash + 1).toLowerCase(Locale.ROOT), charset);
    }

    /**
     * The charset parameter, or the given default when the value names none.
     */
    @NonNull
    public String getCharset(@NonNull String defaultCharset) {
        return charset != null && !charset.isEmpty() ? charset : defaultCharset;
    }
}
