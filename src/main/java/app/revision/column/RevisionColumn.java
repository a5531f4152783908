/*
 * Base for one typed column of the revisions table, where each row is keyed by metro_id and
 * revision. Subclasses only convert between the column's stored form and T. load reads one value
 * with a query, and store writes one value with an update or a delete.
 */
package app.revision.column;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import com.cytadex.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import com.cytadex.network.model.ServerId;

import java.io.Serializable;

public abstract class RevisionColumn<T> {

    public final @NonNull String columnName;

    /**
     * Returned by {@link #load} when no row exists for the requested revision.
     */
    public final T defaultValue;

    public RevisionColumn(@NonNull String columnName, Boolean defaultValue) {
        this.columnName = columnName;
        this.defaultValue = (T) defaultValue;
    }

    public abstract void putValue(@NonNull ContentValues values, @NonNull String columnName, @NonNull T value);

    public abstract T readValue(@NonNull Cursor cursor, int index);

    public final T load(@NonNull SQLiteDatabase db, @NonNull ServerId serverId, long revisionId) {
        String columnName = this.columnName;
        String sql = "SELECT " + columnName + " FROM revisions WHERE metro_id = ? AND revision = ?;";
        // The metro id and revision are bound as string arguments.
        Cursor cursor = db.rawQuery(sql, DatabaseUtils.createSelectionArgs(Integer.toString(serverId.id), Long.toString(revisionId)));
        T result;
        try {
            int index = cursor.getColumnIndex(columnName);
            // Only the first matching row is read. With no matching row, defaultValue is returned
            // instead of calling readValue.
            result = cursor.moveToFirst() ? readValue(cursor, index) : defaultValue;
        } finally {
            // Closing in finally releases the cursor even when readValue throws.
            cursor.close();
        }
        Logger.log("RevisionColumn", "%s data for metro id=%s, revision=%s is %s", columnName, serverId, revisionId, result);
        return result;
    }

    public final void store(@NonNull SQLiteDatabase db, @NonNull ServerId serverId, long revisionId, @Nullable Serializable value) {
        String whereClause = DatabaseUtils.createSelection("metro_id", "revision");
        String[] whereArgs = DatabaseUtils.createSelectionArgs(Integer.toString(serverId.id), Long.toString(revisionId));

        int rowCount;
        String columnName = this.columnName;
        if (value != null) {
            ContentValues values = new ContentValues(1);
            putValue(values, columnName, (T) value);
            // update only changes an existing row; if none matches, nothing is inserted and
            // rowCount is 0.
            rowCount = db.update("revisions", values, whereClause, whereArgs);
        } else {
            // A null value deletes the whole row, so every column for this revision is cleared,
            // not just this one.
            rowCount = db.delete("revisions", whereClause, whereArgs);
        }

        // isSuccess logs the number of affected rows, so 0 means no row matched.
        Logger.log("RevisionColumn", "%s data inserted for metro id=%s, revision=%s, value=%s, isSuccess=%s", columnName, serverId, revisionId, value, rowCount);
    }
}
