/*
 * Builds the trip plan UI state as a cold flow that reads its TripPlanState each time it is
 * collected. When the state is supported and its UI input, data input, options and map states are
 * all present, each content state for the current UI mode is wrapped in a Success with those
 * inputs and the pay button state; otherwise one NotSupported is emitted. resolveErrorState turns
 * a failure into an error or CrossMetroRedirect content state.
 */
package com.cytadex.feature.tripplan.model

import app.adsbridge.AdsBridge
import com.cytadex.core.model.network.UserRequestError
import com.cytadex.data.tripplan.model.TripPlanParams
import com.cytadex.domain.tripplan.TripPlanScheduleTimes
import com.cytadex.feature.tripplan.R
import app.configuration.AppConfig
import measure.timed.FormatUseCases
import imageresource.ImageResource
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import styledtext.UiText

@OptIn(ExperimentalCoroutinesApi::class)
class TripPlanUiStateFlow(
    val appConfig: AppConfig,
    val adsBridge: AdsBridge,
    val collectTripPlanTimesUseCase: TripPlanScheduleTimes,
    val formatUseCases: FormatUseCases,
    val state: TripPlanState,
) : AbstractFlow<TripPlanUiState>() {

    /**
     * Locals give one snapshot for the whole collection and allow smart casts, which another
     * object's properties would not get after the null checks.
     */
    override suspend fun collectSafely(collector: FlowCollector<TripPlanUiState>) {
        val uiInput = state.uiInput
        val dataInput = state.dataInput
        val optionsUiState = state.optionsUiState
        val mapUiState = state.mapUiState
        if (state.isSupported &&
            uiInput != null &&
            dataInput != null &&
            optionsUiState != null &&
            mapUiState != null
        ) {
            val contentUiStateFlow = when (uiInput.uiMode) {
                // Map mode has no list content, so collection yields exactly one Success holding
                // Empty.
                TripPlanContentUiMode.MAP -> flowOf<TripPlanContentUiState>(TripPlanContentUiState.Empty)
                TripPlanContentUiMode.TRIP_PLAN,
                TripPlanContentUiMode.TRIP_PLAN_AFTER_MAP,
                -> {
                    // The builder gets this flow's collector, the active search and this instance,
                    // so its content states pass through the map below.
                    flow { TripPlanUiStateFlowSearchResultsBuilder(state.activeSearch, this@TripPlanUiStateFlow, dataInput)(this) }
                }
            }
            // Each content state becomes one Success, in order; the pay button state is recomputed
            // per item from the same dataInput.
            collector.emitAll(
                contentUiStateFlow.map { contentUiState ->
                    TripPlanUiState.Success(
                        contentUiMode = uiInput.uiMode,
                        optionsUiState = optionsUiState,
                        mapUiState = mapUiState,
                        contentUiState = contentUiState,
                        payButtonUiState = resolvePayButtonUiState(dataInput),
                    )
                }
            )
        } else {
            // Reached when isSupported is false or any of the four inputs is null; the flow then
            // completes after this one value.
            collector.emit(TripPlanUiState.NotSupported)
        }
    }

    /** Resolves the content UI state to display based on the [error]. */
    fun resolveErrorState(
        error: Throwable?,
        activeSearchParams: TripPlanParams?,
        dataInput: DataInput
    ): TripPlanContentUiState {
        // UserRequestError is split by its code; the two network exceptions share one state;
        // anything else, null included, gets the generic read error.
        return when (error) {
            is UserRequestError -> {
                // Code 21 is the only case marked isUserRequestError = true and the only one with
                // action text, action icon and NoMandatoryTripPlanFound action data.
                if (error.errorCode == 21) {
                    TripPlanContentUiState.Error(
                        errorCode = error.errorCode,
                        isUserRequestError = true,
                        icon = ImageResource.ResourceImage(
                            R.drawable.img_empty_state_search_location,
                            null
                        ),
                        title = UiText.ResId(
                            R.string.favorite_routes_temporarily_unavailable_error_title
                        ),
                        subtitle = UiText.ResId(
                            R.string.favorite_routes_temporarily_unavailable_error_message
                        ),
                        actionText = UiText.ResId(
                            R.string.favorite_routes_temporarily_unavailable_error_cta
                        ),
                        actionIcon = ImageResource.ResourceImage(R.drawable.ic_search_16, null),
                        actionData = TripPlanFailure.NoMandatoryTripPlanFound
                    )
                } else if (error.errorCode == 19
                    && activeSearchParams != null
                ) {
                    // Code 19 yields CrossMetroRedirect only when search params exist, pairing
                    // dataInput's metro id with the params' route ends, transport types, time and
                    // route type; null params fall through to the else branch.
                    TripPlanContentUiState.CrossMetroRedirect(
                        metroId = dataInput.metroId,
                        origin = activeSearchParams.route.origin,
                        destination = activeSearchParams.route.destination,
                        transportTypes = activeSearchParams.transportTypes,
                        tripPlanTime = activeSearchParams.time,
                        routeType = activeSearchParams.routeType
                    )
                } else {
                    // Other codes show the error's short and long descriptions; only the icon
                    // varies, e.g. 10 and 11 get their own images and 42 gets the generic error
                    // image.
                    TripPlanContentUiState.Error(
                        errorCode = error.errorCode,
                        isUserRequestError = false,
                        icon = when (error.errorCode) {
                            10 -> ImageResource.ResourceImage(
                                R.drawable.img_empty_state_near_me,
                                null
                            )

                            11 -> ImageResource.ResourceImage(
                                R.drawable.img_empty_state_search_location,
                                null
                            )

                            else -> ImageResource.ResourceImage(
                                R.drawable.img_empty_error,
                                null
                            )
                        },
                        title = UiText.Text(error.shortDescription),
                        subtitle = UiText.Text(error.longDescription),
                    )
                }
            }

            is UnknownHostException, is ConnectException -> {
                // An unresolved host or a failed connection both show the no-network image and a
                // fixed send-error message, with no title.
                TripPlanContentUiState.Error(
                    icon = ImageResource.ResourceImage(
                        R.drawable.img_empty_no_network,
                        null
                    ),
                    subtitle = UiText.ResId(R.string.request_send_error_message),
                )
            }

            else -> {
                TripPlanContentUiState.Error(
                    icon = ImageResource.ResourceImage(R.drawable.img_empty_error, null),
                    subtitle = UiText.ResId(R.string.response_read_error_message),
                )
            }
        }
    }
}
