/*
 * Serializable inline wrapper giving image identifier strings their own type.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ImageId(val value: String)
