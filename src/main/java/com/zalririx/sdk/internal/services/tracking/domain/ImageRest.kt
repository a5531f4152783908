/*
 * Carries an image travel token as a serializable data class that is exposed as TravelToken.Image.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * In polymorphic serialization this class is tagged "image". The data field holds the token as a
 * string, and mimeType names its media type.
 */
@JsonClassDiscriminator("tokenType")
@SerialName("image")
@Serializable
internal data class ImageRest(
    override val data: String,
    override val mimeType: String
) : TravelToken.Image
