/*
 * A DataStore migration that imports a metro's favorite line groups from a legacy serialized file
 * into a FavoriteLineGroupsEntity. DataStore calls shouldMigrate first, then migrate if it
 * returned true, and cleanUp afterwards, which enqueues a favorites snapshot for the metro.
 */
package favorites.migration

import androidx.datastore.core.DataMigration
import app.files2.ContextHolder
import app.files2.toDataSource
import app.serialization.SerializationUtils
import app.serialization.Serializers
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupEntity
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupsEntity
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker
import com.cytadex.extension.appDataManager
import log.Logger2

class FavoriteLineGroupsMigrator(
    val context: GeneratedComponentApplication<*, *, *>,
    val fileMigrator: ContextHolder,
    val metroId: String,
) : DataMigration<FavoriteLineGroupsEntity?> {

    override suspend fun shouldMigrate(currentData: FavoriteLineGroupsEntity?): Boolean {
        // Existing data always wins: non-null currentData returns false without touching the file
        // system. Otherwise, for metroId "42" it looks for favorite_lines_vtwo_42.dat and requires
        // a regular file.
        return if (currentData == null) {
            val oldFile = fileMigrator.context.getFileStreamPath("favorite_lines_vtwo_%s.dat".format(metroId))
            oldFile != null && oldFile.exists() && oldFile.isFile
        } else {
            false
        }
    }

    override suspend fun migrate(currentData: FavoriteLineGroupsEntity?): FavoriteLineGroupsEntity? {
        val legacyContext = fileMigrator.context
        try {
            // A failure here is logged and swallowed, so a missing UPGRADER part does not stop the
            // migration.
            legacyContext.appDataManager.loadDataPartOrThrow<Any>("UPGRADER")
        } catch (e: Throwable) {
            Logger2.error("FavoriteLineGroupsMigrator", e, "Failed to load UPGRADER!")
        }

        val oldFile = legacyContext.getFileStreamPath("favorite_lines_vtwo_%s.dat".format(metroId))
        val oldData: ArrayList<FavoriteLineGroup>? = oldFile?.let {
            SerializationUtils.load(it, Serializers.arrayListSerializer(FavoriteLineGroup.SERIALIZER, false))
        }
        // A null load result gives null. Otherwise each group becomes an entity holding its value
        // as a string, the time of this call and its converted source; each entity calls
        // UtcTime.now() separately.
        return oldData?.let { data ->
            FavoriteLineGroupsEntity(
                metroId,
                data.map {
                    FavoriteLineGroupEntity(
                        it.value.toString(),
                        UtcTime.now(),
                        toDataSource(it.source)
                    )
                }
            )
        }
    }

    override suspend fun cleanUp() {
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
    }
}
