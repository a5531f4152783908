/*
 * Holds a string-code ticket as a serializable value and returns its nullable short code and rows
 * through the StringCodeTicketData accessors.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stringCode")
internal data class StringCodeTicketDataRest(
    val shortCode: String?,
    val rows: MutableList<String>?
) : StringCodeTicketData {
    override fun rows() = rows

    override fun shortCode() = shortCode
}
