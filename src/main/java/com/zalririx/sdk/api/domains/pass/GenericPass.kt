/*
 * Models a Pass with no special kind, holding a tariff, an optional class level, a validity
 * window, a creation time, and a meta id and display name. The constructor is internal, so code
 * outside the module builds instances through the companion. Use create for a new pass that has no
 * id or creation time. Use ofInternal when every field is known. The Pass accessors return the
 * stored properties unchanged.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * Represents a generic pass.
 *
 * @param id Pass id; [create] leaves it null.
 * @param tariffId Tariff id.
 * @param metaId Meta id.
 * @param displayName Display name.
 */
data class GenericPass internal constructor(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val metaId: String?,
    val displayName: String?
) : Pass {

    override fun id() = id

    /**
     * Satisfies Pass's tariffId2 with the stored tariffId as given.
     */
    override fun tariffId2() = tariffId

    override fun classLevel() = classLevel

    override fun validFrom() = validFrom

    override fun validTo() = validTo

    override fun createdAt() = createdAt

    /**
     * metaId and displayName are not Pass members, because they carry no override, so they can be
     * reached only through a GenericPass reference.
     */
    fun metaId() = metaId

    fun displayName() = displayName

    companion object {

        /**
         * Sets createdAt to null as well as id, so a pass with a creation time has to come from
         * ofInternal or the constructor.
         */
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            metaId: String?,
            displayName: String?
        ) =
            ofInternal(
                id = null,
                tariffId = tariffId,
                classLevel = classLevel,
                validFrom = validFrom,
                validTo = validTo,
                metaId = metaId,
                displayName = displayName,
                createdAt = null
            )

        /**
         * Passes every argument by name, because the parameter order here differs from the
         * constructor's. Here createdAt comes last, while the constructor has it before metaId and
         * displayName. Passing by name means a future reorder cannot silently swap values.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            metaId: String?,
            displayName: String?,
            createdAt: Instant?
        ) =
            GenericPass(
                id = id,
                tariffId = tariffId,
                classLevel = classLevel,
                validFrom = validFrom,
                validTo = validTo,
                createdAt = createdAt,
                displayName = displayName,
                metaId = metaId
            )
    }
}
