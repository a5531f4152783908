/*
 * Runs one keyed single-row SELECT on the connection Room hands to invoke. It binds the three text
 * keys by position, steps once, and builds an entity from that row, or returns null when nothing
 * matches. Column positions are resolved by name before the step. Every blob is decoded through
 * the converters of the DAO passed in, so the query needs the DAO instance that owns the matching
 * codec. The prepared statement is closed in a finally block on both paths, whatever the outcome.
 */
package metro.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import app.gtfs.migration.RoomMetroMigrationDao
import app.metro2.MetroInfoEntity

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.metro.ReportCategoryType as MetroReportCategory
import com.cytadex.data.gtfs.migration.MetroMigrationDirtyIds
import com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity

/**
 * Single-row read shared by two DAOs: kind 0 reads `metro_info`,
 * any other kind reads `metro_migration` (the third key is then the target revision).
 */
public class MetroReadQuery(
    val metroId: String,
    val metroRevision: String,
    val language: String,
    val dao: Any,
    val queryKind: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * Called by performSuspending with the connection it obtained; the return type is Any? because
     * the two branches produce different entity types, and callers cast the result.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (queryKind) {
            0 -> {
                // The cast fails with ClassCastException unless kind 0 is paired with a
                // MetroInfoDaoImpl, as getMetroInfo does; the DAO is needed for its converters.
                val dao = dao as MetroInfoDaoImpl
                // Uses the same filter as the @Query on MetroInfoDao; the three placeholders are
                // filled in the order id, revision, language.
                val _stmt = connection.prepare("SELECT * FROM metro_info WHERE metro_id = ? AND metro_revision = ? AND metro_language = ?")
                // Stays null when step() finds no row, which getMetroInfo surfaces as a null
                // result.
                var _result: MetroInfoEntity? = null
                try {
                    _stmt.bindText(1, metroId)
                    _stmt.bindText(2, metroRevision)
                    _stmt.bindText(3, language)
                    // Columns are looked up by name, so the order in which SELECT * returns them
                    // does not matter; a missing column throws before any row is read.
                    val _columnIndexOfMetroId = getColumnIndexOrThrow(_stmt, "metro_id")
                    val _columnIndexOfMetroRevision = getColumnIndexOrThrow(_stmt, "metro_revision")
                    val _columnIndexOfMetroLanguage = getColumnIndexOrThrow(_stmt, "metro_language")
                    val _columnIndexOfMetroName = getColumnIndexOrThrow(_stmt, "metro_name")
                    val _columnIndexOfMetroClass = getColumnIndexOrThrow(_stmt, "metro_class")
                    val _columnIndexOfTimeZone = getColumnIndexOrThrow(_stmt, "time_zone")
                    val _columnIndexOfBounds = getColumnIndexOrThrow(_stmt, "bounds")
                    val _columnIndexOfDefaultLocation = getColumnIndexOrThrow(_stmt, "default_location")
                    val _columnIndexOfCountryId = getColumnIndexOrThrow(_stmt, "country_id")
                    val _columnIndexOfCountryName = getColumnIndexOrThrow(_stmt, "country_name")
                    val _columnIndexOfCountryCode = getColumnIndexOrThrow(_stmt, "country_code")
                    val _columnIndexOfLocalDayChangeTime = getColumnIndexOrThrow(_stmt, "local_day_change_time")
                    val _columnIndexOfLineReportCategories = getColumnIndexOrThrow(_stmt, "line_report_categories")
                    val _columnIndexOfStopReportCategories = getColumnIndexOrThrow(_stmt, "stop_report_categories")
                    // Only the first row is read; if the keys matched several rows, the rest would
                    // be ignored.
                    if (_stmt.step()) {
                        val _tmpMetroId: String
                        _tmpMetroId = _stmt.getText(_columnIndexOfMetroId)
                        val _tmpMetroRevision: String
                        _tmpMetroRevision = _stmt.getText(_columnIndexOfMetroRevision)
                        val _tmpMetroLanguage: String
                        _tmpMetroLanguage = _stmt.getText(_columnIndexOfMetroLanguage)
                        val _tmpMetroName: String
                        _tmpMetroName = _stmt.getText(_columnIndexOfMetroName)
                        val _tmpMetroClass: String
                        _tmpMetroClass = _stmt.getText(_columnIndexOfMetroClass)
                        val _tmpTimeZone: String
                        _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone)
                        val _tmp: ByteArray
                        // Decoded with the same ImageCodec the insert adapter used, so a bounds
                        // value written by upsert comes back through the paired fromPolygon
                        // overload.
                        _tmp = _stmt.getBlob(_columnIndexOfBounds)
                        val _tmp_1: Polygon
                        _tmp_1 = with(dao.converters) {
                            fromPolygon(_tmp)
                        }
                        val _tmp_2: ByteArray
                        _tmp_2 = _stmt.getBlob(_columnIndexOfDefaultLocation)
                        val _tmp_3: LatLonE6
                        _tmp_3 = with(dao.converters) {
                            fromLatLonE6(_tmp_2)
                        }
                        val _tmpCountryId: String
                        _tmpCountryId = _stmt.getText(_columnIndexOfCountryId)
                        val _tmpCountryName: String
                        _tmpCountryName = _stmt.getText(_columnIndexOfCountryName)
                        val _tmpCountryCode: String
                        _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                        val _tmpLocalDayChangeTime: Int
                        // Stored as a 64-bit integer but written from an Int by upsert, so toInt
                        // restores the original value; for example, 14400 round-trips unchanged.
                        _tmpLocalDayChangeTime = _stmt.getLong(_columnIndexOfLocalDayChangeTime).toInt()
                        val _tmp_4: ByteArray
                        _tmp_4 = _stmt.getBlob(_columnIndexOfLineReportCategories)
                        val _tmp_5: List<MetroReportCategory>
                        // Line and stop categories share one blob format and one decoder.
                        _tmp_5 = dao.converters.fromMetroReportCategories(_tmp_4)
                        val _tmp_6: ByteArray
                        _tmp_6 = _stmt.getBlob(_columnIndexOfStopReportCategories)
                        val _tmp_7: List<MetroReportCategory>
                        _tmp_7 = dao.converters.fromMetroReportCategories(_tmp_6)
                        // Built only inside the step() branch, so a result exists only when a row
                        // was actually read and fully decoded.
                        _result = MetroInfoEntity(
                            metroId = _tmpMetroId,
                            metroRevision = _tmpMetroRevision,
                            metroLanguage = _tmpMetroLanguage,
                            metroName = _tmpMetroName,
                            metroClass = _tmpMetroClass,
                            timeZone = _tmpTimeZone,
                            bounds = _tmp_1,
                            defaultLocation = _tmp_3,
                            countryId = _tmpCountryId,
                            countryName = _tmpCountryName,
                            countryCode = _tmpCountryCode,
                            localDayChangeTime = _tmpLocalDayChangeTime,
                            lineReportCategories = _tmp_5,
                            stopReportCategories = _tmp_7,
                        )
                    }
                } finally {
                    // Closing in finally releases the statement even when a bind, a column lookup
                    // or a converter throws; the exception still propagates.
                    _stmt.close()
                }
                _result
            }
            else -> {
                // Every nonzero kind lands here, so kind 1 or kind 5 alike need a
                // RoomMetroMigrationDao; the cast fails otherwise.
                val dao = dao as RoomMetroMigrationDao
                // The keys are metro id, source revision and target revision; the mixed-case
                // from_Metro_Revision is also the name used for the column lookup below, so the
                // two must be changed together.
                val _stmt = connection.prepare("SELECT * FROM metro_migration WHERE metro_id = ? AND from_Metro_Revision = ? AND to_metro_revision = ?")
                var _result: MetroMigrationInfoEntity? = null
                try {
                    _stmt.bindText(1, metroId)
                    _stmt.bindText(2, metroRevision)
                    // The parameter named language carries the target revision here; for example,
                    // MetroReadQuery("m", "r1", "r2", dao, 1) selects the migration from r1 to r2.
                    _stmt.bindText(3, language)
                    val _columnIndexOfMetroId = getColumnIndexOrThrow(_stmt, "metro_id")
                    val _columnIndexOfFromMetroRevision = getColumnIndexOrThrow(_stmt, "from_Metro_Revision")
                    val _columnIndexOfToMetroRevision = getColumnIndexOrThrow(_stmt, "to_metro_revision")
                    val _columnIndexOfDirtyStopIds = getColumnIndexOrThrow(_stmt, "dirty_stop_ids")
                    val _columnIndexOfDirtyLineGroupIds = getColumnIndexOrThrow(_stmt, "dirty_line_group_ids")
                    val _columnIndexOfDirtyPatternIds = getColumnIndexOrThrow(_stmt, "dirty_pattern_ids")
                    val _columnIndexOfDirtyShapeSegmentIds = getColumnIndexOrThrow(_stmt, "dirty_shape_segment_ids")
                    // One step, as in the metro_info branch: either the first matching row or
                    // none.
                    val _result_1 = _stmt.step()
                    if (_result_1) {
                        val _tmpMetroId: String
                        _tmpMetroId = _stmt.getText(_columnIndexOfMetroId)
                        val _tmpMetroRevision: String
                        _tmpMetroRevision = _stmt.getText(_columnIndexOfFromMetroRevision)
                        val _tmpToMetroRevision: String
                        _tmpToMetroRevision = _stmt.getText(_columnIndexOfToMetroRevision)
                        val _tmp: ByteArray?
                        _tmp = if (_stmt.isNull(_columnIndexOfDirtyStopIds)) {
                            null
                        } else {
                            _stmt.getBlob(_columnIndexOfDirtyStopIds)
                        }
                        val _tmp_1: MetroMigrationDirtyIds?
                        if (_tmp != null) {
                            _tmp_1 = with(dao.converters) {
                                _tmp.toMetroMigrationDirtyIds()
                            }
                        } else {
                            _tmp_1 = null
                        }
                        val _tmp_2: ByteArray?
                        _tmp_2 = if (_stmt.isNull(_columnIndexOfDirtyLineGroupIds)) {
                            null
                        } else {
                            _stmt.getBlob(_columnIndexOfDirtyLineGroupIds)
                        }
                        val _tmp_3: MetroMigrationDirtyIds?
                        if (_tmp_2 != null) {
                            _tmp_3 = with(dao.converters) {
                                _tmp_2.toMetroMigrationDirtyIds()
                            }
                        } else {
                            _tmp_3 = null
                        }
                        val _tmp_4: ByteArray?
                        _tmp_4 = if (_stmt.isNull(_columnIndexOfDirtyPatternIds)) {
                            null
                        } else {
                            _stmt.getBlob(_columnIndexOfDirtyPatternIds)
                        }
                        val _tmp_5: MetroMigrationDirtyIds?
                        if (_tmp_4 != null) {
                            _tmp_5 = with(dao.converters) {
                                _tmp_4.toMetroMigrationDirtyIds()
                            }
                        } else {
                            _tmp_5 = null
                        }
                        val _tmp_6: ByteArray?
                        _tmp_6 = if (_stmt.isNull(_columnIndexOfDirtyShapeSegmentIds)) {
                            null
                        } else {
                            _stmt.getBlob(_columnIndexOfDirtyShapeSegmentIds)
                        }
                        val _tmp_7: MetroMigrationDirtyIds?
                        if (_tmp_6 != null) {
                            _tmp_7 = with(dao.converters) {
                                _tmp_6.toMetroMigrationDirtyIds()
                            }
                        } else {
                            _tmp_7 = null
                        }
                        // The source revision read from from_Metro_Revision goes into
                        // fromMetroRevision; each dirty-id field is null exactly when its column
                        // was NULL.
                        _result = MetroMigrationInfoEntity(
                            metroId = _tmpMetroId,
                            fromMetroRevision = _tmpMetroRevision,
                            toMetroRevision = _tmpToMetroRevision,
                            dirtyStopIds = _tmp_1,
                            dirtyLineGroupIds = _tmp_3,
                            dirtyPatternIds = _tmp_5,
                            dirtyShapeSegmentIds = _tmp_7,
                        )
                    }
                } finally {
                    // Same cleanup as in the first branch.
                    _stmt.close()
                }
                // Null when no migration row exists for that id and revision pair.
                _result
            }
        }
    }
}
