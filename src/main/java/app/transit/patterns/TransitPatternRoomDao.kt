/*
 * Implements the transit pattern DAO by hand against Room's connection and statement API. Writes
 * go through one reusable insert adapter that serializes the stop id and stop name lists to blobs
 * with the database's ImageCodec type converter. Reads decode those blobs with the same converter.
 * The query and delete methods build IN clauses with one placeholder per element, bind the fixed
 * keys first and the collection items after them, and close each prepared statement in a finally
 * block.
 */
package app.transit.patterns

import app.init.ImageCodec
import app.metro2.TransitPatternEntity
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

public class TransitPatternRoomDao(private val database: RoomDatabase) : TransitPatternDao {
    /**
     * The converter is fetched from the database on the first bind or read, not when the DAO is
     * built.
     */
    private val converters: Lazy<ImageCodec> = lazy { database.getTypeConverter(ImageCodec::class) }
    private val insertAdapter: EntityInsertAdapter<TransitPatternEntity> =
        object : EntityInsertAdapter<TransitPatternEntity>() {
            protected override fun createQuery(): String {
                // With OR REPLACE, a row that conflicts on a unique constraint replaces the stored
                // row instead of aborting the insert.
                return "INSERT OR REPLACE INTO `transit_patterns` (`metro_id`,`metro_revision`,`metro_language`,`id`,`stop_ids`,`stop_names`) VALUES (?,?,?,?,?,?)"
            }

            // Indexes are 1-based and must follow the column order in createQuery.
            protected override fun bind(statement: SQLiteStatement, entity: TransitPatternEntity) {
                statement.bindText(1, entity.metroId)
                statement.bindText(2, entity.metroRevision)
                statement.bindText(3, entity.metroLanguage)
                statement.bindText(4, entity.id)
                statement.bindBlob(5, converters.value.serializeStrings(entity.stopIds))
                statement.bindBlob(6, converters.value.serializeStrings(entity.stopNames))
            }
        }

    public override suspend fun insertAll(entities: Collection<TransitPatternEntity>) {
        // This runs on a writable connection inside a transaction, so the whole collection is
        // written as one unit.
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, entities)
        }
    }

    public override suspend fun getPatternsByIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>
    ): List<TransitPatternEntity> {
        val builder = StringBuilder("SELECT * FROM transit_patterns WHERE metro_id = ? AND metro_revision = ? AND metro_language = ? AND id IN (")
        // This adds one placeholder per id, so three ids give "id IN (?,?,?)".
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        return performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, metroId)
                statement.bindText(2, metroRevision)
                statement.bindText(3, metroLanguage)
                // Ids bind after the three fixed keys, so with ids {a, b} they take indexes 4 and
                // 5 in set iteration order.
                var argIndex = 4
                for (id in ids) {
                    statement.bindText(argIndex, id)
                    argIndex++
                }
                // Columns are resolved by name once, before stepping, because SELECT * fixes no
                // order here. A missing column throws.
                val metroIdColumn = getColumnIndexOrThrow(statement, "metro_id")
                val metroRevisionColumn = getColumnIndexOrThrow(statement, "metro_revision")
                val metroLanguageColumn = getColumnIndexOrThrow(statement, "metro_language")
                val idColumn = getColumnIndexOrThrow(statement, "id")
                val stopIdsColumn = getColumnIndexOrThrow(statement, "stop_ids")
                val stopNamesColumn = getColumnIndexOrThrow(statement, "stop_names")
                val result = ArrayList<TransitPatternEntity>()
                // Each step yields one row. The query has no ORDER BY, so rows come back in no
                // defined order.
                while (statement.step()) {
                    result.add(
                        TransitPatternEntity(
                            statement.getText(metroIdColumn),
                            statement.getText(metroRevisionColumn),
                            statement.getText(metroLanguageColumn),
                            statement.getText(idColumn),
                            converters.value.deserializeStrings(statement.getBlob(stopIdsColumn)),
                            converters.value.deserializeStrings(statement.getBlob(stopNamesColumn))
                        )
                    )
                }
                result
            } finally {
                // Closing in finally releases the statement even when binding or decoding throws.
                statement.close()
            }
        }
    }

    public override suspend fun deleteOtherRevisions(
        metroId: String,
        revisions: Collection<String>
    ) {
        // This removes every row of the metro whose revision is not listed, so passing ["r2"]
        // keeps only that metro's r2 rows.
        val builder = StringBuilder("DELETE FROM transit_patterns WHERE metro_id = ? AND metro_revision NOT IN (")
        appendPlaceholders(builder, revisions.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, metroId)
                var argIndex = 2
                for (revision in revisions) {
                    statement.bindText(argIndex, revision)
                    argIndex++
                }
                // One step runs the DELETE, and there are no rows to read.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
