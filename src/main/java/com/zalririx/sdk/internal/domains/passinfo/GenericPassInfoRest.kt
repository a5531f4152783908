package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.GenericPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * network generic pass info
 *
 * @property classLevel the class level
 * @property tariffId the tariff id
 * @property metaId the meta id
 * @property displayName the display name
 */
@Serializable
@SerialName("generic")
data class GenericPassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    @SerialName("metaId") val metaId: String,
    @SerialName("displayName") val displayName: String,
) : GenericPassInfo {
    /**
     * Returned exactly as decoded, with no default applied here.
     */
    override fun classLevel(): ClassLevel = classLevel

    /**
     * Unlike metaId and displayName, this may be null. It is returned unchanged, so callers must
     * handle a pass without a tariff id.
     */
    override fun tariffId(): String? = tariffId

    override fun metaId(): String = metaId

    override fun displayName(): String = displayName
}
