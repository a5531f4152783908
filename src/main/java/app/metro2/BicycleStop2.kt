/*
 * Holds one bicycle stop tied to a metro id, revision and language, with its provider, a LatLonE6
 * location, a name and an optional address.
 */
package app.metro2

import com.cytadex.commons.geo.LatLonE6
import app.metro2.BicycleProvider as BicycleProvider2

data class BicycleStop2(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val bicycleProvider: BicycleProvider2,
    val location: LatLonE6,
    val name: String,
    val address: String?
) : MetroScopedEntity {

    /**
     * Prints the label "BicycleStop" instead of the default data-class name BicycleStop2.
     */
    override fun toString(): String =
        "BicycleStop(metroId=$metroId, metroRevision=$metroRevision, metroLanguage=$metroLanguage, id=$id, " +
            "bicycleProvider=$bicycleProvider, location=$location, name=$name, address=$address)"
}
