/*
 * Merges a metro's legacy home, work and saved-location files into one FavoriteLocations record.
 * shouldMigrate asks for migration only when there is no current data and at least one of the
 * three files exists. migrate then loads each file on its own, converts the entries with the
 * current time and logs the result. cleanUp enqueues a favorites snapshot for the metro.
 */
package favorites.migration

import android.content.Context
import androidx.datastore.core.DataMigration
import app.files2.AppFileResolver
import app.files2.toLocationEntity
import app.serialization.SerializationUtils
import app.serialization.Serializers
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.location.FavoriteLocations
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker
import log.Logger2

class FavoriteLocationsMigrator(
    val context: Context,
    val fileMigrator: AppFileResolver,
    val metroId: String,
) : DataMigration<FavoriteLocations?> {

    override suspend fun shouldMigrate(currentData: FavoriteLocations?): Boolean {
        return if (currentData == null) {
            // check if one of old files exist
            AppFileResolver.isExistingFile(fileMigrator.getFormattedFile("favorites_locations_%s.dat", metroId)) ||
                    AppFileResolver.isExistingFile(fileMigrator.getFormattedFile("favorite_home_%s.dat", metroId)) ||
                    AppFileResolver.isExistingFile(fileMigrator.getFormattedFile("favorite_work_%s.dat", metroId))
        } else {
            false
        }
    }

    override suspend fun migrate(currentData: FavoriteLocations?): FavoriteLocations? {
        val homeFile = fileMigrator.getFormattedFile("favorite_home_%s.dat", metroId)
        // A null file skips loading and leaves home unset; work and the list follow the same
        // pattern.
        val homeData: FavoriteLocation? = homeFile?.let { SerializationUtils.load(it, FavoriteLocation.SERIALIZER) }
        val homeEntity = homeData?.let { toLocationEntity(it, UtcTime.now().epochMilliseconds) }

        val workFile = fileMigrator.getFormattedFile("favorite_work_%s.dat", metroId)
        val workData: FavoriteLocation? = workFile?.let { SerializationUtils.load(it, FavoriteLocation.SERIALIZER) }
        val workEntity = workData?.let { toLocationEntity(it, UtcTime.now().epochMilliseconds) }

        val locationsFile = fileMigrator.getFormattedFile("favorites_locations_%s.dat", metroId)
        val locations: ArrayList<FavoriteLocation>? = locationsFile?.let {
            SerializationUtils.load(it, Serializers.arrayListSerializer(FavoriteLocation.SERIALIZER, false))
        }

        // Null is returned only when all three file handles are null. If a handle exists but its
        // load gives null, the record is still built, with that home or work null or the list
        // empty.
        return if (locationsFile == null && homeFile == null && workFile == null) {
            null
        } else {
            // mapNotNull drops entries for which toLocationEntity returns null, so the list can be
            // shorter than the file's; a missing list becomes emptyList.
            val locationEntities = locations?.asSequence()?.mapNotNull {
                toLocationEntity(
                    it,
                    UtcTime.now().epochMilliseconds
                )
            }?.toList() ?: emptyList()

            FavoriteLocations(
                metroId = metroId,
                home = homeEntity,
                work = workEntity,
                locations = locationEntities
            ).also {
                Logger2.debug(
                    "FavoriteLocationsMigrator",
                    "Migrated favorite locations: metroId=$metroId, home=$homeEntity, work=$workEntity, locations=$locationEntities"
                )
            }
        }
    }

    override suspend fun cleanUp() {
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
    }
}
