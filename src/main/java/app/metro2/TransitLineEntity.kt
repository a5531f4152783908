/*
 * Stored form of a line, which refers to its group by lineGroupId plus lineGroupOrderIndex instead
 * of the lineGroup object that TransitLine2 receives.
 */
package app.metro2

data class TransitLineEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    override val id: String,
    val lineGroupId: String,
    val lineGroupOrderIndex: Int,
    val origin: String?,
    val destination: String,
    val longName: String?,
    val directionName: String?
) : IdentifiedEntity
