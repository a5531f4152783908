/*
 * Reasons a journey can't be tracked or shown, each a singleton with a fixed priority and an
 * optional resolution. compareTo orders by priority, so sorting a set of reasons or taking its
 * minimum puts the lowest value first. The two from functions turn the SDK's not-ready and
 * tracking-idle enums into these objects. Every object parcels itself as one int that its creator
 * reads and drops before returning the same singleton, so identity still holds after a parcel
 * round trip.
 */
package com.cytadex.ticketing.zalririx.model

import android.os.Parcel
import android.os.Parcelable
import com.zalririx.sdk.api.services.tracking.JourneyTracking

/**
 * A reason with an optional resolution, ordered by its priority value (lower first).
 */
sealed class ZalririxReason(val priority: Int, val resolution: ZalririxReasonResolution?) : Comparable<ZalririxReason>, Parcelable {

    /**
     * Priority 2, right after the accuracy permission case, and it shares
     * LocationNotAvailableResolution with that case, so both lead to the same resolution.
     */
    object LocationServiceNotAvailable : ZalririxReason(2, LocationNotAvailableResolution), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes one int, which the creator below reads and drops. Writer and reader must agree on
         * that count, or every value read after this object from the same parcel is misaligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LocationServiceNotAvailable> = LocationServiceNotAvailableParcelCreator()

        class LocationServiceNotAvailableParcelCreator : Parcelable.Creator<LocationServiceNotAvailable> {
            override fun createFromParcel(parcel: Parcel): LocationServiceNotAvailable {
                parcel.readInt() // dummy read to advance the parcel
                // Returns the existing object rather than building a new one, so a reason read
                // from a parcel is both == and === to the one that was written.
                return LocationServiceNotAvailable
            }

            override fun newArray(size: Int): Array<LocationServiceNotAvailable?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Priority 1, the lowest value, so it sorts ahead of every other reason; for example, among
     * it, LocationServiceNotAvailable (2) and Connectivity (7), it comes first.
     */
    object LocationServiceInsufficientAccuracyPermission : ZalririxReason(1, LocationNotAvailableResolution), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LocationServiceInsufficientAccuracyPermission> = LocationServiceInsufficientAccuracyPermissionParcelCreator()

        class LocationServiceInsufficientAccuracyPermissionParcelCreator : Parcelable.Creator<LocationServiceInsufficientAccuracyPermission> {
            override fun createFromParcel(parcel: Parcel): LocationServiceInsufficientAccuracyPermission {
                parcel.readInt() // dummy read to advance the parcel
                return LocationServiceInsufficientAccuracyPermission
            }

            override fun newArray(size: Int): Array<LocationServiceInsufficientAccuracyPermission?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Priority 3, resolved through TrackingElsewhereResolution.
     */
    object TrackingElsewhere : ZalririxReason(3, TrackingElsewhereResolution), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TrackingElsewhere> = TrackingElsewhereParcelCreator()

        class TrackingElsewhereParcelCreator : Parcelable.Creator<TrackingElsewhere> {
            override fun createFromParcel(parcel: Parcel): TrackingElsewhere {
                parcel.readInt() // dummy read to advance the parcel
                return TrackingElsewhere
            }

            override fun newArray(size: Int): Array<TrackingElsewhere?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Priority 4, the only reason paired with UpgradeVersionResolution.
     */
    object UnableToDisplayTicket : ZalririxReason(4, UpgradeVersionResolution), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UnableToDisplayTicket> = UnableToDisplayTicketParcelCreator()

        class UnableToDisplayTicketParcelCreator : Parcelable.Creator<UnableToDisplayTicket> {
            override fun createFromParcel(parcel: Parcel): UnableToDisplayTicket {
                parcel.readInt() // dummy read to advance the parcel
                return UnableToDisplayTicket
            }

            override fun newArray(size: Int): Array<UnableToDisplayTicket?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * From priority 5 on, every reason has a null resolution, so callers reading resolution must
     * handle null.
     */
    object AirplaneModeEnabled : ZalririxReason(5, null), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AirplaneModeEnabled> = AirplaneModeEnabledParcelCreator()

        class AirplaneModeEnabledParcelCreator : Parcelable.Creator<AirplaneModeEnabled> {
            override fun createFromParcel(parcel: Parcel): AirplaneModeEnabled {
                parcel.readInt() // dummy read to advance the parcel
                return AirplaneModeEnabled
            }

            override fun newArray(size: Int): Array<AirplaneModeEnabled?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Priority 6, produced from SERVER_FAILURE.
     */
    object ServerFailure : ZalririxReason(6, null), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ServerFailure> = ServerFailureParcelCreator()

