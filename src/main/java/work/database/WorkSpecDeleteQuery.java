/*
 * Reusable Room statement that deletes one workspec row by id, the single parameter callers bind
 * before executing it.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkSpecDeleteQuery extends SharedSQLiteStatement {
    public WorkSpecDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM workspec WHERE id=?";
    }
}
