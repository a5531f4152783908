package app.transit.config

import app.hashing.HashUtils as MixedUtils
import com.cytadex.transit.TransitAgency

class TransitAgencyConfig(
    val transitAgency: TransitAgency,
    val capabilities: ArrayList<Any>
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TransitAgencyConfig -> false
            // Equality compares the whole agency, but the hash uses only its id, so equal agencies
            // must share an id.
            !transitAgency.equals(other.transitAgency) || !capabilities.equals(other.capabilities) -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // safeHashCode is applied to the id; the result is multiplied by 31 and added to the
        // capabilities list hash.
        val hashCode = MixedUtils.safeHashCode(transitAgency.id) * 31

        return capabilities.hashCode() + hashCode
    }

    override fun toString(): String {
        return ("TransitAgencyConfig(transitAgency=" + transitAgency
                + ", capabilities=" + capabilities + ")")
    }
}
