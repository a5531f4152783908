/*
 * Carries a metro id, revision and language together as one value.
 */
package app.metro2

data class SearchableLineGroupsInfoEntity(
        val metroId: String,
        val metroRevision: String,
        val metroLanguage: String)
