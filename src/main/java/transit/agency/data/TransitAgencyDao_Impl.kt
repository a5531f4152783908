/*
 * Implements the agency DAO on a Room database and runs every operation through performSuspending.
 * Upserts use an insert adapter that binds seven columns and turns the icon into a blob with an
 * image codec, which is looked up lazily from the database's type converters. Queries are handed
 * to a TransitAgencyCacheAction built from the three keys and this DAO. Deletes build their NOT IN
 * list with one placeholder per revision.
 */
package transit.agency.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.init.ImageCodec
import app.metro.templates.StatementLambda
import app.metro2.TransitAgencyEntity
import app.storage.TransitAgencyCacheAction
import com.cytadex.core.model.image.PersistentImage

@Suppress("UNCHECKED_CAST")
internal class TransitAgencyDao_Impl(
    private val __db: RoomDatabase,
) : SearchableLineGroupDao {
    /**
     * OR REPLACE makes a row that clashes with an existing unique key replace the stored row
     * instead of failing.
     */
    private val __insertionAdapterOfTransitAgencyEntity: EntityInsertAdapter<TransitAgencyEntity> =
        object : EntityInsertAdapter<TransitAgencyEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `transit_agencies` (`metro_id`,`metro_revision`,`metro_language`,`id`,`transit_type_id`,`name`,`icon`) VALUES (?,?,?,?,?,?,?)"

            // Bind indexes start at 1 and follow the column order of the insert statement, so
            // reordering the columns means renumbering these binds.
            protected override fun bind(statement: SQLiteStatement, entity: TransitAgencyEntity) {
                statement.bindText(1, entity.metroId)
                statement.bindText(2, entity.metroRevision)
                statement.bindText(3, entity.metroLanguage)
                statement.bindText(4, entity.id)
                statement.bindText(5, entity.transitTypeId)
                statement.bindText(6, entity.name)
                val _tmp: PersistentImage? = entity.icon
                val _tmp_1: ByteArray?
                if (_tmp == null) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = __persistentImageConverter.value.serializeImage(_tmp)
                }
                if (_tmp_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindBlob(7, _tmp_1)
                }
            }
        }

    /**
     * The codec is looked up on first use, and checkNotNull throws IllegalStateException if the
     * database has no ImageCodec converter registered.
     */
    val __persistentImageConverter: Lazy<ImageCodec> =
        lazy {
            checkNotNull(__db.getTypeConverter(ImageCodec::class))
        }

    override suspend
            /**
             * Runs as a write inside a transaction, so an exception partway through leaves none of
             * the list inserted.
             */
            fun upsertAll(agencies: List<TransitAgencyEntity>,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        __insertionAdapterOfTransitAgencyEntity.insert(_connection, agencies)
    }

    override suspend
            /**
             * Runs read-only and outside a transaction.
             */
            fun queryAgencies(
        metroId: String, metroRevision: String,
        metroLanguage: String,
    ): List<TransitAgencyEntity> = performSuspending(__db, true, false, TransitAgencyCacheAction(metroId,
        metroRevision, metroLanguage, this))

    override suspend
            fun deleteStaleAgencies(
        metroId: String,
        metroRevisions: Collection<String>,
    ) {
        val _stmtBuilder = StringBuilder()
        _stmtBuilder.append("DELETE FROM transit_agencies WHERE metro_id = ")
        _stmtBuilder.append("?")
        // Example: two revisions give "... metro_id = ? AND metro_revision NOT IN (?,?)".
        _stmtBuilder.append(" AND metro_revision NOT IN (")
        val _inputSize = metroRevisions.size
        appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql = _stmtBuilder.toString()
        val _stmt = StatementLambda(_sql, metroId, metroRevisions, 1)
        performSuspending(__db, false, true, _stmt)
    }
}
