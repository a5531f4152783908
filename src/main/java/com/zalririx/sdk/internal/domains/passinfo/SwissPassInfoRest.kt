/*
 * Holds Swiss pass data that kotlinx.serialization reads and writes under the listed JSON keys,
 * and exposes it through SwissPassInfo via accessors that return the stored properties.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.SwissPassInfo
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this type is decoded polymorphically, "swissPass" is the discriminator value that selects
 * this class.
 */
@SerialName("swissPass")
@Serializable
data class SwissPassInfoRest(
  @SerialName("classLevel") val classLevel: ClassLevel,
  @SerialName("tariffId") val tariffId: String?,
  @SerialName("ckmNumber") val ckmNumber: CkmNumber
) : SwissPassInfo {
  override fun classLevel(): ClassLevel = classLevel
  override fun tariffId(): String? = tariffId
  override fun ckmNumber(): CkmNumber = ckmNumber
}
