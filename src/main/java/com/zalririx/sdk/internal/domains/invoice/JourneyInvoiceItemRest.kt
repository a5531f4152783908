/*
 * Serializable invoice line for a journey. kotlinx.serialization builds it from the payload, and
 * callers see it only through the JourneyInvoiceItem interface, whose accessors each return the
 * matching constructor property unchanged.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.api.domains.user.TicketSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName gives the class its serial name, which polymorphic decoding uses as the
 * discriminator, so a payload must carry "journey" to be read as this type.
 */
@Serializable
@SerialName("journey")
internal data class JourneyInvoiceItemRest(
    val amount: Money,
    val journeyId: String?,
    val journeyPrice: Money?,
    val start: TemporalStationRest,
    val end: TemporalStationRest,
    val ticketOptions: TicketSettings,
) : JourneyInvoiceItem {
    override fun amount(): Money {
        return amount
    }

    override fun journeyId(): String? {
        return journeyId
    }

    override fun journeyPrice(): Money? {
        return journeyPrice
    }

    /**
     * Returns the REST station object as the public TemporalStation type, so its serializer setup
     * stays internal.
     */
    override fun start(): TemporalStation {
        return start
    }

    override fun end(): TemporalStation {
        return end
    }

    override fun ticketOptions(): TicketSettings {
        return ticketOptions
    }
}
