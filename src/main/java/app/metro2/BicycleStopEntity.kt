/*
 * Stores a bicycle stop with the provider kept only as bicycleProviderId and the location as two
 * Int fields.
 */
package app.metro2

data class BicycleStopEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    override val id: String,
    val bicycleProviderId: String,
    val latitude: Int,
    val longitude: Int,
    val name: String,
    val address: String?
) : IdentifiedEntity
