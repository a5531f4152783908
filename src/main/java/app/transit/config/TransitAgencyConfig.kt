/*
 * Pairs a TransitAgency with the capabilities the server reports for it, and gives the pair value
 * equality. parseFromThrift looks the agency up in the metro context by id and maps known
 * capability codes. equals and hashCode both rest on the agency and the capability list.
 */
package app.transit.config

import app.core.MetroContext
import app.hashing.HashUtils as MixedUtils
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitAgencyCapability
import com.telmezo.cytadex.protocol.gtfs.MVAgencyCapabilities
import com.telmezo.cytadex.protocol.gtfs.MVAgencyConfig

class TransitAgencyConfig(
    val transitAgency: TransitAgency,
    val capabilities: ArrayList<Any>
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TransitAgencyConfig -> false
            // List equality here depends on order, so the same capabilities in a different order
            // compare unequal.
            !transitAgency.equals(other.transitAgency) || !capabilities.equals(other.capabilities) -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // The hash is the server id's hash times 31, plus the capability list's hash. Only the
        // agency's serverId feeds it, not the whole agency.
        val hashCode = MixedUtils.safeHashCode(transitAgency.serverId) * 31

        return capabilities.hashCode() + hashCode
    }

    override fun toString(): String {
        return ("TransitAgencyConfig(transitAgency=" + transitAgency
                + ", capabilities=" + capabilities + ")")
    }

    companion object {
        /**
         * The configuration of one of the metro's agencies as the server sends it: the agency
         * that the metro context holds under its id, with its capabilities (none when unset).
         */
        @JvmStatic
        fun parseFromThrift(config: MVAgencyConfig, metroContext: MetroContext): TransitAgencyConfig {
            // If the id is unknown to this metro, checkNotNull throws IllegalStateException with
            // this message.
            val agency = checkNotNull(metroContext.getAgency(ServerId(config.agencyId))) {
                "Agency ${config.agencyId} is not an agency of metro ${metroContext.metroInfo.metroId}"
            }
            val capabilities = ArrayList<Any>()
            // Only VEHICLE_ON_MAP is mapped, and other capability values are dropped. A repeated
            // VEHICLE_ON_MAP is added once per occurrence.
            config.capabilities?.forEach { capability ->
                when (capability) {
                    MVAgencyCapabilities.VEHICLE_ON_MAP -> capabilities.add(TransitAgencyCapability.VEHICLE_ON_MAP)
                }
            }
            return TransitAgencyConfig(agency, capabilities)
        }
    }
}
