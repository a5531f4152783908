/*
 * Reusable Room statement chosen by type. Type 0 writes a work spec's schedule_requested_at and
 * any other value writes its last_enqueue_time. Both forms bind the time value first and the id
 * second.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkSpecTimeUpdateQuery extends SharedSQLiteStatement {
    public final int queryType;

    public WorkSpecTimeUpdateQuery(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryType = i;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            default:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
        }
    }
}
