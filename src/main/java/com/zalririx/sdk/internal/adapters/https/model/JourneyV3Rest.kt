/*
 * Holds the REST form of a version-3 journey as read by kotlinx.serialization and exposes it
 * through the JourneyV3 domain interface. Most fields override the interface directly. The flat
 * pricing fields and the raw companion list are instead adapted on each read by priceInfo and
 * companions. Legs and passes are decoded through the custom list serializers named on them. Each
 * Pass variant carries a fixed type string that also serves as its serial name.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.SoldTicket
import com.zalririx.sdk.api.domains.journey.UserFeedbackRest
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPricing
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.utils.JourneyLegListSerializer
import com.zalririx.sdk.internal.utils.JourneyPassListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * currency, price, rawPrice, finalPrice and tickets are not JourneyV3 members themselves; they are
 * grouped into priceInfo. finalPrice is private, so callers reach it only through priceInfo.
 */
@Serializable
@Keep
internal data class JourneyV3Rest(
    @Keep override val id: String,
    @Keep override val userId: String?,
    @Keep override val trackerId: String?,
    @Keep override val supportPartnerId: String?,
    @Keep override val checkin: JourneyCheckinRest,
    @Keep override val checkout: JourneyCheckoutRest,
    @Serializable(JourneyLegListSerializer::class)
    @Keep override val legs: List<JourneyLeg>,
    @Keep override val clientOptions: List<String>,
    @Keep override val community: JourneyV3CommunityRest,
    @Keep val currency: String?,
    @Keep val price: Money?,
    @Keep val rawPrice: Money?,
    @Keep override val ticketOptions: TicketSettings,
    @Keep override val userFeedback: UserFeedbackRest?,
    @Keep private val finalPrice: Money?,
    @Keep override val paymentProfile: JourneyPaymentProfileRest?,
    @Serializable(JourneyPassListSerializer::class)
    @Keep override val passes: List<JourneyV3.Pass>,
    @Keep val tickets: List<SoldTicket>,
    @Keep override val zones: List<Zone>,
    @SerialName("companions") @Keep val companionsRest: List<TravelCompanionRest>,
) : JourneyV3 {

    /**
     * A getter, so every read builds a new JourneyPricing object. Because the copied properties
     * are vals, separate reads report equal values but never the same instance.
     */
    override val priceInfo: JourneyPricing get() = object : JourneyPricing {
        override val price: Money? = this@JourneyV3Rest.price
        override val rawPrice: Money? = this@JourneyV3Rest.rawPrice
        override val finalPrice: Money? = this@JourneyV3Rest.finalPrice
        override val currency: String? = this@JourneyV3Rest.currency
        override val tickets: List<SoldTicket> = this@JourneyV3Rest.tickets
    }

    override val companions: List<Traveller> get() = companionsRest.mapNotNull { it.toDomain() }

    /**
     * Serializable implementation of JourneyV3.Zone holding only an id and a name, used for the
     * journey's zones list.
     */
    @Serializable
    @Keep
    data class Zone(
        @Keep override val id: String,
        @Keep override val name: String,
    ) : JourneyV3.Zone

    /**
     * Each subclass uses its TYPE constant both as its serial name and as the value returned by
     * type, so the two strings always agree. Changing one TYPE changes both.
     */
    @Keep
    sealed class Pass {
        /**
         * Every variant carries a class level; the other fields differ per variant.
         */
        abstract val classLevel: ClassLevel
        abstract val type: String

        @Serializable
        @SerialName(Generic.TYPE)
        @Keep
        data class Generic(
            @Keep override val classLevel: ClassLevel,
            @Keep override val metaId: String,
            @Keep override val displayName: String,
        ) : Pass(), JourneyV3.Pass.Generic {

            override val type: String get() = TYPE

            companion object {
                const val TYPE = "generic"
            }
        }

        /**
         * Identifies a tariff by id and display name.
         */
        @Serializable
        @SerialName(Tariff.TYPE)
        @Keep
        data class Tariff(
            @Keep override val classLevel: ClassLevel,
            @Keep override val tariffId: String,
            @Keep override val tariffName: String,
        ) : Pass(), JourneyV3.Pass.Tariff {

            override val type: String get() = TYPE

            companion object {
                const val TYPE = "tariff"
            }
        }

        /**
         * Carries the same tariff fields as Tariff plus a list of zones.
         */
        @Serializable
        @SerialName(Zones.TYPE)
        @Keep
        data class Zones(
            @Keep override val classLevel: ClassLevel,
            @Keep override val tariffId: String,
            @Keep override val tariffName: String,
            @Keep override val zones: List<Zone>,
        ) : Pass(), JourneyV3.Pass.Zones {

            override val type: String get() = TYPE

            companion object {
                const val TYPE = "zones"
            }
        }

        /**
         * Identified by ckmNumber rather than by a tariff id.
         */
        @Serializable
        @SerialName(SwissPass.TYPE)
        @Keep
        data class SwissPass(
            @Keep override val classLevel: ClassLevel,
            @Keep override val ckmNumber: String,
        ) : Pass(), JourneyV3.Pass.SwissPass {

            override val type: String get() = TYPE

            companion object {
                const val TYPE = "swissPass"
            }
        }

        /**
         * Carries nothing beyond the class level.
         */
        @Serializable
        @SerialName(HalfFare.TYPE)
        @Keep
        data class HalfFare(
            @Keep override val classLevel: ClassLevel,
        ) : Pass(), JourneyV3.Pass.HalfFare {

            override val type: String get() = TYPE

            companion object {
                const val TYPE = "halfFare"
            }
        }

        /**
         * The only variant with a nullable field: userImageId may be null, while zones and
         * isMaximo are always present.
         */
        @Serializable
        @SerialName(VvvCard.TYPE)
        @Keep
        data class VvvCard(
            @Keep override val classLevel: ClassLevel,
            @Keep override val zones: List<Zone>,
            @Keep override val isMaximo: Boolean,
            @Keep override val userImageId: String?,
        ) : Pass(), JourneyV3.Pass.VvvCard {

            override val type: String get() = TYPE

            companion object {
                const val TYPE = "vvvCard"
            }
        }
    }
}
