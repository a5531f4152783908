/*
 * Holds a barcode travel token's data and barcode type as a serializable implementation of
 * TravelToken.Barcode.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * In polymorphic JSON, this class is tagged with the name barcode.
 */
@Serializable
@SerialName("barcode")
@JsonClassDiscriminator("tokenType")
data class BarcodeRest(
    override val data: String,
    override val barcodeType: String
): TravelToken.Barcode
