/*
 * Serializes the public Community type through CommunityRest's generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.internal.domains.CommunityRest
import kotlinx.serialization.KSerializer

/**
 * The cast is unchecked, so decoded values are CommunityRest instances, and encoding needs one.
 */
@Suppress("UNCHECKED_CAST")
internal object CommunitySerializer : KSerializer<Community> by (CommunityRest.serializer() as KSerializer<Community>)
