/*
 * Reusable Room statement whose SQL is fixed by the type given at construction. Type 0 deletes a
 * work spec's SystemIdInfo row, 1 resets its run attempt count to zero, and any other value sets
 * its state and a stop reason chosen from its current state.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SystemIdInfoDeleteAndResetQuery extends SharedSQLiteStatement {
    /**
     * Read only in createQuery, so one instance always yields the same SQL.
     */
    public final int queryType;

    public SystemIdInfoDeleteAndResetQuery(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryType = i;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 1:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            default:
                // Every type other than 0 and 1 lands here. The CASE reads the row's state as it
                // was before this update sets state to 5.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
        }
    }
}
