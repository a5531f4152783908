/*
 * Swiss pass metadata with no fields; the "swissPass" type decodes to this one shared object.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.SwissPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("swissPass")
object SwissPassMetaRest : SwissPassMeta
