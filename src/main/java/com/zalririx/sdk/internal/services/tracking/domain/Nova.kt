/*
 * Serializable forms of two kinds of additional ticket info; the serial names "novaPt" and "nova"
 * tag each kind when encoded polymorphically.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("novaPt")
@Serializable
internal data class NovaPt(
    override val fqCode: String,
    override val novaTicketId: String,
    override val reference: String,
) : AdditionalInfo.NovaPt

@SerialName("nova")
@Serializable
internal data class Nova(
    override val novaTicketId: String,
) : AdditionalInfo.Nova
