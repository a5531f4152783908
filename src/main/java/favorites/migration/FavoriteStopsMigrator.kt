package favorites.migration

import androidx.datastore.core.DataMigration
import app.files2.toDataSource
import app.files2.PrivateFileResolver
import app.serialization.SerializationUtils
import app.serialization.Serializers
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker
import com.cytadex.data.favorites.stop.local.FavoriteStopEntity
import com.cytadex.data.favorites.stop.local.FavoriteStopsEntity
import com.cytadex.extension.appDataManager
import log.Logger2

/**
 * Migrates favorite stops and their last use times
 * from the legacy file format to the data store.
 */
class FavoriteStopsMigrator(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val migrator: PrivateFileResolver,
    private val metroId: String,
) : DataMigration<FavoriteStopsEntity?> {

    override suspend fun shouldMigrate(currentData: FavoriteStopsEntity?): Boolean {
        // Migrates only when the data store is still empty and the legacy stops file exists as a
        // regular file, so an existing store is never overwritten.
        val needsMigrationFromFile = currentData == null &&
            migrator.getFormattedFile("favorite_stops_vtwo_%s.dat", metroId)
                .let { file -> file != null && file.exists() && file.isFile }

        return needsMigrationFromFile
    }

    override suspend fun migrate(currentData: FavoriteStopsEntity?): FavoriteStopsEntity? {
        // Loads the UPGRADER data before the legacy files are read; a failure is only logged.
        try {
            migrator.context.appDataManager.loadDataPartOrThrow<Any>("UPGRADER")
        } catch (t: Throwable) {
            Logger2.error(TAG, t, "Failed to load UPGRADER!")
        }

        // A missing or unreadable stops file returns null, leaving the store without favorite
        // stops for this metro; without the places' file the stops are dated now.
        val favoriteStopsLegacyFile =
            migrator.getFormattedFile("favorite_stops_vtwo_%s.dat", metroId) ?: return null
        val favoriteStops = SerializationUtils
            .readFromFile(favoriteStopsLegacyFile, Serializers.listSerializer(FavoriteStop.SERIALIZER, false)) ?: return null

        val favoriteLocationsLegacyFile = migrator.getFormattedFile("favorites_locations_%s.dat", metroId) ?: return null
        val favoriteLocations = SerializationUtils
            .readFromFile(favoriteLocationsLegacyFile, Serializers.listSerializer(FavoriteLocation.SERIALIZER, false)) ?: emptyList()

        // Keys last use times by the stop id as a string, matching how each stop is looked up
        // below; locations without a server id are skipped, and a repeated id keeps the last
        // entry. The places' file keeps no use time (FavoriteLocation.SERIALIZER), so a place's
        // stop is dated now, as the places' migrator dates the places.
        val favoriteStopLastUseTimes = favoriteLocations.asSequence()
            .mapNotNull { location -> location.value.id?.let { serverId -> serverId to UtcTime.now().epochMilliseconds } }
            .associate { (serverId, lastUseTime) -> serverId.id.toString() to lastUseTime }

        val favoriteStopEntities = favoriteStops.map { favoriteStop ->
            val serverId = favoriteStop.value
            val stopId = serverId.id.toString()
            // A stop with no matching location gets the current time as its last use.
            val lastUseTime = favoriteStopLastUseTimes[stopId]?.let { UtcTime(it) }
                ?: UtcTime.now()

            FavoriteStopEntity(
                stopId,
                lastUseTime,
                toDataSource(favoriteStop.source),
            )
        }

        Logger2.debug(TAG, "Migrated ${favoriteStopEntities.size} favorite stops: metroId=$metroId, stops=$favoriteStopEntities")

        return FavoriteStopsEntity(
            metroId = metroId,
            stops = favoriteStopEntities,
        )
    }

    /**
     * Runs after migration so the new favorites are captured in a snapshot.
     */
    override suspend fun cleanUp() {
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
    }

    private companion object {
        private const val TAG = "FavoriteStopsMigrator"
    }
}
