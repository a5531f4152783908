package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.SoldTicket
import com.zalririx.sdk.api.domains.journey.UserFeedbackRest
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller

/**
 * A completed journey as the history lists it: from check-in to check-out, its legs, the passes
 * applied and its price.
 */
interface JourneyV3 {
    val id: String
    val userId: String?
    val trackerId: String?
    val supportPartnerId: String?
    val checkin: JourneyCheckin
    val checkout: JourneyCheckout
    val legs: List<JourneyLeg>
    val clientOptions: List<String>
    val community: Community
    val ticketOptions: TicketSettings
    val userFeedback: UserFeedbackRest?
    val paymentProfile: PaymentProfile?
    val passes: List<Pass>
    val zones: List<Zone>
    val priceInfo: JourneyPricing
    val companions: List<Traveller>

    /**
     * The community the journey was made in.
     */
    interface Community {
        val id: String
        val name: String?
    }

    /**
     * The payment profile the journey was charged to.
     */
    interface PaymentProfile {
        val id: String
        val name: String?
    }

    interface Zone {
        val id: String
        val name: String
    }

    /**
     * A pass applied to the journey's price. The JSON "type" field selects the kind.
     */
    interface Pass {
        val classLevel: ClassLevel
        val type: String

        interface Generic : Pass {
            val metaId: String
            val displayName: String
        }

        interface Tariff : Pass {
            val tariffId: String
            val tariffName: String
        }

        interface Zones : Pass {
            val tariffId: String
            val tariffName: String
            val zones: List<Zone>
        }

        interface SwissPass : Pass {
            val ckmNumber: String
        }

        interface HalfFare : Pass

        interface VvvCard : Pass {
            val zones: List<Zone>
            val isMaximo: Boolean
            val userImageId: String?
        }
    }
}

interface JourneyCheckin {
    val timestamp: Instant
}

interface JourneyCheckout {
    val reason: JourneyCheckoutReason
    val timestamp: Instant
    val trackerClosedAt: Instant
}

/**
 * What the journey cost, before and after passes and corrections.
 */
interface JourneyPricing {
    val price: Money?
    val rawPrice: Money?
    val finalPrice: Money?
    val currency: String?
    val tickets: List<SoldTicket>
}

/**
 * One leg of a journey. The JSON "type" field tells public transport ("PT") from other legs.
 */
interface JourneyLeg {
    val type: String
}

/**
 * A leg on a public transport route, with the stations passed.
 */
interface JourneyPTLeg : JourneyLeg {
    val routeInfo: RouteInfo
    val stations: List<TimedStation>
}

/**
 * A leg on foot or by car.
 */
interface JourneyNonPTLeg : JourneyLeg {
    val startTime: Instant
    val endTime: Instant
    val transportType: NonPTTransportType
}

interface RouteInfo {
    val agencyId: String
    val agencyName: String?
    val extendedGtfsType: String?
    val gtfsType: String
    val name: String
    val shortName: String?
}

/**
 * A station of a leg with its actual and scheduled times.
 */
interface TimedStation {
    val stationId: String
    val stationName: String
    val arriveAt: Instant?
    val departAt: Instant?
    val location: GeoJsonPoint?
    val scheduledArriveAt: Instant?
    val scheduledDepartAt: Instant?
}
