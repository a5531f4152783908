/*
 * Hosts the trip-plan screen. The Compose content reports every user action to onUiEvent, which
 * records analytics and then does one of three things: updates TripPlanViewModel, opens another
 * screen through the injected bridge, or hands the event to TripPlanEventHandler. Origin,
 * destination and intermediate pickers are launched through three activity-result launchers, and
 * their callbacks write the chosen location back into the same view model. The view model is built
 * from the launching intent, and the handler is created on first use because it needs the injected
 * bridge.
 */
package com.cytadex.feature.tripplan

import analytics.AnalyticsRecorderOwner
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import com.cytadex.core.analytics.extension.createAnalyticsRecorder
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanFailure
import com.cytadex.feature.tripplan.model.TripPlanIntermediateLocationMode
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesActivity
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import kotlin.math.abs
import logging.Logger
import app.marketing.MarketingEvent
import app.hilt.ActivityContracts
import feature.tripplan.action.TripPlanEventHandler
import feature.tripplan.action.TripPlanContentAction

class TripPlanActivity : Hilt_TripPlanActivity(), AnalyticsRecorderOwner {

    /**
     * Hilt sets this during onCreate; the result callbacks and the lazy handler only read it
     * afterwards.
     */
    @Inject
    lateinit var tripPlanBridge: TripPlanLauncher

    /**
     * Every event tracked from this screen goes through this recorder, created for the TRIP_PLAN
     * flow key.
     */
    override val analyticsRecorder = createAnalyticsRecorder { AnalyticsFlowKey.TRIP_PLAN }

