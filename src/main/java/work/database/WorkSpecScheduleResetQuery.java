/*
 * Reusable Room statement picked by type. Type 0 sets schedule_requested_at to -1 for every work
 * spec whose state is not 2, 3 or 5 and takes no parameters; any other value adds one to a single
 * work spec's run attempt count.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkSpecScheduleResetQuery extends SharedSQLiteStatement {
    public final int queryType;

    public WorkSpecScheduleResetQuery(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryType = i;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            default:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
        }
    }
}
