/*
 * Creates the SDK's HTTP adapters. Each provider takes a ready Retrofit plus any collaborators,
 * constructs a new concrete adapter and returns it as its interface type. Nothing is cached
 * between calls, and only two of the four providers are open for overriding.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CheckInTrackerClient
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.GeoSearchAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.StationHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.utils.LatestDataSource
import com.zalririx.sdk.internal.utils.StringSource
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

internal open class AdapterModule {

    /**
     * Open for overriding; the Retrofit given as authorizedV1 is passed second, between context
     * and config.
     */
    open fun provideConfigAdapter(
        context: Context,
        config: ZalririxSdkParameters,
        authorizedV1: Retrofit,
    ): AppSettingsAdapter = InfoHttpAdapter(context, authorizedV1, config)

    /**
     * Not open; returns a TrackingParametersAdapter typed only as CommunityAdapter.
     */
    fun provideAuthorizedAdapter(
        authorized: Retrofit,
    ): CommunityAdapter = TrackingParametersAdapter(authorized)

    /**
     * Open for overriding; hands all five arguments to CheckInTrackerClient in the order received.
     */
    open fun provideTrackingAdapter(
        authorized: Retrofit,
        trackingTokenStorage: LatestDataSource<TrackingSessionToken>,
        uuidSource: StringSource,
        telemetryService: TelemetrySubmitter,
        coroutineScope: CoroutineScope
    ): CheckInAdapter = CheckInTrackerClient(
        authorized,
        trackingTokenStorage,
        uuidSource,
        telemetryService,
        coroutineScope
    )

    /**
     * Not open; returns a StationHttpAdapter typed only as GeoSearchAdapter.
     */
    fun provideServiceAdapter(
        authorized: Retrofit,
    ): GeoSearchAdapter = StationHttpAdapter(authorized)
}
