/*
 * Holds a pattern's ordered stops, tied to a metro, and indexes the positions where each stop id
 * appears.
 */
package app.metro2

data class FullTransitPattern(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val stops: ArrayList<TransitStop2>,
) : MetroScopedEntity {
    // Indices at which each stop id occurs in the pattern
    val stopIdToPositionsMap = run {
        mutableMapOf<String, ArrayList<Int>>().apply {
            // For stops with ids A, B, A this gives A→[0, 2] and B→[1]. It is built once, so later
            // edits to stops do not show here.
            stops.forEachIndexed { index, stop ->
                this.getOrPut(stop.id) { arrayListOf() }
                    .add(index)
            }
        }
    }
}
