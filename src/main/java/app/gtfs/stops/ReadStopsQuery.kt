/*
 * Runs a prepared SELECT on transit_stops and turns each row into a TransitStopEntity. The caller
 * supplies the SQL, whose placeholders must come in this order: metro id, revision, language, then
 * one per element of stopIds. RoomStopDao uses that last slot both for stop ids and for a single
 * transit type id. Column positions are looked up by name once before the row loop. Each row then
 * reads text, integer and blob columns, decoding blobs and the amenities integer through the
 * converters of owner. The statement is closed whether reading finishes or throws.
 */
package app.gtfs.stops

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.metro2.TransitStopAmenities
import app.metro2.TransitStopEntity
import app.metro2.TransitStopPathway as TransitStopPathway2
import app.metro2.TransitStopPlatform as TransitStopPlatform2
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.image.PersistentImageSet

/**
 * Being a function of SQLiteConnection lets RoomStopDao pass an instance directly to
 * performSuspending as the block to run.
 */
internal class ReadStopsQuery(private val sql: String,
                              private val metroId: String,
                              private val metroRevision: String,
                              private val metroLanguage: String,
                              private val stopIds: Set<String>,
                              private val owner: RoomStopDao) : (SQLiteConnection) -> List<TransitStopEntity> {
    override fun invoke(connection: SQLiteConnection): List<TransitStopEntity> {
        val statement = connection.prepare(sql)
        try {
            var _argIndex = 1
            statement.bindText(_argIndex, metroId)
            _argIndex = 2
            statement.bindText(_argIndex, metroRevision)
            _argIndex = 3
            statement.bindText(_argIndex, metroLanguage)
            _argIndex = 4
            // Binding starts at index 4 and follows the set's iteration order, e.g. two ids bind
            // at 4 and 5. The SQL must therefore hold exactly stopIds.size placeholders after the
            // first three.
            for (_item: String in stopIds) {
                statement.bindText(_argIndex, _item)
                _argIndex++
            }
            // getColumnIndexOrThrow throws when a column name is missing from the result, so a
            // schema mismatch fails before any row is read.
            val _columnIndexOfMetroId: Int = getColumnIndexOrThrow(statement, "metro_id")
            val _columnIndexOfMetroRevision: Int = getColumnIndexOrThrow(statement, "metro_revision")
            val _columnIndexOfMetroLanguage: Int = getColumnIndexOrThrow(statement, "metro_language")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(statement, "name")
            val _columnIndexOfCode: Int = getColumnIndexOrThrow(statement, "code")
            val _columnIndexOfImage: Int = getColumnIndexOrThrow(statement, "image")
            val _columnIndexOfMapImage: Int = getColumnIndexOrThrow(statement, "map_image")
            val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(statement, "latitude")
            val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(statement, "longitude")
            val _columnIndexOfLineIds: Int = getColumnIndexOrThrow(statement, "line_ids")
            val _columnIndexOfNearbyLineIds: Int = getColumnIndexOrThrow(statement, "nearby_line_ids")
            val _columnIndexOfPathways: Int = getColumnIndexOrThrow(statement, "pathways")
            val _columnIndexOfPlatforms: Int = getColumnIndexOrThrow(statement, "platforms")
            val _columnIndexOfMainTransitTypeId: Int = getColumnIndexOrThrow(statement, "main_transit_type_id")
            val _columnIndexOfAmenities: Int = getColumnIndexOrThrow(statement, "amenities")
            // With no matching rows the loop never runs and an empty list is returned.
            val _result: MutableList<TransitStopEntity> = ArrayList<TransitStopEntity>()
            while (statement.step()) {
                val _item_1: TransitStopEntity
                val _tmpMetroId: String
                _tmpMetroId = statement.getText(_columnIndexOfMetroId)
                val _tmpMetroRevision: String
                _tmpMetroRevision = statement.getText(_columnIndexOfMetroRevision)
                val _tmpMetroLanguage: String
                _tmpMetroLanguage = statement.getText(_columnIndexOfMetroLanguage)
                val _tmpId: String
                _tmpId = statement.getText(_columnIndexOfId)
                val _tmpName: String
                _tmpName = statement.getText(_columnIndexOfName)
                val _tmpCode: String?
                if (statement.isNull(_columnIndexOfCode)) {
                    _tmpCode = null
                } else {
                    _tmpCode = statement.getText(_columnIndexOfCode)
                }
                val _tmpImage: PersistentImage?
                val _tmp: ByteArray?
                if (statement.isNull(_columnIndexOfImage)) {
                    _tmp = null
                } else {
                    _tmp = statement.getBlob(_columnIndexOfImage)
                }
                // A NULL image column gives a null image without calling the converter.
                if (_tmp == null) {
                    _tmpImage = null
                } else {
                    _tmpImage = owner.getConverters().bytesToImage(_tmp)
                }
                val _tmpMapImage: PersistentImageSet
                val _tmp_1: ByteArray = statement.getBlob(_columnIndexOfMapImage)
                // map_image is always decoded into a PersistentImageSet, the counterpart of
                // imageSetToBytes in RoomStopDao's insert.
                _tmpMapImage = owner.getConverters().bytesToImageSet(_tmp_1)
                val _tmpLatitude: Int
                // Coordinates are stored as integers and read back as Long, then narrowed to Int.
                // Values written by RoomStopDao come from Int fields, so they round-trip
                // unchanged.
                _tmpLatitude = statement.getLong(_columnIndexOfLatitude).toInt()
                val _tmpLongitude: Int
                _tmpLongitude = statement.getLong(_columnIndexOfLongitude).toInt()
                val _tmpLineIds: List<String>
                val _tmp_2: ByteArray = statement.getBlob(_columnIndexOfLineIds)
                // line_ids and nearby_line_ids are both decoded with bytesToIds, matching
                // idsToBytes on insert.
                _tmpLineIds = owner.getConverters().bytesToIds(_tmp_2)
                val _tmpNearbyLineIds: List<String>
                val _tmp_3: ByteArray = statement.getBlob(_columnIndexOfNearbyLineIds)
                _tmpNearbyLineIds = owner.getConverters().bytesToIds(_tmp_3)
                val _tmpPathways: List<TransitStopPathway2>
                val _tmp_4: ByteArray = statement.getBlob(_columnIndexOfPathways)
                _tmpPathways = owner.getConverters().bytesToPathways(_tmp_4)
                val _tmpPlatforms: List<TransitStopPlatform2>
                val _tmp_5: ByteArray = statement.getBlob(_columnIndexOfPlatforms)
                _tmpPlatforms = owner.getConverters().bytesToPlatforms(_tmp_5)
                val _tmpMainTransitTypeId: String
                _tmpMainTransitTypeId = statement.getText(_columnIndexOfMainTransitTypeId)
                val _tmpAmenities: TransitStopAmenities
                val _tmp_6: Int
                _tmp_6 = statement.getLong(_columnIndexOfAmenities).toInt()
                // The stored integer goes back through intToAmenities, the reverse path of
                // amenitiesToInt used when binding the insert.
                _tmpAmenities = owner.getConverters().intToAmenities(_tmp_6)
                // Arguments follow the same column order as the insert statement in RoomStopDao,
                // from metro_id to amenities.
                _item_1 = TransitStopEntity(_tmpMetroId,_tmpMetroRevision,_tmpMetroLanguage,_tmpId,_tmpName,_tmpCode,_tmpImage,_tmpMapImage,_tmpLatitude,_tmpLongitude,_tmpLineIds,_tmpNearbyLineIds,_tmpPathways,_tmpPlatforms,_tmpMainTransitTypeId,_tmpAmenities)
                _result.add(_item_1)
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when binding, a converter or a read
            // throws.
            statement.close()
        }
    }
}
