package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Tag
import kotlinx.serialization.Serializable

/**
 * Wire form of a tag: the bare string.
 */
@Serializable
@JvmInline
internal value class TagRest(val value: String) : Tag {
    override fun value(): String = value
}
