/*
 * Pass metadata with no fields; the "vvvCard" type decodes to this one shared object.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.VvvCardPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("vvvCard")
object VvvCardPassMetaRest : VvvCardPassMeta
