/*
 * Reusable Room statement with two forms selected by type. Type 0 sets a work spec's next schedule
 * time override, binding the override value before the id; any other value adds one to its period
 * count.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkSpecScheduleOverrideQuery extends SharedSQLiteStatement {
    public final int queryType;

    public WorkSpecScheduleOverrideQuery(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryType = i;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            default:
                // The increment happens in SQL with only the id bound, so a period count of 4
                // becomes 5 on each execution.
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
        }
    }
}
