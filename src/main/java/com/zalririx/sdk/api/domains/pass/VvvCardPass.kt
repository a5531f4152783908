package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A VVV card pass.
 *
 * The [number] is the card number.
 *
 * [classLevel] is the [ClassLevel] of the card.
 *
 * [id] is the identifier of the pass, as in [Pass].
 *
 * [dominoNames] is a list of domino names attached to the card.
 */
data class VvvCardPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val number: String?,
    val dominoNames: List<String>?,
    val userImageId: ImageId?
) : Pass {

    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    fun number(): String? = number

    fun dominoNames(): List<String>? = dominoNames

    fun userImageId(): ImageId? = userImageId

    companion object {
        /**
         * Every pass built through ofInternal or create gets this tariff id. A pass built through
         * the constructor directly can carry any other tariff id.
         */
        const val T_AT_VVV = "T-AT-vvv"

        /** Creates a new, second-class VVV card pass given only the card [number]. */
        fun create(number: String?): VvvCardPass =
            ofInternal(null, number, ClassLevel.SECOND, null, null, null, null, null)

        /**
         * The tariff id is not a parameter here; it is always built from T_AT_VVV. The argument
         * order differs from the constructor: number comes second, and tariffId is left out.
         */
        fun ofInternal(
            id: String?,
            number: String?,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?,
            dominoNames: List<String>?,
            userImageId: ImageId?
        ) = VvvCardPass(
            id,
            TariffId.create(T_AT_VVV),
            classLevel,
            validFrom,
            validTo,
            createdAt,
            number,
            dominoNames,
            userImageId
        )
    }
}
