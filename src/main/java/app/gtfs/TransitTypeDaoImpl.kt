package app.gtfs

import androidx.compose.foundation.gestures.s0_2
import androidx.room.RoomDatabase
import androidx.room.i_2
import androidx.room.util.b_2
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.feature.settings.metro.MetroDataLoader
import f6.d_2

internal class TransitTypeDaoImpl(
    private val database: RoomDatabase,
) : TransitTypeDao {

    /**
     * The codec is loaded from the database only on the first insert that needs to serialize an
     * icon.
     */
    private val daoLazy = lazy(DaoProvider(database, 0))
    private val dao by daoLazy
    val insertAdapter = object : i_2<TransitTypeEntity>() {

        override fun a(statement: d_2, entity: TransitTypeEntity) {
            statement.P(1, entity.metroId)
            statement.P(2, entity.metroRevision)
            statement.P(3, entity.metroLanguage)
            statement.P(4, entity.id)
            // Bind positions 1 to 9 must follow the column order in the statement returned by b.
            statement.bindLong(5, entity.orderIndex.toLong())

            val name = entity.name
            if (name == null) {
                statement.bindNull(6)
            } else {
                // A null name is bound as SQL NULL so the column stays nullable rather than
                // getting a default.
                statement.bindLong(6, name.toLong())
            }
            statement.bindBlob(7, dao.serializeImage(entity.icon))
            // Enum values are stored as their Short codes from the CODER tables; a value missing
            // from codes fails this cast.
            statement.bindLong(8, (TransitType.VehicleType.CODER.codes[entity.vehicleType] as Short).toLong())
            statement.bindLong(9, (TransitType.ViewType.CODER.codes[entity.viewType] as Short).toLong())
        }

        override fun b(): String {
            // OR REPLACE makes a re-insert of an existing row overwrite it instead of failing.
            return "INSERT OR REPLACE INTO `transit_types` (`metro_id`,`metro_revision`,`metro_language`,`id`,`order_index`,`name`,`icon`,`vehicle_type`,`view_type`) VALUES (?,?,?,?,?,?,?,?,?)"
        }
    }

    override suspend fun findTransitTypes(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): List<TransitTypeEntity> {
        return b_2.d(
            database,
            MetroDataLoader(
                metroId,
                metroRevision,
                metroLanguage,
                this@TransitTypeDaoImpl,
                1,
            ),
            true,
            false,
        )
    }

    override suspend fun insertTransitTypes(transitTypes: List<TransitTypeEntity>) {
        b_2.d(database, s0_2(12, this@TransitTypeDaoImpl, transitTypes), false, true)
    }
}
