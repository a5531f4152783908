/*
 * Implements the DAO by hand on Room's connection API. Each method runs its SQL through
 * performSuspending, which supplies a connection and takes read-only and transaction flags.
 * Parameters bind from index 1, and columns are read from index 0. The languages list is stored as
 * one blob. BlobCodec writes it with a ListWriter over MetroLanguage.ADAPTER and the buffer of the
 * ImageCodec type converter, and reads it back with a ListReader over the same adapter.
 */
package app.gtfs.metrolanguage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.init.ImageCodec
import app.metro2.MetroLanguage
import app.metro2.MetroLanguageDataEntity
import serialization.BlobCodec
import serialization.ListReader
import serialization.ListWriter

internal class MetroLanguageDaoImpl(
    private val database: RoomDatabase,
) : MetroLanguageDao {
    /**
     * Fetched from the database on the first insert, not at construction; later inserts reuse the
     * same converter.
     */
    private val lazyLanguageCodec: Lazy<ImageCodec> = lazy { database.getTypeConverter(ImageCodec::class) }

    private val insertAdapter = object : EntityInsertAdapter<MetroLanguageDataEntity>() {
        override fun bind(statement: SQLiteStatement, entity: MetroLanguageDataEntity) {
            statement.bindText(1, entity.metroId)
            statement.bindText(2, entity.metroRevision)
            statement.bindBlob(3, BlobCodec.toBytes(entity.languages, ListWriter(MetroLanguage.ADAPTER), lazyLanguageCodec.value.buffer))
        }

        // Column order matches the bind indices above, and a conflicting row is replaced rather
        // than failing the insert.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `metro_language_data` (`metro_id`,`metro_revision`,`languages`) VALUES (?,?,?)"
    }

    override suspend fun getMetroLanguageData(metroId: String, metroRevision: String): MetroLanguageDataEntity? {
        val sql = "SELECT metro_id, metro_revision, languages FROM metro_language_data WHERE metro_id = ? AND metro_revision = ?"
        // Runs read-only and outside a transaction.
        return performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, metroId)
                statement.bindText(2, metroRevision)

                val stepResult: Boolean = statement.step()
                // When no row matches, the method returns null; only the first matching row is
                // ever read.
                if (!stepResult) return@performSuspending null

                val languagesBlob = statement.getBlob(2)
                MetroLanguageDataEntity(
                    metroId = statement.getText(0),
                    metroRevision = statement.getText(1),
                    languages = BlobCodec.fromBytes(languagesBlob, ListReader.of(MetroLanguage.ADAPTER)),
                )
            } finally {
                // Closing in finally releases the statement even when decoding the blob throws.
                statement.close()
            }
        }
    }

    override suspend fun insertMetroLanguageData(entity: MetroLanguageDataEntity) {
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, entity)
        }
    }

    override suspend fun deleteOtherRevisions(metroId: String, metroRevisions: Collection<String>) {
        val sql = StringBuilder("DELETE FROM metro_language_data WHERE metro_id = ? AND metro_revision NOT IN (").apply {
            // One placeholder is added per revision, so two revisions give NOT IN (?,?), bound at
            // indices 2 and 3 after the metro id at 1. An empty collection gives NOT IN (), which
            // SQLite treats as true, so every row of the metro is deleted.
            appendPlaceholders(this, metroRevisions.size)
            append(")")
        }.toString()

        // Runs as a write inside a transaction; a single step executes the delete.
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, metroId)
                metroRevisions.forEachIndexed { index, text ->
                    statement.bindText(index + 2, text)
                }
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
