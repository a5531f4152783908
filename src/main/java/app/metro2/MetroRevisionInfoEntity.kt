/*
 * Pairs a metro id with a revision and an optional previous revision.
 */
package app.metro2

data class MetroRevisionInfoEntity(
    val metroId: String,
    val metroRevision: String,
    val prevMetroRevision: String? = null,
)
