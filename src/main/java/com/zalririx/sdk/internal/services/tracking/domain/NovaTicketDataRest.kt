/*
 * Serializable holder exposing a nullable ticket payload as NovaTicketData, tagged "nova" for
 * polymorphic decoding.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("nova") @Serializable internal data class NovaTicketDataRest(val data: String?) :
  NovaTicketData {
  /**
   * Returns the stored value unchanged, null included.
   */
  override fun data(): String? = data
}
