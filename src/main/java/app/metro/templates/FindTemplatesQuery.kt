/*
 * Runs against an open SQLite connection: it prepares one select with three placeholders, binds
 * the id, revision and language to them in that order, and steps once. A row is turned into the
 * entity with its two list columns decoded from their blobs.
 */
package app.metro.templates

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.metro2.MetroTemplatesEntity
import com.cytadex.data.gtfs.templates.model.AgencyPresentationConfig
import com.cytadex.data.gtfs.templates.model.FrozenLineTextTemplate
import serialization.BlobCodec
import serialization.ListReader

/**
 * Reads the templates row of one metro revision and language for [MetroTemplateDaoImpl], decoding
 * its two blobs with the coders the DAO writes them with; null when no row matches.
 */
class FindTemplatesQuery(
    private val metroId: String,
    private val metroRevision: String,
    private val metroLanguage: String,
) : Function1<SQLiteConnection, MetroTemplatesEntity?> {

    override fun invoke(connection: SQLiteConnection): MetroTemplatesEntity? {
        val statement = connection.prepare(
            "SELECT * FROM metro_templates WHERE metro_id = ? AND metro_revision = ? AND metro_language = ?"
        )
        try {
            statement.bindText(1, metroId)
            statement.bindText(2, metroRevision)
            statement.bindText(3, metroLanguage)
            // A false step means no row matched. Only the first matching row is read; any others
            // are ignored.
            if (!statement.step()) return null
            // Columns are found by name, so the table's column order does not matter. A missing
            // column throws instead of returning null.
            return MetroTemplatesEntity(
                statement.getText(getColumnIndexOrThrow(statement, "metro_id")),
                statement.getText(getColumnIndexOrThrow(statement, "metro_revision")),
                statement.getText(getColumnIndexOrThrow(statement, "metro_language")),
                BlobCodec.fromBytes(statement.getBlob(getColumnIndexOrThrow(statement, "agency_presentation_configs")),
                    ListReader.of(AgencyPresentationConfig.CODER)),
                BlobCodec.fromBytes(statement.getBlob(getColumnIndexOrThrow(statement, "frozen_templates")),
                    ListReader.of(FrozenLineTextTemplate.CODER)),
            )
        } finally {
            // Runs on every path out of the try, including the null return and a decode error, so
            // the statement is always closed.
            statement.close()
        }
    }
}
