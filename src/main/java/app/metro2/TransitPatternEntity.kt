/*
 * Holds a pattern's metro, revision, language, id and stops, and exposes only the id through
 * IdentifiedEntity.
 */
package app.metro2

data class TransitPatternEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    override val id: String,
    val stopIds: List<String>,
    val stopNames: List<String>
) : IdentifiedEntity
