package geocoding

import com.cytadex.transit.LocationDescriptor

/**
 * The outcome of resolving a location: the location as it was asked for, the resolved one (null
 * unless the status is [RESOLVED]) and the status.
 */
class ResolvedLocationResult(
    @JvmField val originalLocation: LocationDescriptor,
    @JvmField val resolvedLocation: LocationDescriptor?,
    @JvmField val status: Int
) {
    companion object {
        const val NOT_FOUND = 0
        const val NOT_NEEDED = 1
        const val RESOLVED = 2
    }
}
