/*
 * Implements the metro_info DAO on Room, running each call through performSuspending on the
 * constructor's database. Writes go through a prebuilt insert adapter, while reads and deletes go
 * through helper query objects. One lazily fetched ImageCodec encodes polygon, location and
 * report-category fields to blobs on write; reached through this instance, the same codec decodes
 * them on read.
 */
package metro.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import bicycle.stops.db.DeleteRevisionsQuery

import app.init.ImageCodec

import app.metro2.MetroInfoEntity

public class MetroInfoDaoImpl(
    __db: RoomDatabase,
) : MetroInfoDao {
    private val __db: RoomDatabase

    /**
     * Built once in init; its SQL lists fourteen columns and bind() fills placeholders 1 to 14 in
     * that same order, so adding or reordering a column means changing both.
     */
    private val __insertAdapterOfMetroInfoEntity: EntityInsertAdapter<MetroInfoEntity>

    public val converters: ImageCodec by lazy {
        __db.getTypeConverter(ImageCodec::class)
    }

    init {
        this.__db = __db
        this.__insertAdapterOfMetroInfoEntity = object : EntityInsertAdapter<MetroInfoEntity>() {
            override fun bind(statement: SQLiteStatement, entity: MetroInfoEntity) {
                statement.bindText(1, entity.metroId)
                statement.bindText(2, entity.metroRevision)
                statement.bindText(3, entity.metroLanguage)
                statement.bindText(4, entity.metroName)
                statement.bindText(5, entity.metroClass)
                statement.bindText(6, entity.timeZone)
                val _tmp: ByteArray
                with(converters) {
                    _tmp = fromPolygon(entity.bounds)
                }
                statement.bindBlob(7, _tmp)
                val _tmp_1: ByteArray
                with(converters) {
                    _tmp_1 = fromLatLonE6(entity.defaultLocation)
                }
                statement.bindBlob(8, _tmp_1)
                statement.bindText(9, entity.countryId)
                statement.bindText(10, entity.countryName)
                statement.bindText(11, entity.countryCode)
                // The Int is widened to a 64-bit integer column; MetroReadQuery narrows it back
                // with toInt.
                statement.bindLong(12, entity.localDayChangeTime.toLong())
                val _tmp_2: ByteArray
                _tmp_2 = converters.fromMetroReportCategories(entity.lineReportCategories)
                statement.bindBlob(13, _tmp_2)
                val _tmp_3: ByteArray
                _tmp_3 = converters.fromMetroReportCategories(entity.stopReportCategories)
                statement.bindBlob(14, _tmp_3)
            }

            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `metro_info` (`metro_id`,`metro_revision`,`metro_language`,`metro_name`,`metro_class`,`time_zone`,`bounds`,`default_location`,`country_id`,`country_name`,`country_code`,`local_day_change_time`,`line_report_categories`,`stop_report_categories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }
        }
    }

    /**
     * The flags request a writable connection inside a transaction; the adapter prepares the
     * INSERT OR REPLACE, binds info and runs it.
     */
    public override suspend fun upsert(info: MetroInfoEntity): Unit = performSuspending(__db, false, true, {
        __insertAdapterOfMetroInfoEntity.insert(it, info)
    })

    /**
     * Delegates to MetroReadQuery with kind 0 and this DAO, which selects the metro_info branch
     * and gives it access to converters; the Any? result is cast back.
     */
    public override suspend fun getMetroInfo(
        metroId: String,
        metroRevision: String,
        language: String,
    ): MetroInfoEntity? = performSuspending(__db, true, false, MetroReadQuery(metroId, metroRevision,
            language, this, 0)) as MetroInfoEntity?

    public override suspend fun deleteOtherRevisions(metroId: String, revisions: Collection<String>) {
        val _stringBuilder = StringBuilder("DELETE FROM metro_info WHERE metro_id = ? AND metro_revision NOT IN (")
        val _inputSize = revisions.size
        // Appends one placeholder per revision, so three revisions give "NOT IN (?,?,?)"; the
        // metro id takes the first placeholder, so the revisions occupy positions 2 onward.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        performSuspending(__db, false, true, DeleteRevisionsQuery(_sql, metroId, revisions, 1))
    }
}
