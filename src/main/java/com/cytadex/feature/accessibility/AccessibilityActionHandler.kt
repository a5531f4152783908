/*
 * Dispatches one of five callbacks, chosen by kind, over three captured values and one call
 * argument. Kind 0 handles accessibility settings events: it records a button-click analytics
 * event, then either updates a stored preference or opens a payment account screen. Kind 1 passes
 * a loaded feature result to ResultHandlers, kind 2 forwards a leg click to an itinerary listener,
 * and kind 3 reads one searchable line groups row from SQLite. Any other kind copies the outcome
 * held by the second value into a task completion source, or cancels a token source on
 * cancellation. Each branch casts its values to fixed types, so pairing a kind with the wrong
 * values fails with ClassCastException.
 */
package com.cytadex.feature.accessibility

import app.analytics2.EventListener2
import android.content.Context
import androidx.compose.foundation.lazy.l_2
import androidx.compose.foundation.text.contextmenu.internal.u_2
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import com.cytadex.CytadexActivity
import com.cytadex.app.feature.FeatureLoadResult
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.itinerary2.view.leg.line.ItineraryMultiTransitLineLegView
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg
import featureflow.FeatureFlowConfig
import featureflow.FeatureFlowPresenter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.m0_2
import linegroups.SearchableLineGroupsInfo
import results.ResultHandlers

