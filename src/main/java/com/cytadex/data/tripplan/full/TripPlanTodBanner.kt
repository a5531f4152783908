/*
 * A section item that offers a taxi ride between an origin and a destination at a trip time. It
 * carries the provider configuration and approximate pickup and arrival times, plus an optional
 * price, provider id, message and id.
 */
package com.cytadex.data.tripplan.full

import com.cytadex.util.CurrencyAmount as CurrencyAmount2
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime

data class TripPlanTodBanner(
	override val sectionId: String,
	val time: TripPlanTime,
	val origin: TripPlanLocation,
	val destination: TripPlanLocation,
	val taxiProvider: TaxiProviderConfiguration,
	/**
	 * UTC time.
	 */
	val approximatePickupTime: UtcTime,
	/**
	 * UTC time.
	 */
	val approximateArrivalTime: UtcTime,
	val price: CurrencyAmount2?,
	val providerId: String?,
	val message: Message?,
	val id: String?,
) : TripPlanSectionItem() {

	/**
	 * The optional texts and action link shown with the banner; any of its fields may be null.
	 */
	data class Message(
		val title: String?,
		val subtitle: String?,
		val actionUrl: String?,
		val messageActionText: String?,
	)
}
