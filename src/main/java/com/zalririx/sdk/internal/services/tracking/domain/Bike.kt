/*
 * Represents a bike traveller with an id, its passes and a flag for an additional check; it
 * serializes under the polymorphic name bike.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.utils.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The passes list is encoded through PassInfoListSerializer, not the default list serializer.
 */
@Serializable
@SerialName("bike")
data class Bike(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class) override val passes: List<PassInfo>,
    override val requiresAdditionalCheck: Boolean
) : Traveller.Bike
