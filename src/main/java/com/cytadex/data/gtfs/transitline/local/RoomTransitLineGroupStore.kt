/*
 * Implements the transit line group DAO over a Room database by building SQL and running it
 * through performSuspending with a block that receives the connection. Writes go through two
 * EntityInsertAdapter instances, one per table, inside one transaction; each binds entity fields
 * to positional placeholders. Reads build a join over transit_line_groups and transit_lines and
 * hand row decoding to query objects that call back into getConverter for blob columns. The lazily
 * created ImageCodec serves both encoding in the group adapter and decoding in the queries, so
 * each blob column must use the same coder on both sides.
 */
package com.cytadex.data.gtfs.transitline.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.init.ImageCodec
import app.gtfs.stops.StopDaoFactory as TransitLineDaoProvider
import app.metro2.TransitLineEntity
import app.metro2.TransitLineGroupEntity
import com.cytadex.core.model.image.PersistentImageRefSet
import serialization.BlobCodec
import serialization.Serializers

class RoomTransitLineGroupStore(
    val __db: RoomDatabase,
) : FullTransitLineGroupEntityDao {
    /**
     * lazy runs the TransitLineDaoProvider initializer on the first getConverter call and caches
     * the ImageCodec for all later calls.
     */
    private val converter: Lazy<ImageCodec> = lazy(
        TransitLineDaoProvider(__db, 0),
    )

    private val `__insertAdapterOfTransitLineGroupEntity` =
        object : EntityInsertAdapter<TransitLineGroupEntity>() {
            // Binds in the createQuery column order, 1 to 13. Nullable captions and colors bind
            // NULL when absent, and both blob columns are encoded with the converter's buffer.
            public override fun bind(statement: SQLiteStatement, entity: TransitLineGroupEntity) {
                statement.bindText(index = 1, value = entity.metroId)
                statement.bindText(index = 2, value = entity.metroRevision)
                statement.bindText(index = 3, value = entity.metroLanguage)
                statement.bindText(index = 4, value = entity.groupId)
                statement.bindText(index = 5, value = entity.agencyId)
                statement.bindLong(index = 6, value = entity.type.toLong())
                statement.bindText(index = 7, value = entity.lineNumber)
                val _tmpPrimaryCaption = entity.primaryCaption
                if (_tmpPrimaryCaption == null) {
                    statement.bindNull(index = 8)
                } else {
                    statement.bindText(index = 8, value = _tmpPrimaryCaption)
                }
                val _tmpSecondaryCaption = entity.secondaryCaption
                if (_tmpSecondaryCaption == null) {
                    statement.bindNull(index = 9)
                } else {
                    statement.bindText(index = 9, value = _tmpSecondaryCaption)
                }
                val _tmpColor = entity.color
                if (_tmpColor == null) {
                    statement.bindNull(index = 10)
                } else {
                    statement.bindLong(index = 10, value = _tmpColor.toLong())
                }
                val _tmpNightColor = entity.nightColor
                if (_tmpNightColor == null) {
                    statement.bindNull(index = 11)
                } else {
                    statement.bindLong(index = 11, value = _tmpNightColor.toLong())
                }
                val _tmp = this@RoomTransitLineGroupStore.getConverter()
                val _localBuffer = _tmp.buffer
                // imageRefSet is encoded with PersistentImageRefSet.coder, the same coder
                // LineGroupsWithLinesQuery uses to decode this column.
                val _localRef = BlobCodec.toBytes(
                    value = entity.imageRefSet,
                    coder = PersistentImageRefSet.coder,
                    buffer = _localBuffer,
                )
                statement.bindBlob(index = 12, value = _localRef)
                val _tmp_1 = this@RoomTransitLineGroupStore.getConverter()
                val _localBuffer_1 = _tmp_1.buffer
                val _localRef_1 = BlobCodec.toBytes(
                    value = entity.innerImageIds,
                    coder = Serializers.SPARSE_INT_ARRAY_SERIALIZER,
                    buffer = _localBuffer_1,
                )
                statement.bindBlob(index = 13, value = _localRef_1)
            }

            // OR REPLACE makes a row that conflicts with an existing key replace that row instead
            // of failing, so writing the same group again overwrites it.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `transit_line_groups` (`metro_id`,`metro_revision`,`metro_language`,`id`,`agency_id`,`type`,`line_number`,`primary_caption`,`secondary_caption`,`color`,`night_color`,`image_ref_set`,`inner_image_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

    private val `__insertAdapterOfTransitLineEntity` = LineInsertAdapter()

    /**
     * Inserts or replaces all groups, then all lines, in one write transaction, so an exception
     * from either adapter rolls back both lists.
     */
    public override suspend fun deleteTransitLineGroupsAndLines(
        groups: List<TransitLineGroupEntity>,
        lines: List<TransitLineEntity>,
    ) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            `__insertAdapterOfTransitLineGroupEntity`.insert(_connection, groups)
            `__insertAdapterOfTransitLineEntity`.insert(_connection, lines)
        }
    }

    public override suspend fun deleteTransitLineGroupsByIds(
        metroId: String,
        metroRevisions: Collection<String>,
    ) {
        // Builds one placeholder per revision. For revisions [r1, r2] the SQL reads metro_revision
        // NOT IN (?,?), and StatementRunner binds metroId to 1 and r1, r2 to 2 and 3. Rows of that
        // metro whose revision is not listed are removed, and the statement names only
        // transit_line_groups.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM transit_line_groups WHERE metro_id = ? AND metro_revision NOT IN (")
        appendPlaceholders(_stringBuilder, metroRevisions.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = StatementRunner(
                _sql,
                metroId,
                metroRevisions,
                0,
            ),
        )
    }

    public override suspend fun queryLineGroupsWithLinesByLineGroupIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineGroupIds: Set<String>,
    ): Map<TransitLineGroupEntity, List<TransitLineEntity>> {
        // The inner JOIN drops any group that has no line. ORDER BY line_group_id,
        // line_group_order_index keeps the rows of one group together in line order, which gives
        // LineGroupsWithLinesQuery its list order.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("\t\tSELECT * FROM transit_line_groups lg\n")
        _stringBuilder.append("\t\t\t\tJOIN transit_lines l \n")
        _stringBuilder.append("\t\t\t\tON lg.metro_id = l.metro_id AND lg.metro_revision = l.metro_revision AND lg.metro_language = l.metro_language AND lg.id = l.line_group_id\n")
        _stringBuilder.append("\t\t\t\tWHERE lg.metro_id = ?\n")
        _stringBuilder.append("\t\t\t\tAND lg.metro_revision = ?\n")
        _stringBuilder.append("\t\t\t\tAND lg.metro_language = ?\n")
        _stringBuilder.append("\t\t\t\tAND lg.id IN (")
        // One placeholder per group id; the query object binds them from index 4 in the same set's
        // iteration order.
        appendPlaceholders(_stringBuilder, lineGroupIds.size)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("\t\t\t\tORDER BY line_group_id, line_group_order_index ASC")
        _stringBuilder.append("\n")
        _stringBuilder.append("\t\t")
        val _sql = _stringBuilder.toString()
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = LineGroupsWithLinesQuery(
                _sql,
                metroId,
                metroRevision,
                metroLanguage,
                lineGroupIds,
                this@RoomTransitLineGroupStore,
            ),
        )
    }

    /**
     * The subquery maps the requested line ids to their group ids, and the outer query returns
     * every line of those groups. The result can therefore hold lines that are not in lineIds.
     */
    public override suspend fun queryLineGroupsWithLinesByLineIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineIds: Set<String>,
    ): Map<TransitLineGroupEntity, List<TransitLineEntity>> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("\t\tSELECT * FROM transit_line_groups lg\n")
        _stringBuilder.append("\t\t\t\tJOIN transit_lines l\n")
        _stringBuilder.append("\t\t\t\tON lg.metro_id = l.metro_id AND lg.metro_revision = l.metro_revision AND lg.metro_language = l.metro_language AND lg.id = l.line_group_id\n")
        _stringBuilder.append("\t\t\t\tWHERE lg.metro_id = ?\n")
        _stringBuilder.append("\t\t\t\tAND lg.metro_revision = ?\n")
        _stringBuilder.append("\t\t\t\tAND lg.metro_language = ?\n")
        _stringBuilder.append("\t\t\t\tAND lg.id IN (\n")
        _stringBuilder.append("\t\t\t\t\tSELECT line_group_id FROM transit_lines il\n")
        _stringBuilder.append("\t\t\t\t\tWHERE il.metro_id = ? \n")
        _stringBuilder.append("\t\t\t\t\tAND il.metro_revision = ? \n")
        _stringBuilder.append("\t\t\t\t\tAND il.metro_language = ? \n")
        _stringBuilder.append("\t\t\t\t\tAND il.id IN (")
        // The SQL carries six leading placeholders (metro id, revision and language for the outer
        // query, then again for the subquery), followed by one per line id, so the block must bind
        // in that order.
        appendPlaceholders(_stringBuilder, lineIds.size)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("\t\t\t\t)")
        _stringBuilder.append("\n")
        _stringBuilder.append("\t\t\t\tORDER BY line_group_id, line_group_order_index ASC")
        _stringBuilder.append("\n")
        _stringBuilder.append("\t\t")
        val _sql = _stringBuilder.toString()
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = TransitLineQueryFunction(
                _sql,
                metroId,
                metroRevision,
                metroLanguage,
                lineIds,
                this@RoomTransitLineGroupStore,
                0,
            ),
        )
    }

    /**
     * Public so the query objects, which receive this store, can decode blob columns with the
     * codec used for writing.
     */
    public fun getConverter(): ImageCodec = converter.value

    /**
     * Binds a TransitLineEntity to the ten columns of its INSERT OR REPLACE in createQuery order.
     * origin, longName and directionName bind NULL when absent.
     */
    public class LineInsertAdapter : EntityInsertAdapter<TransitLineEntity>() {
        public override fun bind(statement: SQLiteStatement, entity: TransitLineEntity) {
            statement.bindText(index = 1, value = entity.metroId)
            statement.bindText(index = 2, value = entity.metroRevision)
            statement.bindText(index = 3, value = entity.metroLanguage)
            statement.bindText(index = 4, value = entity.id)
            statement.bindText(index = 5, value = entity.lineGroupId)
            statement.bindLong(index = 6, value = entity.lineGroupOrderIndex.toLong())
            val _tmpOrigin = entity.origin
            if (_tmpOrigin == null) {
                statement.bindNull(index = 7)
            } else {
                statement.bindText(index = 7, value = _tmpOrigin)
            }
            statement.bindText(index = 8, value = entity.destination)
            val _tmpLongName = entity.longName
            if (_tmpLongName == null) {
                statement.bindNull(index = 9)
            } else {
                statement.bindText(index = 9, value = _tmpLongName)
            }
            val _tmpDirectionName = entity.directionName
            if (_tmpDirectionName == null) {
                statement.bindNull(index = 10)
            } else {
                statement.bindText(index = 10, value = _tmpDirectionName)
            }
        }

        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `transit_lines` (`metro_id`,`metro_revision`,`metro_language`,`id`,`line_group_id`,`line_group_order_index`,`origin`,`destination`,`long_name`,`direction_name`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }
}
