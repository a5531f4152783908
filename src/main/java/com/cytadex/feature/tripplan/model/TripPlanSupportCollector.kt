package com.cytadex.feature.tripplan.model

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that turns each trip plan support flag into a new [TripPlanState] holding only
 * the metro identifier and that flag, and emits it to [downstream].
 *
 * @param downstream The [FlowCollector] to receive the resulting [TripPlanState] emissions.
 * @param metroId The metro area identifier put into every emitted state.
 */
internal class TripPlanSupportCollector(
  private val downstream: FlowCollector<TripPlanState>,
  private val metroId: String,
) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    // Each state is new and holds only the flag and metro ID, so any inputs or UI state from
    // earlier emissions are not carried over.
    TripPlanState(
      isSupported = value,
      metroId = metroId,
    ).run { downstream.emit(this) }
  }
}
