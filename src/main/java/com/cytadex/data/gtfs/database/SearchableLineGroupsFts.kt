package com.cytadex.data.gtfs.database

/**
 * The full-text index over the searchable line groups (searchable_line_groups_fts, an FTS4 table
 * whose content is searchable_line_groups): the columns a search matches.
 */
class SearchableLineGroupsFts(
    val transitTypeName: String,
    val agencyName: String,
    val title: String?,
    val textualSubtitle: String?,
    val metadata: String?,
    val lineNumber: String?,
    val shortName: String?,
    val longName: String?,
    val city1: String?,
    val city2: String?,
)
