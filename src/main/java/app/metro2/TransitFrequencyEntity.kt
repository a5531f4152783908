/*
 * Keeps an id's frequency windows and intervals as plain strings, scoped to one metro revision and
 * language.
 */
package app.metro2

data class TransitFrequencyEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    override val id: String,
    val windows: String,
    val intervals: String,
) : IdentifiedEntity
