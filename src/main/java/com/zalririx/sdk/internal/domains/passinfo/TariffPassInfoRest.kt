/*
 * Holds tariff pass data mapped to and from JSON by kotlinx.serialization and exposes it as
 * TariffPassInfo; tariffId may be null but tariffName may not.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.TariffPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this type is decoded polymorphically, "tariff" is the discriminator value that selects this
 * class.
 */
@SerialName("tariff")
@Serializable
data class TariffPassInfoRest(
  @SerialName("classLevel") val classLevel: ClassLevel,
  @SerialName("tariffId") val tariffId: String?,
  @SerialName("tariffName") val tariffName: String
) : TariffPassInfo {
  override fun classLevel(): ClassLevel = classLevel
  override fun tariffId(): String? = tariffId
  override fun tariffName(): String = tariffName
}
