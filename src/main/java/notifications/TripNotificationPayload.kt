/*
 * Holds the stop, line, optional start time and force flag for a subscription, with value equality
 * over all four fields.
 */
package notifications

import com.cytadex.network.model.ServerId

class TripNotificationPayload(val stopId: ServerId, val lineId: ServerId, val fromTime: Long?, val force: Boolean) {

    override fun equals(other: Any?): Boolean {
        // === Referential equality
        if (this !== other) {
            // instanceof check also filters null
            if (other is TripNotificationPayload) {
                if (stopId == other.stopId && lineId == other.lineId && fromTime == other.fromTime && force == other.force) {
                    return true
                }
            }
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        var result: Int
        // The hash uses the ids' integer id values directly, and a null fromTime contributes 0.
        // Example: ids 1 and 2, a null fromTime and force false give ((1*31+2)*31+0)*31+1237 =
        // 32950.
        result = stopId.id
        result = 31 * result + (lineId.id)
        result = 31 * result + (fromTime?.hashCode() ?: 0)
        result = 31 * result + force.hashCode()
        return result
    }

    public override fun toString(): String {
        return "TripNotificationPayload(stopId=$stopId, lineId=$lineId, fromTime=" + fromTime + ", force=" + force + ')'
    }
}
