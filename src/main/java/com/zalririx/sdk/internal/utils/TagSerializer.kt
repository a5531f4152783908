/*
 * Serializes the public Tag type through TagRest's generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.internal.domains.TagRest
import kotlinx.serialization.KSerializer

/**
 * The cast is unchecked, so decoding yields a TagRest, and encoding needs one too.
 */
@Suppress("UNCHECKED_CAST")
internal object TagSerializer : KSerializer<Tag> by (TagRest.serializer() as KSerializer<Tag>)
