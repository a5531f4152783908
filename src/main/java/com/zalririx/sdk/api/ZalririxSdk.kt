package com.zalririx.sdk.api

import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.ZalririxSdkProvider
import com.zalririx.sdk.internal.domains.AppDomain
import androidx.compose.runtime.Stable as d_2

interface ZalririxSdk {
    /**
     * Annotated with d_2.
     */
    @d_2
    val version: String

    /**
     * Allows to manage and track a journey within the app.
     */
    fun journeyTracking() : JourneyTracking

    /**
     * Allows to manage the companion.
     */
    /**
     * @return CompanionManager to manage the companion.
     */
    val companionManager: CompanionManager

    /**
     * Allows to access the history of completed journeys.
     */
    fun historyProvider(): HistoricalDataProvider

    /**
     * Allows to access transit data (stops, stations, lines, etc.)
     */
    fun transitDataProvider(): TransitDataProvider

    /**
     * Allows to access general information related to transit data such as agencies.
     */
    fun infoProvider(): Info

    /**
     * Returns the id of the device where the SDK is running.
     *
     * @return the id of the device.
     */
    fun getDeviceId(): String


    /**
     * Returns a list of NotReadyResolution which may be used to resolve the not ready flow.
     *
     */
    fun notReadyResolutions(): List<NotReadyResolution>


    /**
     * returns the Endpoint for Beout service
     */
    fun beOutService(): BeOutService

    /**
     * Notifies if the remote notification was intended for the Sdk and handles if it accordingly.
     *
     * @param data Data of the push notification.
     *
     * @return True if the notification was intended for the Sdk and was handled.
     * False if the notification was not intended for the Sdk.
     */
    fun handleRemoteNotification(data: Map<String, String>): Boolean

    /**
     * Registers a PositionResolvableExceptionListener to listen for exceptions caused
     * by surroundings rather than the actual SDK/library usage.
     *
     * @param positionResolvableExceptionListener The instance of the PositionResolvableExceptionListener,
     * or null.
     */
    fun setPositionResolvableExceptionListener(positionResolvableExceptionListener: PositionResolvableExceptionListener?)

    /**
     * Suspends until teardown finishes and can throw IllegalStateException.
     */
    @Throws(IllegalStateException::class)
    suspend fun tearDown()

    /**
     * The listener receives AuthState values, and the same function reference is needed to
     * unregister it.
     */
    fun registerAuthListener(authListener: (AuthState) -> Unit)

    fun unregisterAuthListener(authListener: (AuthState) -> Unit)

    /**
     * Exposes modifying the behaviour of an active station lookup
     */
    fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError?

    @Throws(IllegalStateException::class)
    fun logout()

    /**
     * Returns a debugging description of the SDK.
     */
    fun toDebugString(): String

    /**
     * Gives access to OpenID Connect migration support.
     */
    val openIDConnectMigrationSupport: OpenIDConnectMigrationSupport

    /**
     * Reflects the authentication state at the time of reading.
     */
    val currentAuthState: AuthState
    val customerCareProvider: CustomerCareProvider
    /**
     * Can throw IllegalStateException when the domain cannot be changed.
     */
    @Throws(IllegalStateException::class)
    fun setDomainConfig(appDomain: AppDomain)
    val requestBuilder: ZalririxApiRequestBuilder

    companion object {
        /**
         * Null when the provider has no SDK yet; build on ZalririxSdkBuilder creates one through
         * the provider.
         */
        val instance: ZalririxSdk?
            /**
             * Return a singleton instance of the SDK
             *
             * @return [ZalririxSdk]
             */
            @JvmStatic
            get() = ZalririxSdkProvider.getSdk()

        /**
         * Return current version name of the SDK
         */
        @JvmStatic
        val versionName: String
            get() = "ZalririxSDK/$versionNumber"

        /**
         * Return current version of the SDK
         */
        @JvmStatic
        val versionNumber: String
            get() = "33.1.6"
    }
}
