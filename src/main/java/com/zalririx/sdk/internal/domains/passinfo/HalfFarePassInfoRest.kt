package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.HalfFarePassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Network half fare pass info
 *
 * @property classLevel the class level
 * @property tariffId the tariff id
 */
@Serializable
@SerialName("halfFare")
data class HalfFarePassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
) : HalfFarePassInfo {
    override fun classLevel(): ClassLevel = classLevel

    /**
     * Null is passed through unchanged. This class never substitutes a default tariff id, so
     * callers must handle its absence.
     */
    override fun tariffId(): String? = tariffId
}
