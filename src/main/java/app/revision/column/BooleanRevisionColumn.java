/*
 * Maps a Boolean to a revisions column; it writes the value through ContentValues and reads it
 * back as an integer.
 */
package app.revision.column;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

public final class BooleanRevisionColumn extends RevisionColumn<Boolean> {

    public BooleanRevisionColumn(String columnName, Boolean defaultValue) {
        super(columnName, defaultValue);
    }

    @Override
    public final void putValue(@NonNull ContentValues values, @NonNull String columnName, @NonNull Boolean value) {
        values.put(columnName, value);
    }

    @NonNull
    @Override
    public final Boolean readValue(@NonNull Cursor cursor, int index) {
        // Only a stored 1 reads as true; 0 or any other integer gives false.
        return cursor.getInt(index) == 1;
    }
}
