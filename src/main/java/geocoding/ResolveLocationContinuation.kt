/*
 * Turns a geocoder lookup's pair of location and addresses into a ResolvedLocationResult with one
 * of three statuses. Null addresses mean no lookup was made, which gives NOT_NEEDED. A list with
 * no usable address gives NOT_FOUND. Otherwise the first address that has a line renames the
 * location.
 */
package geocoding

import android.location.Address
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.cytadex.transit.LocationDescriptor

/**
 * Makes the [ResolvedLocationResult] of a [ResolveLocationTask]: the first address found gives the
 * resolved location its title and address. A failed lookup fails this task too.
 */
class ResolveLocationContinuation : Continuation<Pair<LocationDescriptor, List<Address>?>, ResolvedLocationResult> {

    override fun then(task: Task<Pair<LocationDescriptor, List<Address>?>>): ResolvedLocationResult {
        val (location, addresses) = task.result
        if (addresses == null) {
            return ResolvedLocationResult(location, null, ResolvedLocationResult.NOT_NEEDED)
        }
        // Addresses without any line are skipped, so an empty list, or one whose addresses all
        // lack lines, gives NOT_FOUND.
        val address = addresses.firstOrNull { it.maxAddressLineIndex >= 0 }
            ?: return ResolvedLocationResult(location, null, ResolvedLocationResult.NOT_FOUND)
        val addressLine = address.getAddressLine(0)
        // All fields but title, address and source are copied from the original. For example, a
        // null feature name with the line "Main St" makes both the title and the address "Main
        // St".
        val resolved = LocationDescriptor(
            location.type, LocationDescriptor.SourceType.GEOCODER, location.id, location.externalId,
            address.featureName ?: addressLine, location.subtitle, location.location, addressLine,
            location.image, location.mapImage
        )
        return ResolvedLocationResult(location, resolved, ResolvedLocationResult.RESOLVED)
    }
}
