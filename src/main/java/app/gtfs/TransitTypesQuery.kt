/*
 * Reads one metro's transit types for a given revision and language from the transit_types table,
 * as a function that the caller runs on an SQLiteConnection. It binds the three keys, looks up
 * each needed column by name, then steps through the rows, building one TransitTypeEntity per row
 * in ascending order_index. Icon blobs are decoded through the DAO's converters. The vehicle and
 * view types are stored as integers and decoded through their CODERs.
 */
package app.gtfs

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity

/**
 * The transit types of one metro, revision and language, in display order (order_index). The DAO
 * hands the kind of read it asks for (1, the transit types) with the keys, and decodes the icons
 * through its codec.
 */
internal class TransitTypesQuery(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    val dao: TransitTypeDaoImpl,
    val kind: Int,
) : Function1<SQLiteConnection, List<TransitTypeEntity>> {
    override fun invoke(connection: SQLiteConnection): List<TransitTypeEntity> {
        // The statement is prepared outside the try, so a failure in prepare leaves nothing to
        // close. After this line, the finally closes it on every path, including when a decode
        // throws.
        val statement = connection.prepare(
            "SELECT * FROM transit_types WHERE metro_id = ? AND metro_revision = ? AND metro_language = ? ORDER BY order_index ASC"
        )
        try {
            // Bind positions are 1-based and follow the placeholders in order: metro_id,
            // metro_revision, metro_language.
            statement.bindText(1, metroId)
            statement.bindText(2, metroRevision)
            statement.bindText(3, metroLanguage)
            // With SELECT *, the indexes are looked up by name, so the table's column order does
            // not matter. A missing column throws before any row is read.
            val metroIdColumn = getColumnIndexOrThrow(statement, "metro_id")
            val revisionColumn = getColumnIndexOrThrow(statement, "metro_revision")
            val languageColumn = getColumnIndexOrThrow(statement, "metro_language")
            val idColumn = getColumnIndexOrThrow(statement, "id")
            val orderIndexColumn = getColumnIndexOrThrow(statement, "order_index")
            val nameColumn = getColumnIndexOrThrow(statement, "name")
            val iconColumn = getColumnIndexOrThrow(statement, "icon")
            val vehicleTypeColumn = getColumnIndexOrThrow(statement, "vehicle_type")
            val viewTypeColumn = getColumnIndexOrThrow(statement, "view_type")
            val list = ArrayList<TransitTypeEntity>()
            // step returns false after the last row, so a query that matches nothing returns an
            // empty list, not null.
            while (statement.step()) {
                // Only name is checked for NULL. A NULL name becomes null instead of the 0 that
                // getLong would return. The long is then narrowed to Int.
                val name: Int? = if (statement.isNull(nameColumn)) null else statement.getLong(nameColumn).toInt()
                // order_index is narrowed to Int, and the two type columns to Short before
                // decoding. A stored value outside those ranges keeps only its low bits.
                list.add(
                    TransitTypeEntity(
                        statement.getText(metroIdColumn),
                        statement.getText(revisionColumn),
                        statement.getText(languageColumn),
                        statement.getText(idColumn),
                        statement.getLong(orderIndexColumn).toInt(),
                        name,
                        dao.converters().deserializeImage(statement.getBlob(iconColumn)),
                        TransitType.VehicleType.CODER.decode(statement.getLong(vehicleTypeColumn).toShort()),
                        TransitType.ViewType.CODER.decode(statement.getLong(viewTypeColumn).toShort()),
                    )
                )
            }
            return list
        } finally {
            statement.close()
        }
    }
}