        class ServerFailureParcelCreator : Parcelable.Creator<ServerFailure> {
            override fun createFromParcel(parcel: Parcel): ServerFailure {
                parcel.readInt() // dummy read to advance the parcel
                return ServerFailure
            }

            override fun newArray(size: Int): Array<ServerFailure?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Priority 7, so when several reasons are present it ranks ahead of NoNearbyStation and
     * LoadingStations.
     */
    object Connectivity : ZalririxReason(7, null), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Connectivity> = ConnectivityParcelCreator()

        class ConnectivityParcelCreator : Parcelable.Creator<Connectivity> {
            override fun createFromParcel(parcel: Parcel): Connectivity {
                parcel.readInt() // dummy read to advance the parcel
                return Connectivity
            }

            override fun newArray(size: Int): Array<Connectivity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared before NoNearbyStation but with priority 9 against its 8. Ordering comes only from
     * priority, so declaration order has no effect on sorting.
     */
    object LoadingStations : ZalririxReason(9, null), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LoadingStations> = LoadingStationsParcelCreator()

        class LoadingStationsParcelCreator : Parcelable.Creator<LoadingStations> {
            override fun createFromParcel(parcel: Parcel): LoadingStations {
                parcel.readInt() // dummy read to advance the parcel
                return LoadingStations
            }

            override fun newArray(size: Int): Array<LoadingStations?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Priority 8 places it between Connectivity (7) and LoadingStations (9).
     */
    object NoNearbyStation : ZalririxReason(8, null), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NoNearbyStation> = NoNearbyStationParcelCreator()

        class NoNearbyStationParcelCreator : Parcelable.Creator<NoNearbyStation> {
            override fun createFromParcel(parcel: Parcel): NoNearbyStation {
                parcel.readInt() // dummy read to advance the parcel
                return NoNearbyStation
            }

            override fun newArray(size: Int): Array<NoNearbyStation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Priority 10, the highest value, so it sorts after all other reasons, and neither from
     * function maps any SDK value to it.
     */
    object GeneralReason : ZalririxReason(10, null), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GeneralReason> = GeneralReasonParcelCreator()

        class GeneralReasonParcelCreator : Parcelable.Creator<GeneralReason> {
            override fun createFromParcel(parcel: Parcel): GeneralReason {
                parcel.readInt() // dummy read to advance the parcel
                return GeneralReason
            }

            override fun newArray(size: Int): Array<GeneralReason?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * The reason shown for an SDK not-ready reason; null for one the app has no reason for.
         */
        fun from(reason: JourneyTracking.NotReadyReason): ZalririxReason? = when (reason) {
            // There is no else branch, and a when expression over an enum must list every
            // constant, so a constant added to NotReadyReason stops compilation until it is mapped
            // here.
            JourneyTracking.NotReadyReason.SERVER_FAILURE -> ServerFailure
            JourneyTracking.NotReadyReason.CONNECTIVITY -> Connectivity
            JourneyTracking.NotReadyReason.LOADING_STATIONS -> LoadingStations
            JourneyTracking.NotReadyReason.NO_NEARBY_STATION -> NoNearbyStation
            JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE -> LocationServiceNotAvailable
            // Two SDK values collapse into one app reason, so the difference between a missing
            // permission and a wrong accuracy is lost after mapping.
            JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION,
            JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY -> LocationServiceInsufficientAccuracyPermission
            JourneyTracking.NotReadyReason.UNABLE_TO_DISPLAY_TICKET -> UnableToDisplayTicket
            JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED -> AirplaneModeEnabled
            JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE -> TrackingElsewhere
            // These two give null, so a caller has no app reason to show for them; for example,
            // from(EXPIRED_CLIENT) returns null.
            JourneyTracking.NotReadyReason.EXPIRED_CLIENT,
            JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED -> null
        }

        /**
         * The reason shown for an SDK tracking-idle reason.
         */
        fun from(reason: JourneyTracking.TrackingIdleReason): ZalririxReason? = when (reason) {
            // Each branch here returns an object, so this overload yields null for no input. The
            // when still has to cover every TrackingIdleReason constant.
            JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE -> LocationServiceNotAvailable
            JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION,
            JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY -> LocationServiceInsufficientAccuracyPermission
        }
    }

    /**
     * final stops any subclass from changing the ordering. All ten priorities differ, so two
     * reasons compare equal only when they are the same object; for example,
     * Connectivity.compareTo(ServerFailure) compares 7 with 6 and is positive.
     */
    final override fun compareTo(other: ZalririxReason): Int {
        return priority.compareTo(other.priority)
    }
}
