/*
 * Turns each pair of full trip plan and optional real-time info into a TripPlanResults content
 * state and forwards it downstream. Sort type, compare-on-map gate and ad position come from the
 * fixed DataInput. App config, ads bridge, format use cases and the times use case are read from
 * the owner on every emission. The same resultCache map goes into resolveItineraries each time, so
 * whatever it holds persists across updates of one search.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.FullTripPlan
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import com.cytadex.app.ads.AdSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Resolve content phase of the trip plan ui state flow.
 * Collects the trip plan content from the input [com.cytadex.data.tripplan.full.FullTripPlan] and real time info.
 * Emits a [com.cytadex.feature.tripplan.model.TripPlanContentUiState.TripPlanResults].
 */
class TripPlanUiStateFlowResolveContentCollector(
        private val downstream : FlowCollector<TripPlanContentUiState.TripPlanResults>,
        private val dataInput : DataInput,
        private val owner : TripPlanUiStateFlow,
        private val planParams: TripPlanParams2?,
        private val resultCache : androidx.collection.MutableScatterMap<String, LegRunUiState>) : FlowCollector<Pair<FullTripPlan, ItinerariesRealTimeInfo?>> {
    /**
     * Collects the [com.cytadex.data.tripplan.full.FullTripPlan] and maps it to a [com.cytadex.feature.tripplan.model.TripPlanContentUiState.TripPlanResults].
     */
    override suspend fun emit(value: Pair<FullTripPlan, ItinerariesRealTimeInfo?>) {

        // realTimeInfo may be null and is passed on unchanged.
        val (tripPlan, realTimeInfo) = value

        val sortType = dataInput.sortType
        val compareOnMapFeatureGate = dataInput.compareOnMapFeatureGate
        val adPositionInsideLanleLinSection = dataInput.adPositionInsideLanleLinSection

        val config = owner.appConfig

        // The inline banner source is passed only while the owner's ads bridge reports ads
        // enabled; otherwise resolveItineraries receives null.
        val adSource = AdSource.SUGGESTED_ROUTES_INLINE_BANNER.takeIf {
            owner.adsBridge.isAdsEnabled()
        }

        val items = resolveItineraries(
                tripPlan.id,
                config,
                tripPlan.config,
                tripPlan.resultsBySectionId,
                realTimeInfo,
                dataInput::hasPreferredRoute,
                sortType,
                owner.formatUseCases,
                compareOnMapFeatureGate,
                adSource,
                adPositionInsideLanleLinSection,
                owner.collectTripPlanTimesUseCase,
                planParams?.time,
                resultCache
        )
        // isRequestFinished is copied from the plan, so a partial plan still produces results that
        // later emissions replace.
        val tripPlanResults = TripPlanContentUiState.TripPlanResults(
                tripPlan.id,
                items,
                tripPlan.isRequestFinished,
                planParams
        )

        // Each upstream pair yields exactly one downstream emission, and this call suspends until
        // the downstream accepts it.
        downstream.emit(tripPlanResults)
    }
}
