/*
 * Reads, inserts and prunes a metro's transit type rows through Room, with each call run by
 * performSuspending. Inserts bind nine columns in the statement's order and turn the icon into a
 * blob with an ImageCodec fetched lazily from the database's type converters. Reads pass the metro
 * key and this DAO to a MetroDataLoader. Deletes size a NOT IN list to the revisions being kept.
 */
package app.gtfs

import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter as i_2
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import app.gtfs.TransitTypesQuery as MetroDataLoader
import app.init.ImageCodec
import androidx.sqlite.SQLiteStatement as d_2

internal class TransitTypeDaoImpl(
    private val database: RoomDatabase,
) : TransitTypeDao {

    /**
     * The codec is looked up on first use of dao, not when this DAO is built.
     */
    private val daoLazy = lazy(DaoProvider(database, 0))
    private val dao by daoLazy

    fun converters(): ImageCodec = dao

    val insertAdapter = object : i_2<TransitTypeEntity>() {

        override fun bind(statement: d_2, entity: TransitTypeEntity) {
            statement.bindText(1, entity.metroId)
            statement.bindText(2, entity.metroRevision)
            statement.bindText(3, entity.metroLanguage)
            statement.bindText(4, entity.id)
            // Bind positions 1 to 9 must follow the column order in the statement returned by createQuery.
            statement.bindLong(5, entity.orderIndex.toLong())

            // A null name goes to column 6 as SQL NULL; any other value is bound as a long.
            val name = entity.name
            if (name == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, name.toLong())
            }
            statement.bindBlob(7, dao.serializeImage(entity.icon))
            // Enum values are stored as their Short codes from the CODER tables; a value missing
            // from the coder fails encode.
            statement.bindLong(8, TransitType.VehicleType.CODER.encode(entity.vehicleType).toLong())
            statement.bindLong(9, TransitType.ViewType.CODER.encode(entity.viewType).toLong())
        }

        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `transit_types` (`metro_id`,`metro_revision`,`metro_language`,`id`,`order_index`,`name`,`icon`,`vehicle_type`,`view_type`) VALUES (?,?,?,?,?,?,?,?,?)"
        }
    }

    override suspend fun findTransitTypes(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): List<TransitTypeEntity> {
        // Here true and false mean read-only and no transaction, and mapping the rows is left to
        // the loader.
        return performSuspending(
            database,
            true,
            false,
            MetroDataLoader(
                metroId,
                metroRevision,
                metroLanguage,
                this@TransitTypeDaoImpl,
                1,
            ),
        )
    }

    override suspend fun insertTransitTypes(transitTypes: List<TransitTypeEntity>) {
        // Runs as a write in one transaction, so if any row fails, none of the list is kept.
        performSuspending(database, false, true) { insertAdapter.insert(it, transitTypes) }
    }

    override suspend fun deleteOtherRevisions(metroId: String, metroRevisions: Collection<String>) {
        val sql = StringBuilder("DELETE FROM transit_types WHERE metro_id = ? AND metro_revision NOT IN (")
        // Adds one ? per revision; for two revisions the query ends in NOT IN (?,?).
        appendPlaceholders(sql, metroRevisions.size)
        val query = sql.append(")").toString()
        performSuspending(database, false, true) { connection ->
            connection.prepare(query).use { statement ->
                statement.bindText(1, metroId)
                // Index 1 holds the metro id, so revisions bind from 2 on; two revisions take
                // indexes 2 and 3.
                metroRevisions.forEachIndexed { index, revision -> statement.bindText(index + 2, revision) }
                statement.step()
            }
        }
    }
}
