/*
 * Describes one line direction in a metro revision and language, with an optional origin and a
 * required destination. Its lineGroup is set after construction, and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package app.metro2

data class TransitLine2(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val origin: String?,
    val destination: String,
    val longName: String?,
    val directionName: String?,
) : MetroScopedEntity {

    // Assigned after construction; not part of equals/hashCode/toString.
    lateinit var lineGroup: TransitLineGroup2

    /**
     * Names the class TransitLine in the output and lists only the constructor fields.
     */
    override fun toString(): String =
        "TransitLine(metroId=$metroId, metroRevision=$metroRevision, metroLanguage=$metroLanguage, " +
            "id=$id, origin=$origin, destination=$destination, longName=$longName, directionName=$directionName)"
}