    /**
     * The creation callback hands the activity's intent to the view model's Hilt assisted factory,
     * so the view model is built from the intent this screen was started with; viewModels keeps
     * one instance across configuration changes.
     */
    val tripPlanViewModel: TripPlanViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<TripPlanViewModel.Factory> { factory ->
                factory.create(intent)
            }
        }
    )

    /**
     * This is lazy because the constructor needs the lateinit bridge, which is not yet set when
     * fields initialise; NONE skips synchronisation, and the handler is only read from onUiEvent.
     */
    private val handler by lazy(LazyThreadSafetyMode.NONE) {
        TripPlanEventHandler(this@TripPlanActivity, tripPlanBridge, analyticsRecorder, analyticsMarketingManager, tripPlanViewModel)
    }

    /**
     * Launchers are registered as field initialisers because AndroidX requires registration before
     * the activity is started; each one pairs a picker with the callback that stores its result.
     */
    private val originLauncher = registerForActivityResult(StartActivityForResult(), OriginLocationResultCallback(this@TripPlanActivity))

    private val destinationLauncher = registerForActivityResult(StartActivityForResult(), DestinationLocationResultCallback(this@TripPlanActivity))

    private val intermediateLauncher = registerForActivityResult(StartActivityForResult(), IntermediateLocationListener(this@TripPlanActivity))

    /**
     * The UI is TripPlanMainScreen, which receives the view model and routes every action back to
     * onUiEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCytadexContent {
            TripPlanMainScreen(viewModel = tripPlanViewModel, onUiEvent = ::onUiEvent)
        }
    }

    override val statusBarStyle: SystemBarStyle = ActivityContracts.alternateContract

    /**
     * Most branches track an analytics event before acting, so the event is recorded whatever the
     * following call does.
     */
    private fun onUiEvent(uiEvent: TripPlanContentAction) {

        val analytics = analyticsRecorder
        Logger.debug(TAG, "onUiEvent: $uiEvent")
        when (uiEvent) {
            TripPlanContentAction.NotSupported -> {
                // Relaunches the app's launcher screen as a new task
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                // Without a launch intent for this package, the activity just finishes; otherwise
                // the intent is started through TaskStackBuilder.
                if (intent == null) finish()
                else TaskStackBuilder.create(this).addNextIntent(intent).startActivities()
            }

            is TripPlanContentAction.SetContentUiMode -> tripPlanViewModel.setContentUiMode(uiEvent)
            is TripPlanContentAction.SetIntermediateLocationMode -> {
                // OPEN maps to add_intermediate_clicked; any other mode is logged as a close.
                val analyticEvent = if (uiEvent.intermediateLocationMode == TripPlanIntermediateLocationMode.OPEN) "add_intermediate_clicked"
                else "close_intermediate_clicked"

                analytics.track(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .addString(AnalyticsAttributeKey.TYPE, analyticEvent)
                        .build()
                )

                tripPlanViewModel.setIntermediateLocationMode(uiEvent.intermediateLocationMode)
            }

            is TripPlanContentAction.ChangeOrigin -> {
                // IS_IN_REFINE_MODE is true whenever the content is not in map mode; the same
                // attribute is sent for the other edit buttons.
                analytics.track(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_ORIGIN_CLICKED)
                        .addBoolean(
                            AnalyticsAttributeKey.IS_IN_REFINE_MODE,
                            uiEvent.contentUiMode.isNotMapMode
                        )
                        .build()
                )

                // The result returns through originLauncher to OriginLocationResultCallback; the
                // flag is true unless the current origin reports isCurrentLocation.
                tripPlanBridge.launchTripPlanForResult(this, originLauncher, !uiEvent.currentOrigin.isCurrentLocation())
            }

            is TripPlanContentAction.ChangeDestination -> {
                analytics.track(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_DEST_CLICKED)
                        .addBoolean(
                            AnalyticsAttributeKey.IS_IN_REFINE_MODE,
                            uiEvent.contentUiMode.isNotMapMode
                        )
                        .build()
                )

                // Unlike the origin, the destination uses launchLocationPicker; the result reaches
                // DestinationLocationResultCallback, and the flag follows the same
                // isCurrentLocation rule.
                tripPlanBridge.launchLocationPicker(this, destinationLauncher, !uiEvent.currentDestination.isCurrentLocation())
            }

            is TripPlanContentAction.ChangeIntermediate -> {
                analytics.track(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_INTERMEDIATE_CLICKED)
                        .addBoolean(
                            AnalyticsAttributeKey.IS_IN_REFINE_MODE,
                            uiEvent.contentUiMode.isNotMapMode
                        )
                        .build()
                )

                // Intermediate edits use launchTripPlanResultIntent and report back through
                // IntermediateLocationListener.
                tripPlanBridge.launchTripPlanResultIntent(this, intermediateLauncher, !uiEvent.currentIntermediate.isCurrentLocation())
            }

            is TripPlanContentAction.ChangePreferences -> {
                analytics.track(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_ROUTE_TYPE_CLICKED)
                        .addBoolean(
                            AnalyticsAttributeKey.IS_IN_REFINE_MODE,
                            uiEvent.contentUiMode.isNotMapMode
                        )
                        .build()
                )

                analyticsMarketingManager.logEvent(MarketingEvent("filter_route_preferences_tap"))
                // This is started without a result launcher, so nothing in this activity receives
                // the preferences chosen there.
                startActivity(
                    Intent(
                        this,
                        TripPlanPreferencesActivity::class.java
                    )
                )
            }

            is TripPlanContentAction.ContentUiEvent -> {
                // All remaining content events go to the handler, which is constructed on the
                // first such event.
                handler.handleEvent(uiEvent.event)
            }

            is TripPlanContentAction.SetTime -> {
                tripPlanViewModel.setTime(uiEvent.time)
            }

            is TripPlanContentAction.SetTimeInterval -> {
                // The view model applies the interval and returns the resulting time, or null; on
                // null nothing is tracked.
                val selectedTime: TripPlanTime? = tripPlanViewModel.setTimeInterval(
                    uiEvent.tripPlanDays,
                    uiEvent.timeIntervalMinutes
                )

                if (selectedTime != null) {
                    analytics.track(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                            .addString(AnalyticsAttributeKey.TYPE, uiEvent.analytic)
                            .addBoolean(
                                AnalyticsAttributeKey.IS_IN_REFINE_MODE,
                                uiEvent.contentUiMode.isNotMapMode
                            )
                            .addString(
                                AnalyticsAttributeKey.TRIP_PLAN_TIME_TYPE,
                                when (selectedTime.type) {
                                    // This when is used as a value, so it must cover every
                                    // TripPlanTime.Type; adding a type requires a label here.
                                    TripPlanTime.Type.DEPART -> "trip_plan_time_type_departure"
                                    TripPlanTime.Type.ARRIVE -> "trip_plan_time_type_arrival"
                                    TripPlanTime.Type.LAST -> "trip_plan_time_type_last"
                                }
                            )
                            .addInt(AnalyticsAttributeKey.TIME, abs(uiEvent.timeIntervalMinutes))
                            .add(AnalyticsAttributeKey.DATE, selectedTime.millis)
                            .build()
                    )
                }
            }

            is TripPlanContentAction.SwapLocations -> {
                // Refine mode here is computed as any content mode other than MAP.
                analytics.track(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SWITCH_DIRECTIONS_CLICKED)
                    .addBoolean(
                        AnalyticsAttributeKey.IS_IN_REFINE_MODE,
                        uiEvent.contentUiMode != TripPlanContentUiMode.MAP
                    )
                    .build())

                tripPlanViewModel.swapLocations()
            }

            is TripPlanContentAction.TripPlanErrorActionButtonClicked -> {
                // For NoMandatoryTripPlanFound, the button is tracked as view_all_routes_clicked
                // and the intermediate location is cleared.
                when (uiEvent.actionData) {
                    is TripPlanFailure.NoMandatoryTripPlanFound -> {
                        analytics.track(
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                                .addString(AnalyticsAttributeKey.TYPE, "view_all_routes_clicked")
                                .build()
                        )

                        tripPlanViewModel.setIntermediateLocation(null)
                    }
                }
            }

            is TripPlanContentAction.TripPlanCrossMetroRedirect -> {
                // The same error code, 19, is sent both to analytics and to the marketing event;
                // keep both in step if it changes.
                analytics.track(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.RESPONSE)
                        .addString(AnalyticsAttributeKey.TYPE, "trip_plan_error")
                        .addInt(AnalyticsAttributeKey.ERROR_CODE, 19)
                        .build()
                )

                analyticsMarketingManager.logEvent(
                    MarketingEvent.Builder("suggested_routes_view")
                        .apply { putAttribute(19, "error_code") }
                        .build()
                )
                // After both events are sent, the bridge handles the redirect using this activity
                // and the action itself.
                tripPlanBridge.handleEntryPoint(this, uiEvent)
            }

            TripPlanContentAction.PayButtonAnimationFinished -> {
                // Once the pay button animation ends, the bridge's reset is called.
                tripPlanBridge.reset()
            }

            TripPlanContentAction.PayButtonClicked -> {
                analytics.track(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .addString(AnalyticsAttributeKey.TYPE, "pay_fab_clicked")
                        .build()
                )
                tripPlanBridge.openTripPlanner(this)
            }
        }
    }

    companion object {
        /**
         * This is the log tag for the activity; the location result callbacks import it for their
         * own debug logs.
         */
        const val TAG = "TripPlanActivity"
    }
}
