package com.cytadex.feature.tripplan.history

import app.adsbridge.AdsBridge
import com.cytadex.app.ads.AdSource
import com.cytadex.data.tripplan.history.FullHistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlanLookup
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.feature.tripplan.model.CreateTripPlanDataInputFlow
import com.cytadex.feature.tripplan.model.DataInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * What the history screen's view model reads: the kept plan, the user's metro data input (as the
 * trip plan reads it) and whether ads show.
 */
class HistoryTripPlanStateHolder(
    val metroIdUseCase: UserMetroIdStreamUseCase,
    val createTripPlanDataInputFlow: CreateTripPlanDataInputFlow,
    val fullHistoryTripPlansRepository: HistoryTripPlanLookup,
    val adsBridge: AdsBridge,
)

/** A kept plan (null when the id is unknown) with the metro's data input and the inline ad's source. */
internal data class HistoryTripPlanState(
    val fullHistoryTripPlan: FullHistoryTripPlan?,
    val dataInput: DataInput,
    val adSource: AdSource?,
)

/** The kept plan of the id, with each data input of the user's metro. */
internal fun HistoryTripPlanStateHolder.createHistoryTripPlanStateFlow(historyTripPlanId: String?): Flow<HistoryTripPlanState> =
    flow { emitFullHistoryTripPlan(historyTripPlanId, this@createHistoryTripPlanStateFlow) }
        .combine(createTripPlanDataInputFlow(metroIdUseCase.metroIdStream())) { plan, dataInput ->
            plan?.let { calculateHistoryTripPlanState(it, dataInput) } ?: HistoryTripPlanState(null, dataInput, null)
        }
