package com.cytadex.data.gtfs.transitline.local

import androidx.sqlite.SQLiteConnection
import app.metro2.TransitLineEntity
import app.metro2.TransitLineGroupEntity

/**
 * The by-line-ids join of [RoomTransitLineGroupStore]: its inner filter repeats metro id, revision
 * and language, so those placeholders are numbered ?1 to ?3 and take the values bound for the outer
 * filter, the line ids following from 4; the rows are read as [LineGroupsWithLinesQuery] reads them.
 */
class TransitLineQueryFunction(
    sql: String,
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    lineIds: Set<String>,
    store: RoomTransitLineGroupStore,
    val kind: Int,
) : (SQLiteConnection) -> Map<TransitLineGroupEntity, List<TransitLineEntity>> {
    private val query = LineGroupsWithLinesQuery(
        sql.replace("il.metro_id = ?", "il.metro_id = ?1")
            .replace("il.metro_revision = ?", "il.metro_revision = ?2")
            .replace("il.metro_language = ?", "il.metro_language = ?3"),
        metroId, metroRevision, metroLanguage, lineIds, store,
    )

    override fun invoke(connection: SQLiteConnection): Map<TransitLineGroupEntity, List<TransitLineEntity>> =
        query(connection)
}
