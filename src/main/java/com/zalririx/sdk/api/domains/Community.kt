package com.zalririx.sdk.api.domains

import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * A transport community the user can travel in, with the provider its journeys are paid through.
 */
interface Community {
    fun id(): CommunityId
    fun paymentProvider(): PaymentProvider?
    fun name(): String
    fun displayName(): String
    fun description(): String?
    fun mainImage(): List<ImageMeta>?
    fun announcement(): Announcement?
    fun communityConfig(): CommunityConfig?
}

/**
 * A message a community shows to its travellers.
 */
@kotlinx.serialization.Serializable
data class Announcement(
    val title: String? = null,
    val message: String? = null,
)

/**
 * Settings of a community, such as which companions may travel along.
 */
interface CommunityConfig {
    fun companionsConfiguration(): CompanionsConfiguration?
}

/**
 * How many companions a traveller may take along, and of which kinds.
 */
interface CompanionsConfiguration {
    val maximumCompanions: Int
    val supportedCompanions: List<SupportedCompanionConfiguration>
}

/**
 * One kind of companion a community accepts, and which of its details are asked for.
 */
interface SupportedCompanionConfiguration {
    val maximumCompanions: Int
    val passes: ConfigRequirement

    interface Dog : SupportedCompanionConfiguration

    interface Bike : SupportedCompanionConfiguration

    interface Human : SupportedCompanionConfiguration {
        val dateOfBirth: ConfigRequirement
        val firstName: ConfigRequirement
        val lastName: ConfigRequirement
    }
}

/**
 * Whether a detail must be given or may be left out.
 */
@kotlinx.serialization.Serializable
enum class ConfigRequirement {
    @kotlinx.serialization.SerialName("required")
    REQUIRED,

    @kotlinx.serialization.SerialName("optional")
    OPTIONAL,
}
