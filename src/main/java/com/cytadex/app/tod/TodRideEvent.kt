package com.cytadex.app.tod

import realtime.TodRideState

/** An update of a tod ride, published through a state flow. */
sealed interface TodRideEvent {
    /** The real time info of a tod ride has been updated. */
    class TodRealTimeSuccess(
        public val prevRealTimeInfo: TodRideState?,
        public val newRealTimeInfo: TodRideState,
    ) : TodRideEvent {
        override fun toString(): String {
            return "TodRealTimeSuccess(prevRealTimeInfo=$prevRealTimeInfo, newRealTimeInfo=$newRealTimeInfo)"
        }

        /**
         * Value equality lets the state flow skip a repeat emission of an update equal to the
         * current one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TodRealTimeSuccess) return false

            if (prevRealTimeInfo != other.prevRealTimeInfo) return false
            if (newRealTimeInfo != other.newRealTimeInfo) return false

            return true
        }

        override fun hashCode(): Int {
            // A null previous state hashes as 0, so the first update still gets a stable hash.
            var result = prevRealTimeInfo?.hashCode() ?: 0
            result = 31 * result + newRealTimeInfo.hashCode()
            return result
        }
    }

    /**
     * A new tod ride.
     * @param newRideId id of the new ride
     */
    class NewTodRide(public val newRideId: String) : TodRideEvent {
        override fun toString(): String {
            return "NewTodRide(newRideId=$newRideId)"
        }

        /**
         * Equal ride ids make equal events, so announcing the same new ride twice is conflated by
         * the state flow.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewTodRide) return false

            if (newRideId != other.newRideId) return false

            return true
        }

        override fun hashCode(): Int {
            return newRideId.hashCode()
        }
    }
}
