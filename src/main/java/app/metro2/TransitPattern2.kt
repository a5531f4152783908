/*
 * Models a transit pattern scoped to a metro, revision and language, as an ordered list of stop
 * ids plus a list of stop names. Equality, hashing and the string form are hand-written over all
 * six constructor fields.
 */
package app.metro2

class TransitPattern2(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val stopIds: List<String>,
    val stopNames: List<String>
) : MetroScopedEntity {
    init {
        // Groups the positions of each stop id; the grouping is not stored
        stopIds.asSequence().withIndex().groupBy({ it.value }, { it.index })
    }

    override fun toString(): String =
        "TransitPattern(metroId=$metroId, metroRevision=$metroRevision, metroLanguage=$metroLanguage, id=$id, " +
                "stopIds=$stopIds, stopNames=$stopNames)"

    /**
     * Lists compare element by element, so the same stops in another order make a different
     * pattern.
     */
    override fun equals(other: Any?): Boolean =
        other is TransitPattern2 && metroId == other.metroId && metroRevision == other.metroRevision &&
                metroLanguage == other.metroLanguage && id == other.id && stopIds == other.stopIds &&
                stopNames == other.stopNames

    /**
     * Folds the fields in constructor order with multiplier 31, so any field added to equals must
     * also be added here to keep equal objects hashing alike.
     */
    override fun hashCode(): Int {
        var result = metroId.hashCode()
        result = 31 * result + metroRevision.hashCode()
        result = 31 * result + metroLanguage.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + stopIds.hashCode()
        result = 31 * result + stopNames.hashCode()
        return result
    }
}
