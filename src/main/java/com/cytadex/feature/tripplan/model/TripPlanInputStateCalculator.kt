package com.cytadex.feature.tripplan.model

import log.Logger2

/**
 * Combines the latest [DataInput] and [UiInput] into a copy of [state].
 */
internal class TripPlanInputStateCalculator(
  private val state: TripPlanState,
) : suspend (DataInput, UiInput) -> TripPlanState {

  override suspend fun invoke(
    dataInput: DataInput,
    uiInput: UiInput,
  ): TripPlanState {
    Logger2.debug("TripPlanStatePhases", "calculateState: dataInput: $dataInput, uiInput: $uiInput")
    // Only the two inputs are replaced; every other field comes from the state captured when the
    // calculator was created.
    return state.copy(
      dataInput = dataInput,
      uiInput = uiInput
    )
  }
}
