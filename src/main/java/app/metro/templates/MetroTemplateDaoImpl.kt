/*
 * Implements the template DAO on Room: saving encodes two list fields as blobs and replaces any
 * conflicting row, lookup runs read-only, and pruning builds a delete sized to the kept revisions.
 * performSuspending receives the database, a read-only flag and a transaction flag, then the work
 * to run.
 */
package app.metro.templates

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.init.ImageCodec
import app.metro2.MetroTemplatesEntity as MetroTemplates
import com.cytadex.data.gtfs.templates.model.AgencyPresentationConfig
import com.cytadex.data.gtfs.templates.model.FrozenLineTextTemplate
import androidx.sqlite.SQLiteStatement as d_2
import serialization.BlobCodec
import serialization.ListWriter

class MetroTemplateDaoImpl(val database: RoomDatabase) : MetroTemplateDao {

    /**
     * Resolved lazily, on the first bind, so the type converter is looked up only once a row is
     * written; its buffer goes to both blob encodings.
     */
    val converters = lazy { database.getTypeConverter(ImageCodec::class) }
    val __insertAdapterOfMetroTemplates = object : EntityInsertAdapter<Any?>() {
        // OR REPLACE makes this an upsert: a row conflicting on a unique key is replaced instead
        // of failing the insert.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `metro_templates` (`metro_id`,`metro_revision`,`metro_language`,`agency_presentation_configs`,`frozen_templates`) VALUES (?,?,?,?,?)"

        override fun bind(statement: d_2, entity: Any?) {
            val _tmpEntity = entity as MetroTemplates
            statement.bindText(1, _tmpEntity.metroId)
            statement.bindText(2, _tmpEntity.metroRevision)
            statement.bindText(3, _tmpEntity.metroLanguage)
            // List columns are stored as blobs, each list written element by element with its
            // element type's coder.
            val _tmp: ByteArray = BlobCodec.toBytes(_tmpEntity.agencyPresentationConfigs, ListWriter(AgencyPresentationConfig.CODER), converters.value.buffer)
            statement.bindBlob(4, _tmp)
            val _tmp_1: ByteArray = BlobCodec.toBytes(_tmpEntity.frozenTemplates, ListWriter(FrozenLineTextTemplate.CODER), converters.value.buffer)
            statement.bindBlob(5, _tmp_1)
        }
    }

    override suspend fun upsert(templates: MetroTemplates) {
        // Not read-only and inside a transaction, since this writes a row.
        performSuspending(
            database,
            false,
            true,
        ) { __insertAdapterOfMetroTemplates.insert(it, templates) }
    }

    /**
     * Read-only and outside a transaction; a null result means no matching row.
     */
    override suspend fun findTemplates(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): MetroTemplates? = performSuspending(
        database,
        true,
        false,
        FindTemplatesQuery(metroId, metroRevision, metroLanguage)
    )

    override suspend fun deleteOtherRevisions(metroId: String, keptRevisions: Collection<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM metro_templates WHERE metro_id = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND metro_revision NOT IN (")
        // Example: two kept revisions give "... metro_revision NOT IN (?,?)", so the statement has
        // three parameters in all.
        val _inputSize: Int = keptRevisions.size
        // one bind placeholder per kept revision
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Kind 0 selects the delete path of StatementLambda, which binds metroId first, then each
        // kept revision in iteration order.
        performSuspending(
            database,
            false,
            true,
            StatementLambda(_sql, metroId, keptRevisions, 0)
        )
    }
}
