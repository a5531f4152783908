package com.cytadex.database;

import androidx.annotation.NonNull;

/**
 * Builds the parts of the SQL that the app's tables are queried and written with.
 */
public final class DatabaseUtils {

    // In the order of SQLiteDatabase's CONFLICT_NONE, CONFLICT_ROLLBACK ... CONFLICT_REPLACE.
    private static final String[] CONFLICT_ALGORITHMS = {"", "OR ROLLBACK", "OR ABORT", "OR FAIL", "OR IGNORE", "OR REPLACE"};

    private DatabaseUtils() {
    }

    /**
     * "a = ? AND b = ?" for the columns a, b.
     */
    @NonNull
    public static String createSelection(@NonNull String... columns) {
        StringBuilder selection = new StringBuilder();
        for (String column : columns) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(column).append(" = ?");
        }
        return selection.toString();
    }

    @NonNull
    public static String[] createSelectionArgs(@NonNull String... args) {
        return args;
    }

    /**
     * The conflict clause of an INSERT or UPDATE for one of SQLiteDatabase's CONFLICT_* values.
     */
    @NonNull
    public static String getConflictAlgorithm(int conflictAlgorithm) {
        return CONFLICT_ALGORITHMS[conflictAlgorithm];
    }
}
