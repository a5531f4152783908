package metrodata;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.database.DatabaseHelper;
import com.cytadex.network.model.ServerId;

import app.metrodata.MetroDataCleanupTask;
import metro.MetroTables;

/**
 * The metros' stored data.
 */
public final class MetroDataManager {

    private MetroDataManager() {
    }

    /**
     * Deletes what is stored of the metro's active revision, so the next load fetches it again.
     */
    public static void invalidate(@NonNull Context context, @NonNull ServerId metroId) {
        long revision = MetroTables.getRevision(DatabaseHelper.get(context).getReadableDatabase(), metroId);
        new MetroDataCleanupTask(context, metroId, revision).run();
    }
}
