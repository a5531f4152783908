/*
 * Turns the app's trip-plan parameters into a search request and opens a streamed POST to the app
 * server, returning a Flow of sectioned responses. Most values come from the caller's params,
 * while the algorithm type is read from the app configuration instead. Enum values are translated
 * one-to-one, and optional protocol fields are assigned only when the params carry data for them.
 */
package com.cytadex.data.tripplan.full.remote

import app.configuration.AppConfig
import com.cytadex.core.network.Backend
import com.cytadex.core.network.createPostRequestStream
import com.cytadex.data.core.configuration.TripPlanAlgorithmType
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.telmezo.cytadex.protocol.tripplanner.MVAlgorithmType
import com.telmezo.cytadex.protocol.tripplanner.MVPersonalPreferences
import com.telmezo.cytadex.protocol.tripplanner.MVTimeType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanPref
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTransportOptionPref
import com.telmezo.cytadex.protocol.tripplannerroute.MVItineraryRoute
import converters.TripPlanProtocolConverters
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow

class DefaultFullTripPlanRemoteDataSource(
    private val appConfiguration: AppConfig,
    private val client: HttpClient,
) {

    suspend fun getFullTripPlan(params: TripPlanParams2): Flow<MVTripPlanSectionedResponse> {
        val finalParams = params
        val tripPlannerPreferencesConfig = appConfiguration.tripPlanConfiguration
        val algorithmType = tripPlannerPreferencesConfig.algorithmType
        val routeType = finalParams.routeType
        val preferredRoutes = finalParams.preferredRoutes
        val transportTypes = finalParams.transportTypes

        // Constructor arguments are positional: preference, time in millis, time type, now flag,
        // converted route types (entries the converter maps to null are dropped), origin and
        // destination targets.
        val mvRequest = MVTripPlanRequest(
            when (routeType) {
                TripPlanRouteType.LEAST_WALKING -> MVTripPlanPref.LeastWalking
                TripPlanRouteType.FASTEST -> MVTripPlanPref.Fastest
                TripPlanRouteType.LEAST_TRANSFERS -> MVTripPlanPref.LeastTransfers
            },
            params.time.millis,
            when (params.time.type) {
                TripPlanTime.Type.DEPART -> MVTimeType.Departure
                TripPlanTime.Type.ARRIVE -> MVTimeType.Arrival
                TripPlanTime.Type.LAST -> MVTimeType.Last
            },
            params.time.isNow,
            transportTypes.mapNotNull { TripPlanProtocolConverters.toRouteType(it) },
            TripPlanProtocolConverters.toLocationTarget(params.route.origin),
            TripPlanProtocolConverters.toLocationTarget(params.route.destination),
        ).apply {
            // Only personal-mobility modes reach this list, and every transit mode maps to null
            // and is filtered out. For example, [BUS, BICYCLE, CAR] becomes [BICYCLE, CAR], and an
            // all-transit selection leaves it empty.
            this.transportTypes =
                transportTypes.mapNotNull { transportType ->
                    when (transportType) {
                        TripPlanTransportType.TRAM,
                        TripPlanTransportType.SUBWAY,
                        TripPlanTransportType.TRAIN,
                        TripPlanTransportType.BUS,
                        TripPlanTransportType.FERRY,
                        TripPlanTransportType.CABLE,
                        TripPlanTransportType.GONDOLA,
                        TripPlanTransportType.FUNICULAR,
                        -> null

                        TripPlanTransportType.PERSONAL_CAR -> MVTripPlanTransportOptionPref.PERSONAL_CAR
                        TripPlanTransportType.BICYCLE      -> MVTripPlanTransportOptionPref.BICYCLE
                        TripPlanTransportType.SCOOTER      -> MVTripPlanTransportOptionPref.SCOOTER
                        TripPlanTransportType.MOPED        -> MVTripPlanTransportOptionPref.MOPED
                        TripPlanTransportType.CAR          -> MVTripPlanTransportOptionPref.CAR
                    }
                }

            // Each assignment here is followed by its matching set...IsSet call, so an edited or
            // newly added field should keep that pairing.
            personalPreferences = MVPersonalPreferences().apply {
                isSlowWalking = params.isSlowWalking
                setIsSlowWalkingIsSet()
                // When the limit is null the field is never assigned or marked. toShort keeps only
                // the low 16 bits, so the minutes must fit in the Short range.
                params.maxWalkingMinutes?.let {
                    maxWalkingMinutes = it.toInt().toShort()
                    setMaxWalkingMinutesIsSet()
                }

                isAccessibleRoutes = params.isAccessible
                setIsAccessibleRoutesIsSet()
            }
            skipTaxiSearch = params.skipTaxiSearch
            setSkipTaxiSearchIsSet()

            // The flag is inverted: a flex-time request (isFlexTime true) sends false, and any
            // other request sends true.
            addFlexTimeSearch = !params.time.isFlexTime
            setAddFlexTimeSearchIsSet()

            // Comes from the app configuration captured at the start of the call, so every request
            // shares the same algorithm whatever the caller passes.
            this.algorithmType = when (algorithmType) {
                TripPlanAlgorithmType.FILTER    -> MVAlgorithmType.FILTER
                TripPlanAlgorithmType.PREFERRED -> MVAlgorithmType.PREFERRED
            }

            tripPlanInitiator = params.initiator

            // With no intermediate stops the sequence stays unassigned rather than being sent
            // empty.
            if (params.route.intermediateRoute.isNotEmpty()) {
                mandatoryRouteSequence = TripPlanProtocolConverters.toRouteSequence(params.route.intermediateRoute)
            }

            // Each preferred route keeps its id and has its origin, destination and intermediate
            // stops converted. An empty list leaves the field unassigned.
            if (preferredRoutes.isNotEmpty()) {
                this.preferredRoutes = preferredRoutes.map {
                    MVItineraryRoute(
                        it.id,
                        TripPlanProtocolConverters.toLocationDescriptor(it.origin),
                        TripPlanProtocolConverters.toLocationDescriptor(it.destination),
                        TripPlanProtocolConverters.toRouteSequence(it.intermediateRoute),
                    )
                }
            }
        }

        // The response type is fixed by the type argument, and the request object must be fully
        // populated before this call.
        return client.createPostRequestStream<MVTripPlanSectionedResponse>(Backend.APP_SERVER, "V4/TripPlanner2/Search", mvRequest)
    }
}
