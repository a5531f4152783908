/*
 * Implements MetroRevisionDao on a Room database. Writes go through an insert adapter whose INSERT
 * OR REPLACE binds the three columns, and reads prepare SELECT statements that read turns into
 * entities. insertOrUpdate runs as a writing transaction, the two getters run read-only, and
 * observeMetroRevisionInfo re-runs readOne whenever metro_revisions changes.
 */
package metrorevision

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.metro2.MetroRevisionInfoEntity
import metro2.MetroRevisionDao
import kotlinx.coroutines.flow.Flow

/**
 * Room access to metro_revisions, written in the form of the other GTFS DAOs.
 */
class MetroRevisionDao_Impl(private val __db: RoomDatabase) : MetroRevisionDao {

    private val __insertAdapterOfMetroRevisionInfoEntity = object : EntityInsertAdapter<MetroRevisionInfoEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `metro_revisions` (`metro_id`,`metro_revision`,`prev_metro_revision`) VALUES (?,?,?)"

        // Binding positions follow the column list of createQuery: id, revision, then previous
        // revision.
        override fun bind(statement: SQLiteStatement, entity: MetroRevisionInfoEntity) {
            statement.bindText(1, entity.metroId)
            statement.bindText(2, entity.metroRevision)
            val prev = entity.prevMetroRevision
            // A null previous revision is stored as SQL NULL, which read maps back to null.
            if (prev == null) statement.bindNull(3) else statement.bindText(3, prev)
        }
    }

    /**
     * Not read-only, and run in a transaction.
     */
    override suspend fun insertOrUpdate(entity: MetroRevisionInfoEntity) = performSuspending(__db, false, true) { connection ->
        __insertAdapterOfMetroRevisionInfoEntity.insert(connection, entity)
    }

    override suspend fun getMetroRevision(metroId: String): MetroRevisionInfoEntity? =
        performSuspending(__db, true, false) { connection -> readOne(connection, metroId) }

    /**
     * Room re-runs the query and emits again after each write to metro_revisions.
     */
    override fun observeMetroRevisionInfo(metroId: String): Flow<MetroRevisionInfoEntity?> =
        createFlow(__db, false, arrayOf("metro_revisions")) { connection -> readOne(connection, metroId) }

    override suspend fun getAll(): List<MetroRevisionInfoEntity> = performSuspending(__db, true, false) { connection ->
        read(connection.prepare("SELECT * FROM metro_revisions"))
    }

    private fun readOne(connection: SQLiteConnection, metroId: String): MetroRevisionInfoEntity? {
        val statement = connection.prepare("SELECT * FROM metro_revisions WHERE metro_id = ?")
        statement.bindText(1, metroId)
        // With no row for the id, the list is empty and the result is null.
        return read(statement).firstOrNull()
    }

    /** Reads every row of [statement] and closes it. */
    private fun read(statement: SQLiteStatement): List<MetroRevisionInfoEntity> {
        try {
            // Columns are looked up by name, so their order in SELECT * does not matter; a missing
            // column throws.
            val metroIdColumn = getColumnIndexOrThrow(statement, "metro_id")
            val metroRevisionColumn = getColumnIndexOrThrow(statement, "metro_revision")
            val prevColumn = getColumnIndexOrThrow(statement, "prev_metro_revision")
            val result = ArrayList<MetroRevisionInfoEntity>()
            while (statement.step()) {
                result.add(MetroRevisionInfoEntity(statement.getText(metroIdColumn), statement.getText(metroRevisionColumn),
                    if (statement.isNull(prevColumn)) null else statement.getText(prevColumn)))
            }
            return result
        } finally {
            // Closed on every path, including when a column lookup or row read throws.
            statement.close()
        }
    }
}
