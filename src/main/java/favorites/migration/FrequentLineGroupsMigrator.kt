/*
 * Moves one metro's frequent and blocked line group ids from shared preferences into a
 * FrequentLineGroupsEntity, as an androidx DataStore migration. DataStore calls migrate only after
 * shouldMigrate returns true, and calls cleanUp once the migrations finish; cleanUp queues a
 * favorites snapshot for this metro.
 */
package favorites.migration

import android.content.Context
import androidx.datastore.core.DataMigration
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.data.favorites.frequentlinegroups.local.FrequentLineGroupsEntity
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker
import java.io.IOException

internal class FrequentLineGroupsMigrator(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val metroId: String,
) : DataMigration<FrequentLineGroupsEntity?> {

    override suspend fun shouldMigrate(currentData: FrequentLineGroupsEntity?): Boolean {
        // Data already in the store always wins, so the prefs are read only while the store is
        // empty.
        if (currentData != null) {
            return false
        }

        val prefs = context.getSharedPreferences(USER_FREQUENT_LINES_PREFS_NAME, Context.MODE_PRIVATE)
        val metroId = prefs.getInt(USER_FREQUENT_LINES_METRO_ID_KEY, -1)
        val lineGroupIds = prefs.getString(USER_FREQUENT_LINES_KEY, null)

        // A stored -1 means the metro id is missing. The stored id must match this migrator's
        // metroId, so stored 12 matches "12" but not "012", and the line group string must exist.
        return metroId != -1 && this.metroId == metroId.toString() && lineGroupIds != null
    }

    override suspend fun migrate(currentData: FrequentLineGroupsEntity?): FrequentLineGroupsEntity? {
        val prefs = context.getSharedPreferences(USER_FREQUENT_LINES_PREFS_NAME, Context.MODE_PRIVATE)
        val legacyMetroId = prefs.getInt(USER_FREQUENT_LINES_METRO_ID_KEY, -1)
        val legacyLineGroupIds = prefs.getString(USER_FREQUENT_LINES_KEY, null)

        // The prefs are read again here, so the checks from shouldMigrate are repeated; the
        // IOException propagates out of the migration.
        if (legacyMetroId == -1 || legacyLineGroupIds == null) {
            throw IOException("Unable to read frequent line groups from prefs.")
        }

        // Splits on a bare comma, so "3,7" gives ["3", "7"], and an empty string gives [""].
        val lineGroupIds = legacyLineGroupIds.split(QUOTED_COMMA_DELIMITER)
        // Blocked ids live under a per-metro key, such as "blocked_line_group_ids_12"; a missing
        // set becomes empty.
        val blockedLineGroupIds = prefs
            .getStringSet("$USER_BLOCKED_LINE_GROUP_IDS_KEY$legacyMetroId", null) ?: emptySet()

        return FrequentLineGroupsEntity(
            metroId = legacyMetroId.toString(),
            blockedLineGroupIds = blockedLineGroupIds,
            lineGroupIds = lineGroupIds,
        )
    }

    override suspend fun cleanUp() {
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
    }

    private companion object {
        private const val QUOTED_COMMA_DELIMITER = ','
        private const val USER_FREQUENT_LINES_PREFS_NAME = "com_cytadex_user_frequent_lines"
        private const val USER_FREQUENT_LINES_KEY = "line_group_ids"
        private const val USER_FREQUENT_LINES_METRO_ID_KEY = "metro_id"
        private const val USER_BLOCKED_LINE_GROUP_IDS_KEY = "blocked_line_group_ids_"
    }
}
