/*
 * Wraps a tariff id string as an inline value serialized as a bare string; construction throws
 * IllegalArgumentException for empty or whitespace-only ids.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class TariffIdRest(val value: String) : TariffId {
  init {
    require(value.isNotBlank()) { "tariffId must not be blank: '$value'" }
  }

  override fun value(): String = value
}
