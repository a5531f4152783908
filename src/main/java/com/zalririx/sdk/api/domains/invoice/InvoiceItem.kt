package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.TicketSettings

/**
 * One line of an invoice. The JSON "type" field selects the kind.
 */
interface InvoiceItem {
    fun amount(): Money
}

/**
 * Several journeys billed as one amount.
 */
interface JourneyBatchInvoiceItem : InvoiceItem

/**
 * One journey, from where it started to where it ended.
 */
interface JourneyInvoiceItem : InvoiceItem {
    fun journeyId(): String?
    fun journeyPrice(): Money?
    fun start(): TemporalStation
    fun end(): TemporalStation
    fun ticketOptions(): TicketSettings
}

/**
 * A correction of an earlier journey's price.
 */
interface JourneyCorrectionInvoiceItem : InvoiceItem {
    fun journeyId(): String?
    fun correctedAt(): Instant
}

/**
 * A voucher redeemed on the invoice.
 */
interface VoucherInvoiceItem : InvoiceItem {
    fun voucherId(): String?
    fun campaignId(): String?
    fun campaignName(): String?
}

/**
 * A station and the time the journey was there.
 */
interface TemporalStation {
    fun at(): Instant
    fun stationName(): String?
}
