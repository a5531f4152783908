/*
 * Fetches a tracker's BeOut status over HTTP with Retrofit. The BeOutApi interface is turned into
 * a client from the supplied instance, and its GET call fills a BeOutStatusRest. That object is
 * returned directly as the BeOutNotificationPayload it implements.
 */
@file:UseSerializers(InstantEpochMillisSerializer::class, DurationSerializer::class, TrackerIdSerializer::class)

package com.zalririx.sdk.internal.services.beout

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.utils.DurationSerializer
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import com.zalririx.sdk.internal.utils.TrackerIdSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

internal class BeOutHttpAdapterImpl (authorized: Retrofit) : BeOutHttpAdapter {
    /**
     * The passed Retrofit instance supplies the base URL and response converters for this client.
     */
    private val api: BeOutApi = authorized.create(BeOutApi::class.java)
    override suspend fun fetchBeOutStatus(trackerId: String): BeOutNotificationPayload =
        api.fetchStatus(trackerId)

    interface BeOutApi {
        @GET("v2/trackers/{trackerId}/beOutStatus")
        suspend fun fetchStatus(@Path("trackerId") trackerId: String): BeOutStatusRest
    }

    /**
     * The file-level UseSerializers entries decode the Instant, Duration and TrackerId fields, and
     * every field of this class is required.
     */
    @Serializable
    internal data class BeOutStatusRest(
        @Keep override val status: BeOutInOutStatus,
        @Keep override val updatedAt: Instant,
        @Keep override val countdownDuration: Duration,
        @Keep override val trackerId: TrackerId,
        @Keep override val userId: String,
    ): BeOutNotificationPayload

}
