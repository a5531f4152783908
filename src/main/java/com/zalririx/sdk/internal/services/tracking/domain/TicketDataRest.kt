/*
 * Wire forms of ticket data decoded with kotlinx.serialization, each exposing its properties
 * through the accessor functions of a public interface. The image, novaDV and uic918_3 kinds carry
 * a serial name that tags them in polymorphic encoding, and each nests a TicketUserDataRest
 * holding the traveller. Fields defaulting to null may be absent from the input; the rest are
 * required.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import com.zalririx.sdk.api.services.tracking.domain.TicketUserData
import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire form of the traveller printed on a ticket.
 */
@Serializable
internal data class TicketUserDataRest(
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
) : TicketUserData {
    /**
     * Each accessor returns the property of the same name, so a field missing from the input reads
     * as null here.
     */
    override fun firstName(): String? = firstName
    override fun lastName(): String? = lastName
    override fun dateOfBirth(): String? = dateOfBirth
}

@Serializable
@SerialName("image")
internal data class ImageTicketDataRest(
    val data: String,
    val mimeType: String,
    val userData: TicketUserDataRest,
    val checkInStationName: String? = null,
) : ImageTicketData {
    override fun data(): String = data
    override fun mimeType(): String = mimeType
    override fun userData(): TicketUserData = userData
    override fun checkInStationName(): String? = checkInStationName
}

@Serializable
@SerialName("novaDV")
internal data class NovaDVTicketDataRest(
    val data: String,
    val fqCode: String,
    val novaTicketId: String? = null,
    val userData: TicketUserDataRest,
    val checkInStationName: String? = null,
) : NovaDVTicketData {
    override fun data(): String = data
    override fun fqCode(): String = fqCode
    /**
     * Null when the input had no novaTicketId, unlike fqCode, which decoding requires.
     */
    override fun novaTicketId(): String? = novaTicketId
    override fun userData(): TicketUserData = userData
    override fun checkInStationName(): String? = checkInStationName
}

@Serializable
@SerialName("uic918_3")
internal data class Uic918_3TicketDataRest(
    val data: String,
    val userData: TicketUserDataRest,
    val checkInStationName: String? = null,
) : Uic918_3TicketData {
    override fun data(): String = data
    override fun userData(): TicketUserData = userData
    override fun checkInStationName(): String? = checkInStationName
}
