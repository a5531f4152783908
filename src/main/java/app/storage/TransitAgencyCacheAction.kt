/*
 * Runs one parameterized SELECT on the given connection and maps each row to a
 * TransitAgencyEntity, which the DAO uses for its database access. Columns are looked up by name
 * once, before stepping, so the column order in the table does not matter. The statement is closed
 * whether the mapping succeeds or throws.
 */
package app.storage

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.metro2.TransitAgencyEntity
import transit.agency.data.TransitAgencyDao_Impl

/**
 * Reads the stored agencies of one metro revision and language for [TransitAgencyDao_Impl]; a
 * stored icon is decoded through the DAO's image converter, a missing one stays null.
 */
internal class TransitAgencyCacheAction(
    private val metroId: String,
    private val metroRevision: String,
    private val metroLanguage: String,
    private val dao: TransitAgencyDao_Impl,
) : Function1<SQLiteConnection, List<TransitAgencyEntity>> {

    override fun invoke(connection: SQLiteConnection): List<TransitAgencyEntity> {
        val statement = connection.prepare(
            "SELECT * FROM transit_agencies WHERE metro_id = ? AND metro_revision = ? AND metro_language = ?"
        )
        try {
            // Indexes start at 1 and follow the order of the ? placeholders: metro_id,
            // metro_revision, metro_language.
            statement.bindText(1, metroId)
            statement.bindText(2, metroRevision)
            statement.bindText(3, metroLanguage)
            // A missing column fails here, before any row is read.
            val metroIdColumn = getColumnIndexOrThrow(statement, "metro_id")
            val metroRevisionColumn = getColumnIndexOrThrow(statement, "metro_revision")
            val metroLanguageColumn = getColumnIndexOrThrow(statement, "metro_language")
            val idColumn = getColumnIndexOrThrow(statement, "id")
            val transitTypeIdColumn = getColumnIndexOrThrow(statement, "transit_type_id")
            val nameColumn = getColumnIndexOrThrow(statement, "name")
            val iconColumn = getColumnIndexOrThrow(statement, "icon")
            val result = ArrayList<TransitAgencyEntity>()
            // step returns false after the last row, so when no rows match, the result is an empty
            // list, never null.
            while (statement.step()) {
                // The converter is called only for a non-null blob; a NULL icon column gives a
                // null icon.
                val icon = if (statement.isNull(iconColumn)) null
                else dao.__persistentImageConverter.value.deserializeImage(statement.getBlob(iconColumn))
                result.add(
                    TransitAgencyEntity(
                        statement.getText(metroIdColumn),
                        statement.getText(metroRevisionColumn),
                        statement.getText(metroLanguageColumn),
                        statement.getText(idColumn),
                        statement.getText(transitTypeIdColumn),
                        statement.getText(nameColumn),
                        icon,
                    )
                )
            }
            return result
        } finally {
            // Runs on every exit, including when a column lookup or the image converter throws.
            statement.close()
        }
    }
}
