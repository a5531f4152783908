/*
 * Decodable tariff whose Tariff accessors return the stored name, id and pass metadata unchanged,
 * with the pass metas handled by PassMetaListSerializer.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.internal.utils.PassMetaListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TariffRest(
  @SerialName("id") val tariffId: TariffIdRest,
  val name: String,
  @Serializable(with = PassMetaListSerializer::class)
  val passMetas: List<PassMeta>,
) : Tariff {
  override fun tariffId(): TariffId = tariffId

  override fun name(): String = name

  override fun passMetas(): List<PassMeta> = passMetas
}
