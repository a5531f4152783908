package com.cytadex.feature.tripplan.model

import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.configuration.ConfigurationFlow
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.tripplan.full.FullTripPlanProvider
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.realtime.RealTimeInfoProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector
import viewmodel.ViewModelCoroutineScope

/**
 * Turns configuration emissions into TripPlanState values, keeping state across emissions within
 * one collection.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TripPlanStateFlow(
    val scope: ViewModelCoroutineScope,
    val tripPlansRepository: FullTripPlanProvider,
    val itineraryRealTimeRepository: RealTimeInfoProvider,
    val gtfsBridge: GtfsBridge,
    val upstream: ConfigurationFlow,
) : AbstractFlow<TripPlanState>() {

    /**
     * Each collection gets its own lastInput, so separate collectors never share the previous
     * input.
     */
    override suspend fun collectSafely(collector: FlowCollector<TripPlanState>) {
        // Shared between upstream emissions so each one can see the previous input
        val lastInput = Ref.ObjectRef<DataInput>()

        // The collector gets this flow as its receiver so it can use the repositories and
        // extension functions.
        upstream.collect(
            TripPlanSearchStateCollector(
                lastInputRef = lastInput,
                outputCollector = collector,
                lambda = this
            )
        )
    }

    /**
     * Coordinates are required. A null value throws ApplicationBugException instead of building a
     * location without a position.
     */
    fun TripPlanParamLocation.toTripPlanLocation(): TripPlanLocation {
        return TripPlanLocation(
            coordinates = coordinates ?: throw ApplicationBugException("TripPlanParamLocation coordinates are null"),
            description = description,
            locationType = locationType,
            id = id,
            locationSourceType = locationSourceType
        )
    }
}
