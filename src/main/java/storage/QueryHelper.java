package storage;

import android.database.Cursor;

/**
 * Runs work over a query's cursor and closes the cursor afterwards, whether the work returns or
 * throws.
 */
public final class QueryHelper {

    /**
     * One step of database work: given a database or a cursor, returns its result.
     */
    public interface Callback<T, U> {
        U apply(T input);
    }

    private QueryHelper() {
    }

    public static <T> T withCursor(Cursor cursor, Callback<Cursor, T> callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
