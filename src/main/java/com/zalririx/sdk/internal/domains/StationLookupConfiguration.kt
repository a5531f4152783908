/*
 * Serializable holder for an optional list of beacon UUIDs, encoded via a contextual serializer.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
internal data class StationLookupConfiguration(
    val beaconUuids: List<@Contextual UUID>?,
)
