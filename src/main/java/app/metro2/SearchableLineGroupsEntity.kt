/*
 * Bundles line group entities with an info entity that gives their metro id, revision and
 * language.
 */
package app.metro2

data class SearchableLineGroupsEntity(
    val info: SearchableLineGroupsInfoEntity,
    val entities: List<TransitLineGroupEntity>)