// Several callbacks share this class; [kind] selects which one runs on the captured values.
internal class AccessibilityActionHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Secondary constructor for leg clicks: the last argument is ignored and kind is always 2, so
     * invoke runs the leg-click branch.
     */
    constructor(
        legView: ItineraryMultiTransitLineLegView,
        itinerary: Itinerary,
        leg: MultiTransitLinesLeg,
        ignored: Int,
    ) : this(legView as Any?, itinerary, leg, 2)

    /**
     * Returns Unit from kinds 0 and 2 and the fallback, null from kind 1, and the row or null from
     * kind 3.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 captures a context, a view model and an analytics recorder, and the
                // argument must be an AccessibilityUiEvent.
                val context = first as Context
                val viewModel = second as AccessibilityPreferencesViewModel
                val preferencesRepository = viewModel.preferencesRepository
                val analyticsRecorder = third as EventListener2
                // Each toggle event records its analytics event before it writes the preference,
                // so the click is logged even if the update then throws.
                when (val event = arg as AccessibilityUiEvent) {
                    is SetTripPlanAccessibleRoute -> {
                        analyticsRecorder.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                "accessibility_accessibile_routes_clicked"
                            )
                            // IS_CHECKED carries the new switch value, so turning an option off
                            // logs false.
                            putBoolean(AnalyticsAttributeKey.IS_CHECKED, event.isOn)
                        }.build())
                        preferencesRepository.updateAccessibilityUserPreferences(
                            PreferenceFirstFlagUpdate(flag = event.isOn)
                        )
                    }

                    is SetTrainAssistance -> {
                        analyticsRecorder.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                "accessibility_settings_enable_train_assistance_clicked"
                            )
                            putBoolean(AnalyticsAttributeKey.IS_CHECKED, event.isOn)
                        }.build())
                        preferencesRepository.updateAccessibilityUserPreferences(
                            PreferenceSecondFlagUpdate(flag = event.isOn)
                        )
                    }

                    is SetHideFenteTix -> {
                        analyticsRecorder.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                "accessibility_hide_micro_mobility__clicked"
                            )
                            putBoolean(AnalyticsAttributeKey.IS_CHECKED, event.isOn)
                        }.build())
                        // HideFenteTixUpdater copies the stored preferences with only the hide
                        // flag changed to event.isOn.
                        preferencesRepository.updateAccessibilityUserPreferences(
                            HideFenteTixUpdater(event.isOn)
                        )
                    }

                    is JoinNotifyDriverUiState -> {
                        val paymentContext = event.paymentContext
                        // Maps the account status to a fixed analytics string; a null status stays
                        // null, so STATE is put as null.
                        val state = when (event.paymentAccountStatus) {
                            null -> null
                            AccessibilityBridge.PaymentAccountStatus.INCOMPLETE -> "INCOMPLETE"
                            AccessibilityBridge.PaymentAccountStatus.CONNECTED -> "CONNECTED"
                            AccessibilityBridge.PaymentAccountStatus.DISCONNECTED -> "DISCONNECTED"
                            AccessibilityBridge.PaymentAccountStatus.BLACKLIST -> "BLACKLIST"
                        }
                        analyticsRecorder.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                "payment_account_external_account_clicked"
                            )
                            putString(AnalyticsAttributeKey.ID, paymentContext)
                            putString(AnalyticsAttributeKey.STATE, state)
                        }.build())
                        // Starts the payment account activity only after logging, and the intent
                        // is built for the same paymentContext that was logged as ID.
                        context.startActivity(
                            viewModel.accessibilityBridge.createPaymentAccountIntent(paymentContext)
                        )
                    }
                }
                Unit
            }

            1 -> {
                // Kind 1 captures a presenter, an activity and a config, and the argument must be
                // FeatureLoadResult.Loaded or the cast throws.
                val presenter = first as FeatureFlowPresenter
                val activity = second as CytadexActivity
                val config = third as FeatureFlowConfig
                ResultHandlers.handle(
                    (arg as FeatureLoadResult.Loaded).value,
                    l_2(activity, 12),
                    u_2(presenter, activity, config, 3)
                )
                // Returns null rather than Unit, so a caller reading the result gets nothing from
                // this kind.
                null
            }

            2 -> {
                val legView = first as ItineraryMultiTransitLineLegView
                val itinerary = second as Itinerary
                val leg = third as MultiTransitLinesLeg
                val listener = arg as ItineraryLegsView.Listener
                // The metro context is read from the leg view at click time, not captured when the
                // handler is built.
                listener.onLegClicked(legView.metroContext, itinerary, leg)
                Unit
            }

            3 -> {
                val metroId = first as String
                val metroRevision = second as String
                val metroLanguage = third as String
                val connection = arg as SQLiteConnection
                // Kind 3 looks for the line groups info that matches all three captured keys.
                val statement = connection.prepare(
                    "SELECT * FROM searchable_line_groups_info WHERE metro_id = ? AND metro_revision = ? AND metro_language = ?"
                )
                try {
                    // Bind indices are 1-based and follow the placeholder order: id, then
                    // revision, then language.
                    statement.bindText(1, metroId)
                    statement.bindText(2, metroRevision)
                    statement.bindText(3, metroLanguage)
                    // Each column lookup throws if the result lacks that column, before any row is
                    // read.
                    val metroIdIndex = getColumnIndexOrThrow(statement, "metro_id")
                    val metroRevisionIndex = getColumnIndexOrThrow(statement, "metro_revision")
                    val metroLanguageIndex = getColumnIndexOrThrow(statement, "metro_language")
                    var lineGroupsInfo: SearchableLineGroupsInfo? = null
                    // Only the first matching row is read: with no match the result is null, and
                    // any further rows are ignored.
                    if (statement.step()) {
                        lineGroupsInfo = SearchableLineGroupsInfo(
                            statement.getText(metroIdIndex),
                            statement.getText(metroRevisionIndex),
                            statement.getText(metroLanguageIndex)
                        )
                    }
                    lineGroupsInfo
                } finally {
                    // Closing in finally releases the statement even when binding, lookup or
                    // reading throws.
                    statement.close()
                }
            }

            else -> {
                // The fallback kind captures a token source, a second value and a task completion
                // source, and its argument is the completion throwable or null.
                val cancellationSource = first as CancellationTokenSource
                val deferred = second as m0_2<*>
                @Suppress("UNCHECKED_CAST")
                val completionSource = third as TaskCompletionSource<Any?>
                // A null argument is not a CancellationException, so it takes the else path and
                // reads the outcome from the second value.
                if ((arg as Throwable?) is CancellationException) {
                    cancellationSource.cancel()
                } else {
                    val completionException = deferred.getCompletionExceptionOrNull()
                    if (completionException == null) {
                        // With no completion exception, the value returned by N() becomes the task
                        // result.
                        completionSource.setResult(deferred.N())
                    } else {
                        // setException takes an Exception, so a Throwable that is not one, such as
                        // an Error, is wrapped in RuntimeExecutionException.
                        completionSource.setException(
                            completionException as? Exception ?: RuntimeExecutionException(completionException)
                        )
                    }
                }
                Unit
            }
        }
    }
}
