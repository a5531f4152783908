/*
 * Half-fare pass metadata with no fields; decoding the "halfFare" type yields this one shared
 * object.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.HalfFarePassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("halfFare")
object HalfFarePassMetaRest : HalfFarePassMeta
