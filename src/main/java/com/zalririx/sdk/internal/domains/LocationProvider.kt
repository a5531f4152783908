/*
 * Enum of location source kinds, serialized through LocationProviderSerializer instead of the
 * default enum encoding.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.utils.LocationProviderSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LocationProviderSerializer::class)
internal enum class LocationProvider {
    UNKNOWN,
    MOCK,
    GOOGLE_MAPS_API
}
