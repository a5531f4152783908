/*
 * Serializable dog traveller implementing Traveller.Dog, written under the type name "dog" in
 * polymorphic serialization.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.utils.PassInfoListSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The passes list is encoded and decoded through PassInfoListSerializer instead of the default
 * list serializer.
 */
@Serializable
@SerialName("dog")
data class Dog(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val petName: String?,
    override val requiresAdditionalCheck: Boolean,
) : Traveller.Dog
