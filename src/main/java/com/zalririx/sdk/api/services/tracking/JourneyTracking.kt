package com.zalririx.sdk.api.services.tracking

import android.app.Notification
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import annotations.ExperimentalApi
import java.util.EnumSet
import kotlinx.coroutines.flow.Flow

/**
 * Provides methods to interact with the journey tracking.
 *
 */
public interface JourneyTracking {

    /**
     * The warnings in the system
     */
    public val warnings: List<Warning>

    /**
     * The sdk notifies changes to a flow.
     * @return a flow of sdk states
     */
    public fun sdkState(): Flow<SdkState>

    /**
     * Emits the whole current set of warnings each time, not single changes.
     */
    public fun warning(): Flow<Set<Warning>>

    /**
     * Set the service notification that will show up during tracking.
     *
     * @param notification the [Notification] instance to show.
     *
     */
    @ExperimentalApi
    public fun setServiceNotification(notification: Notification)

    /**
     * Set the listener for the checkout warning strategy
     */

    public fun setCheckoutWarningListener(checkoutWarningListener: CheckoutWarningListener?)
    /**
     * Checks if the tracker is active.
     *
     * @return a term which is true when the tracker is active and false otherwise.
     */
    public fun hasActiveTracker(): Boolean

    /**
     * Checks in with the provided parameters.
     *
     * @param params the check-in parameters
     * @return the [CheckInError] if the check-in failed
     */
    @Throws(InterruptedException::class)
    public suspend fun checkIn(params: CheckInParams): CheckInError?

    /**
     * @param fromWarning whether the check-out is triggered from a warning
     */
    @Throws(IllegalStateException::class)
    public fun checkOut(fromWarning: Boolean)

    /**
     * Declared to report the current state again; it takes no argument, so any report goes through
     * the flows or the listener.
     */
    public fun notifyState()

    public fun updateServiceNotification(notification: Notification)

    @ExperimentalApi
    public fun setStateListener(listener: Listener?)

    public enum class ClosingSource {
        APP,
        BACKEND
    }

    @ExperimentalApi
    public interface State {
        public val value: Int
        public val name: String

        public companion object {
            /**
             * Values are distinct odd numbers, so a state can be compared by value alone;
             * NOT_READY and SYNC are the only even or unit values.
             */
            public const val SYNC: Int = 0x01
            public const val NOT_READY: Int = 0x02
            public const val READY: Int = 0x03
            public const val CHECKING_IN: Int = 0x05
            public const val TRACKING: Int = 0x07
            public const val TRACKING_IDLE: Int = 0x0B
            public const val CHECKING_OUT: Int = 0x0D
            public const val CLOSING: Int = 0x11
            public const val CLOSED: Int = 0x13
        }
    }

    @ExperimentalApi
    public interface Listener {
        public fun onReady(nearbyStations: List<Station>)
        public fun onTracking(tracker: Tracker)
        public fun onCheckingIn()
        /**
         * The EnumSet holds every reason at once, and may hold several.
         */
        public fun onCheckingOut(reasons: EnumSet<CheckingOutReason>)
        public fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<TrackingIdleReason>)
        public fun onNotReady(reasons: EnumSet<NotReadyReason>)
        public fun onClosing()
        public fun onClosed(trackerId: TrackerId, closingSource: ClosingSource)
        public fun onSync()

        public fun onWarningsChanged(warnings: List<Warning>)
    }

    /**
     * Transient reasons (server failure, connectivity) are expected to clear by themselves; all
     * others need a change by the user or app.
     */
    public enum class NotReadyReason(public val isTransient: Boolean) {
        SERVER_FAILURE(true),
        CONNECTIVITY(true),
        LOADING_STATIONS(false),
        NO_NEARBY_STATION(false),
        LOCATION_SERVICE_NOT_AVAILABLE(false),
        LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION(false),
        UNABLE_TO_DISPLAY_TICKET(false),
        EXPIRED_CLIENT(false),
        LOCATION_SERVICES_WRONG_ACCURACY(false),
        AIRPLANE_MODE_ENABLED(false),
        TRACKING_ELSEWHERE(false),
        STATION_LOOKUP_DISABLED(false);

        public companion object {
            @JvmStatic
            public val transientNotReadyReasons: EnumSet<NotReadyReason>
                get() {
                    // Built fresh on each read, so callers may modify the returned set without
                    // affecting later reads; here it holds SERVER_FAILURE and CONNECTIVITY.
                    val transientValues = EnumSet.noneOf(NotReadyReason::class.java)

                    for (value in values()) {
                        if (value.isTransient) {
                            transientValues += value
                        }
                    }

                    return transientValues
                }
        }
    }

    public enum class CheckingOutReason {
        NO_CHECKOUT_LOCATION
    }

    public enum class TrackingIdleReason {
        LOCATION_SERVICE_NOT_AVAILABLE,
        LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION,
        LOCATION_SERVICES_WRONG_ACCURACY
    }

    public sealed class Warning {
        public class BluetoothMissingPermissions(
            val permissions: Set<String>,
            val recoverAction: () -> Unit
        ) : Warning() {

            /**
             * Equality and hash ignore recoverAction, since lambdas compare by identity; two
             * warnings with the same permissions count as one in a Set<Warning>.
             */
            override fun equals(other: Any?): Boolean {
                return other is BluetoothMissingPermissions && permissions == other.permissions
            }

            override fun hashCode(): Int {
                return permissions.hashCode()
            }
        }

        public data object BluetoothDisabled : Warning()

        public data object OutOfCommunity : Warning()

        public data object LocationOutdated : Warning()

        public data object PowerSavingEnabled : Warning()

        /**
         * Represents a case when the user has an outdated sdk version
         */
        public data object OldClient: Warning()
    }
}
