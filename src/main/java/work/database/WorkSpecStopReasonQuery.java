/*
 * Reusable Room statement chosen by type. Type 0 sets a work spec's stop reason, binding the
 * reason before the id; any other value deletes all worktag rows for one work spec id.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkSpecStopReasonQuery extends SharedSQLiteStatement {
    public final int queryType;

    public WorkSpecStopReasonQuery(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryType = i;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            default:
                return "DELETE FROM worktag WHERE work_spec_id=?";
        }
    }
}
