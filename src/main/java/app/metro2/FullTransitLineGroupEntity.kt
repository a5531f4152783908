/*
 * Pairs a line group with its lines; its id comes from the group's groupId.
 */
package app.metro2

data class FullTransitLineGroupEntity(
    val lineGroupEntity: TransitLineGroupEntity,
    val lineEntities: List<TransitLineEntity>
) : IdentifiedEntity {

    override val id: String
        get() = lineGroupEntity.groupId
}
