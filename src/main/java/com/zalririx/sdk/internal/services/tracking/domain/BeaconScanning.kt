/*
 * Wraps a list of UUIDs; serializing them needs a contextual UUID serializer registered in the
 * serializers module.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class BeaconScanning(val uuids: List<@Contextual UUID>)
