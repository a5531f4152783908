/*
 * Reusable Room statement with two SQL forms picked by the constructor's type. Type 0 deletes the
 * SystemIdInfo row that matches both a work spec id and a generation, and any other value sets a
 * work spec's state.
 */
package work.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SystemIdInfoRemoveOrStateQuery extends SharedSQLiteStatement {
    public final int queryType;

    public SystemIdInfoRemoveOrStateQuery(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryType = i;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            default:
                // The state placeholder comes before the id, so callers must bind in that order.
                return "UPDATE workspec SET state=? WHERE id=?";
        }
    }
}
