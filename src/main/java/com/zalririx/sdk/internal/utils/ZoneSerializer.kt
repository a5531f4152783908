/*
 * Serializes Zone through the ZoneRest generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest
import kotlinx.serialization.KSerializer

/**
 * The unchecked cast holds only for values that are ZoneRest instances.
 */
@Suppress("UNCHECKED_CAST")
internal object ZoneSerializer : KSerializer<Zone> by (ZoneRest.serializer() as KSerializer<Zone>)
