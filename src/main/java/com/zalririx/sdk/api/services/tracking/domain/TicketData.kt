package com.zalririx.sdk.api.services.tracking.domain

/**
 * What a ticket holds to be shown to an inspector. The JSON "type" field selects one of the five
 * formats below.
 */
sealed interface TicketData

/**
 * The traveller a ticket is issued to, as printed on it.
 */
interface TicketUserData {
    fun firstName(): String?
    fun lastName(): String?
    fun dateOfBirth(): String?
}

/**
 * A ticket shown as an image.
 */
interface ImageTicketData : TicketData {
    fun data(): String
    fun mimeType(): String
    fun userData(): TicketUserData
    fun checkInStationName(): String?
}

/**
 * A Nova ticket with its QR code and the traveller it is issued to.
 */
interface NovaDVTicketData : TicketData {
    fun data(): String
    fun fqCode(): String
    fun novaTicketId(): String?
    fun userData(): TicketUserData
    fun checkInStationName(): String?
}

/**
 * A Nova ticket shown as a QR code only.
 */
interface NovaTicketData : TicketData {
    fun data(): String?
}

/**
 * A ticket shown as a short code and text rows.
 */
interface StringCodeTicketData : TicketData {
    fun shortCode(): String?
    fun rows(): List<String>?
}

/**
 * A ticket shown as a UIC 918-3 Aztec code.
 */
interface Uic918_3TicketData : TicketData {
    fun data(): String
    fun userData(): TicketUserData
    fun checkInStationName(): String?
}
