/*
 * Holds a traveller of the user kind as an immutable record implementing Traveller.User, so it can
 * be encoded and decoded with kotlinx.serialization.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.utils.PassInfoListSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic serialization the serial name "user" becomes this class's discriminator value,
 * and the passes list goes through PassInfoListSerializer instead of the default list serializer.
 */
@Serializable
@SerialName("user")
internal data class User(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class) override val passes: List<PassInfo>,
    override val classLevel: ClassLevel,
    override val dateOfBirth: ISO8601Date?,
    override val fareType: FareType,
    override val fareTypeDisplayName: String,
    override val firstName: String?,
    override val lastName: String?,
    override val requiresAdditionalCheck: Boolean,
    ) :
    Traveller.User
