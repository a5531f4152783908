/*
 * Stores a Locale in a revisions column as one comma-joined string and splits it back into
 * language, country and variant when reading. A NULL column reads as null.
 */
package app.revision.column;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.TextUtilities;

import java.util.Locale;

public final class LocaleRevisionColumn extends RevisionColumn<Locale> {

    public LocaleRevisionColumn(String columnName, Boolean defaultValue) {
        super(columnName, defaultValue);
    }

    // Stored as "language,country,variant".
    @Override
    public final void putValue(@NonNull ContentValues values, @NonNull String columnName, @NonNull Locale value) {
        String valueAsStr = TextUtilities.joinVarargs(",", value.getLanguage(), value.getCountry(), value.getVariant());
        values.put(columnName, valueAsStr);
    }

    @Nullable
    @Override
    public final Locale readValue(@NonNull Cursor cursor, int index) {
        Locale result = null;
        // A NULL column yields null rather than the default, because load returns the default only
        // when no row exists.
        if (!cursor.isNull(index)) {
            String valueAsStr = cursor.getString(index);
            String[] tokens = TextUtilities.splitOnChar(valueAsStr, ',');
            // This needs the split to return at least three tokens, so an empty country or variant
            // must survive as an empty string.
            result = new Locale(tokens[0], tokens[1], tokens[2]);
        }
        return result;
    }
}
