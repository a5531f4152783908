/*
 * Serializable REST model of a community that also serves as the public Community. Each accessor
 * returns its stored property unchanged, so nullable fields such as description or communityConfig
 * come back as null when the decoded data had no value. No conversion or copying happens between
 * the serialized form and the interface view.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Announcement
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import kotlinx.serialization.Serializable

@Serializable
internal data class CommunityRest(
    val id: CommunityIdRest,
    val name: String,
    val displayName: String,
    val mainImage: List<ImageMeta>?,
    val announcement: Announcement?,
    val description: String?,
    val paymentProvider: PaymentProvider?,
    val communityConfig: CommunityConfigRest?
) : Community {

    /**
     * Returns the CommunityIdRest as a CommunityId, so the REST id type must be a subtype of the
     * public id.
     */
    override fun id(): CommunityId = id

    override fun paymentProvider(): PaymentProvider? = paymentProvider

    override fun name(): String = name

    override fun displayName(): String = displayName

    override fun description(): String? = description

    override fun mainImage(): List<ImageMeta>? = mainImage

    override fun announcement(): Announcement? = announcement

    /**
     * Returns the nested CommunityConfigRest through its public CommunityConfig supertype.
     */
    override fun communityConfig(): CommunityConfig? = communityConfig
}
