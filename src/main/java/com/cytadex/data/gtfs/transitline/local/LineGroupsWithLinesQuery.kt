/*
 * Runs a prepared join query on a Room SQLite connection and folds its flat rows into a map from
 * each transit line group to its lines. The store builds the SQL with one placeholder per
 * requested group id and passes this object to performSuspending, which calls invoke with a
 * connection. invoke binds the values in placeholder order and works out which result column feeds
 * each entity field. It then walks the rows once, decoding blob columns through BlobCodec, and
 * closes the statement before returning.
 */
package com.cytadex.data.gtfs.transitline.local

import android.util.SparseIntArray
import androidx.room.AmbiguousColumnResolver
import androidx.sqlite.SQLiteConnection
import app.metro2.TransitLineEntity
import app.metro2.TransitLineGroupEntity
import com.cytadex.core.model.image.PersistentImageRefSet
import serialization.BlobCodec
import serialization.Serializers

/**
 * Holds the finished SQL and its bind values. sql must contain three leading placeholders followed
 * by one per element of lineGroupIds, in that order, because invoke binds them by position.
 */
class LineGroupsWithLinesQuery(
    val sql: String,
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    val lineGroupIds: Set<String>,
    val store: RoomTransitLineGroupStore,
) : Function1<SQLiteConnection, Map<TransitLineGroupEntity, List<TransitLineEntity>>> {

    public override fun invoke(connection: SQLiteConnection): Map<TransitLineGroupEntity, List<TransitLineEntity>> {
        val statement = connection.prepare(sql)

        try {
            statement.bindText(index = 1, value = metroId)
            statement.bindText(index = 2, value = metroRevision)
            statement.bindText(index = 3, value = metroLanguage)
            // Group ids take indexes from 4 upward in the set's iteration order. With ids {a, b}
            // they bind to 4 and 5, filling the IN (?,?) list that appendPlaceholders built from
            // the same set's size.
            var lineGroupIdIndex = 4
            for (lineGroupId in lineGroupIds) {
                statement.bindText(index = lineGroupIdIndex, value = lineGroupId)
                lineGroupIdIndex++
            }
            // SELECT * over the join returns metro_id, metro_revision, metro_language and id
            // twice, so columns cannot be found by name alone. The resolver returns one index
            // array per name list: [0] for the group columns and [1] for the line columns, each in
            // the order listed here. The reads below rely on that order.
            val columnIndices = AmbiguousColumnResolver.resolve(
                statement.getColumnNames(),
                arrayOf<Array<String>>(
                    arrayOf<String>(
                        "metro_id",
                        "metro_revision",
                        "metro_language",
                        "id",
                        "agency_id",
                        "type",
                        "line_number",
                        "primary_caption",
                        "secondary_caption",
                        "color",
                        "night_color",
                        "image_ref_set",
                        "inner_image_ids",
                    ),
                    arrayOf<String>(
                        "metro_id",
                        "metro_revision",
                        "metro_language",
                        "id",
                        "line_group_id",
                        "line_group_order_index",
                        "origin",
                        "destination",
                        "long_name",
                        "direction_name",
                    ),
                ),
            )
            // A LinkedHashMap keeps groups in the order their first row arrives, so the map
            // follows the query's ORDER BY line_group_id and each list follows
            // line_group_order_index.
            val collectionDestination =
                LinkedHashMap<TransitLineGroupEntity, MutableList<TransitLineEntity>>()
            while (statement.step()) {
                // A full group entity is rebuilt from every row, including rows that repeat a
                // group already seen. Lines land in one list only when the rebuilt key equals the
                // stored one under the entity's equals and hashCode.
                val key = TransitLineGroupEntity(
                    metroId = statement.getText(index = columnIndices[0][0]),
                    metroRevision = statement.getText(index = columnIndices[0][1]),
                    metroLanguage = statement.getText(index = columnIndices[0][2]),
                    id = statement.getText(index = columnIndices[0][3]),
                    agencyId = statement.getText(index = columnIndices[0][4]),
                    type = statement.getLong(index = columnIndices[0][5]).toInt(),
                    lineNumber = statement.getText(index = columnIndices[0][6]),
                    primaryCaption = if (statement.isNull(index = columnIndices[0][7])) null else statement.getText(
                        index = columnIndices[0][7],
                    ),
                    secondaryCaption = if (statement.isNull(
                            index = columnIndices[0][8],
                        )
                    ) {
                        null
                    } else {
                        statement.getText(index = columnIndices[0][8])
                    },
                    color = if (statement.isNull(
                            index = columnIndices[0][9],
                        )
                    ) {
                        null
                    } else {
                        statement.getLong(index = columnIndices[0][9]).toInt()
                    },
                    nightColor = if (statement.isNull(index = columnIndices[0][10])) null else statement.getLong(
                        index = columnIndices[0][10],
                    ).toInt(),
                    imageRefSet = statement.getBlob(index = columnIndices[0][11]).let { byteArray ->
                        store.getConverter()
                        // Decoded with the same PersistentImageRefSet coder the store's group
                        // insert adapter uses to write this column, then cast to the field's type.
                        BlobCodec.fromBytes(
                            byteArray = byteArray,
                            coder = PersistentImageRefSet.coder,
                        )
                    } as PersistentImageRefSet,
                    innerImageIds = statement.getBlob(index = columnIndices[0][12]).let { byteArray ->
                        store.getConverter()
                        // inner_image_ids goes back through the SPARSE_INT_ARRAY serializer into a
                        // SparseIntArray, mirroring the group insert adapter.
                        BlobCodec.fromBytes(
                            byteArray = byteArray,
                            coder = Serializers.SPARSE_INT_ARRAY_SERIALIZER,
                        )
                    } as SparseIntArray,
                )
                // The first row of a group stores a new empty list in the map, and later rows of
                // that group fetch the same list, so lines append in row order. Example: rows (g1,
                // a), (g1, b), (g2, c) give {g1: [a, b], g2: [c]}.
                var value =
                    if (collectionDestination.containsKey(key)) collectionDestination.getValue(
                        key,
                    ) else null
                if (value == null) {
                    val newLines = ArrayList<TransitLineEntity>()
                    collectionDestination[key] = newLines
                    value = newLines
                }
                // A row without any line columns keeps its group but adds no line.
                if (statement.isNull(index = columnIndices[1][0]) && statement.isNull(index = columnIndices[1][1]) && statement.isNull(
                        index = columnIndices[1][2],
                    ) && statement.isNull(index = columnIndices[1][3]) && statement.isNull(
                        index = columnIndices[1][4],
                    ) && statement.isNull(index = columnIndices[1][5]) && statement.isNull(index = columnIndices[1][6]) && statement.isNull(
                        index = columnIndices[1][7],
                    ) && statement.isNull(
                        index = columnIndices[1][8],
                    ) && statement.isNull(index = columnIndices[1][9])
                ) {
                    continue
                }
                // origin, longName and directionName are checked for NULL. The other line columns
                // are read directly without a NULL check.
                value.add(
                    TransitLineEntity(
                        metroId = statement.getText(index = columnIndices[1][0]),
                        metroRevision = statement.getText(index = columnIndices[1][1]),
                        metroLanguage = statement.getText(index = columnIndices[1][2]),
                        id = statement.getText(index = columnIndices[1][3]),
                        lineGroupId = statement.getText(index = columnIndices[1][4]),
                        lineGroupOrderIndex = statement.getLong(index = columnIndices[1][5]).toInt(),
                        origin = if (statement.isNull(
                                index = columnIndices[1][6],
                            )
                        ) {
                            null
                        } else {
                            statement.getText(index = columnIndices[1][6])
                        },
                        destination = statement.getText(index = columnIndices[1][7]),
                        longName = if (statement.isNull(
                                index = columnIndices[1][8],
                            )
                        ) {
                            null
                        } else {
                            statement.getText(index = columnIndices[1][8])
                        },
                        directionName = if (statement.isNull(index = columnIndices[1][9])) null else statement.getText(
                            index = columnIndices[1][9],
                        ),
                    ),
                )
            }
            return collectionDestination
        } finally {
            // Closing in finally releases the prepared statement even when a bind, a blob decode
            // or a cast throws.
            statement.close()
        }
    }
}
