package com.cytadex.feature.tripplan.model

import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.feature.tripplan.isTripPlannerSupported
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flat mapper that observes whether trip planning is supported for a given metro region and
 * emits a [TripPlanState] for every support flag into the downstream flow.
 */
internal class TripPlanSupportFlatMapper(
  private val configurationRepository: ConfigurationRepository,
) : suspend (FlowCollector<TripPlanState>, String) -> Unit {

  override suspend fun invoke(collector: FlowCollector<TripPlanState>, metroId: String) {
    // configurationRepository.observe is collected for as long as this call runs, so every support
    // flag for the metro becomes a new state.
    val configurationFlow = configurationRepository.observe(metroId, isTripPlannerSupported)
    configurationFlow
      .collect(TripPlanSupportCollector(collector, metroId))
  }
}
