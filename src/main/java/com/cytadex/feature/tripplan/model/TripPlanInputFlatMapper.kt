package com.cytadex.feature.tripplan.model

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOf

/**
 * Turns an incoming [TripPlanState] into a flow of states that carry both the [DataInput] and the
 * [UiInput], and emits that flow into the provided [FlowCollector].
 *
 * 1. If [TripPlanState.isSupported] is false, the state is emitted unchanged.
 *
 * 2. Otherwise the data input flow is created from [metroIdStream] with [createTripPlanDataInputFlow].
 *
 * 3. The UI input flow is built on [mutableUiInput]; a missing UI input is resolved by
 *    [UiInputStateUpdater] from [savedStateHandle].
 *
 * 4. Both flows are combined with [TripPlanInputStateCalculator], which copies the latest data and
 *    UI input into the state.
 *
 * @param createTripPlanDataInputFlow Creates the [DataInput] flow for the metro stream.
 * @param metroIdStream A [Flow] of metro area identifiers.
 * @param mutableUiInput The [MutableStateFlow] holding the current UI input.
 * @param savedStateHandle The [SavedStateHandle] passed to [UiInputStateUpdater].
 * @param resolveUiInputArgs Function used to build a [UiInput] when none is stored yet.
 */
internal class TripPlanInputFlatMapper(
  private val createTripPlanDataInputFlow: CreateTripPlanDataInputFlow,
  private val metroIdStream: Flow<String>,
  private val mutableUiInput: MutableStateFlow<UiInput?>,
  private val savedStateHandle: SavedStateHandle,
  private val resolveUiInputArgs: suspend (SavedStateHandle) -> UiInput,
) : suspend (FlowCollector<TripPlanState>, TripPlanState) -> Unit {

  override suspend fun invoke(
    collector: FlowCollector<TripPlanState>,
    state: TripPlanState,
  ) {

    // Unsupported metros skip the data and UI input flows entirely, so the state reaches the
    // collector without either input.
    if (!state.isSupported) {
      collector.emitAll(flowOf(state))
      return
    }

    // A new data input flow is built for every incoming supported state, and emitAll keeps
    // collecting it until the next state replaces it upstream.
    val dataInputFlow = createTripPlanDataInputFlow(
      metroIdStream = metroIdStream,
    )

    // The UI input flow reads the shared mutableUiInput, and the updater fills it when it is null,
    // so combine receives a UiInput once one has been resolved or defaulted.
    val uiInputFlow = mutableUiInput
      .onEach(
        UiInputStateUpdater(
          target = mutableUiInput,
          resolveUiInputArgs = resolveUiInputArgs,
          savedStateHandle = savedStateHandle,
        ),
      )
      .filterNotNull()

    // Combine waits until both flows have emitted at least once, and it emits again whenever
    // either one changes, each time copying onto the same base state.
    collector.emitAll(
      combine(
        flow = dataInputFlow,
        flow2 = uiInputFlow,
        transform = TripPlanInputStateCalculator(state),
      )
    )
  }
}
