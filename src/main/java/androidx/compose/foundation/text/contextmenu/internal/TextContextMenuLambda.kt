/*
 * Packs several unrelated two-argument bodies into one Function2 class, picked by the integer kind
 * fixed at construction. first and second are captured values, while p1 and p2 are the call
 * arguments. Kinds 0, 1, 4 and 5 forward to composables with p1 as the Composer, and kinds 2 and 3
 * are composable bodies that read change flags from p2 and may skip. Kind 6 filters string values
 * into a StringValuesBuilder, and any other kind logs, reports an analytics event and starts the
 * metro change activity.
 */
package androidx.compose.foundation.text.contextmenu.internal

import analytics.flow.TrackAnalyticsEvent
import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.common.extension.startActivitySafely
import com.cytadex.data.gtfs.metroareas.MetroArea2
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigests
import com.cytadex.feature.environment.EnvironmentFunctionAdapter
import com.cytadex.feature.dordenex.digest.DigestCard
import com.cytadex.feature.settings.language.LanguageLambdaWrapper
import com.cytadex.feature.settings.metro.MetroSettingsComposables
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressActivity
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressIntent
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressViewModel
import com.cytadex.feature.settings.metro.progress.MetroChangeState
import com.cytadex.feature.tripplan.model.TripPlanOptionsUiState
import com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingScreen
import com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingViewModel
import com.cytadex.feature.tripplan.ui.options.TripPlanOptions
import app.compose.lambda.ComposableLambdas
import contextmenu.TextContextMenuData
import contextmenu.TextContextMenuState
import app.analytics2.EventListener2
import io.ktor.util.StringValuesBuilder
import log.Logger2
import theme.LocalAppColors
import theme.getSurfaceTint
import ui.IconButton
import ui.textButtonColors

// Shared two-argument lambda; kind selects which body runs.
internal class TextContextMenuLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : kotlin.jvm.functions.Function2<Any?, Any?, Unit> {

    // The second argument is ignored.
    constructor(first: Any?, unused: Int, kind: Int, second: Any?) : this(kind, first, second)

    /**
     * The casts depend on kind, so captured values of the wrong type fail only when invoke runs,
     * not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // p2 is ignored here; the callee gets updateChangedFlags(1) as its changed mask
            // instead of the caller's flags.
            0 -> DefaultTextContextMenuDropdown(
                first as TextContextMenuState,
                second as TextContextMenuData,
                p1 as Composer,
                updateChangedFlags(1),
            )
            1 -> DigestCard(
                first as TransitLineGroupDordeNexDigests,
                second as Modifier,
                p1 as Composer,
                updateChangedFlags(1),
            )
            2 -> {
                val text = first as String
                val onClick = second as Function1<Any?, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                // (changed and 3) != 2 is true unless the caller's low two bits equal 2, e.g.
                // changed = 2 lets the composer skip the body, while changed = 0 or 3 makes it
                // run.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Blank text (empty or whitespace only) shows no button. That branch still
                    // opens its own replace group so both branches end with the same
                    // endReplaceGroup.
                    if (!text.isBlank()) {
                        composer.startReplaceGroup(539298344)
                        // The click wrapper is rebuilt only when onClick is a different instance
                        // or nothing is remembered yet, so recompositions reuse one wrapper
                        // object.
                        val onClickChanged = composer.changedInstance(onClick)
                        var onClickAction = composer.rememberedValue()
                        if (onClickChanged || onClickAction === Composer.Empty) {
                            onClickAction = EnvironmentFunctionAdapter(1, onClick)
                            composer.updateRememberedValue(onClickAction)
                        }
                        IconButton(
                            onClickAction as Function0<Unit>,
                            null,
                            false,
                            null,
                            textButtonColors(getSurfaceTint(composer.consume(LocalAppColors), composer), 0L, composer, 5),
                            MetroSettingsComposables.buttonContent,
                            composer,
                            196608,
                            14,
                        )
                    } else {
                        composer.startReplaceGroup(-468667748)
                    }
                    // Closes whichever replace group the branch above opened.
                    composer.endReplaceGroup()
                } else {
                    // When skipped, the content emitted earlier is kept as it was.
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val state = first as MetroChangeState
                val viewModel = second as ChangeMetroProgressViewModel
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The event is recomputed only for a new state instance. A remembered null is
                    // not Composer.Empty, so a state without an event also stays cached.
                    val stateChanged = composer.changedInstance(state)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === Composer.Empty) {
                        // Analytics event reported for the current state, if any.
                        val newEvent: AnalyticsEvent? = when (state) {
                            is MetroChangeState.Initial, is MetroChangeState.Loading -> null
                            is MetroChangeState.Started -> {
                                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.START_METRO_SWITCH)
                                builder.putOptionalString(AnalyticsAttributeKey.FROM_METRO, state.from?.id)
                                builder.putString(AnalyticsAttributeKey.TO_METRO, state.to)
                                builder.build()
                            }
                            is MetroChangeState.Succeeded -> {
                                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CHANGE_METRO)
                                builder.putBoolean(AnalyticsAttributeKey.SUCCESS, true)
                                builder.build()
                            }
                            is MetroChangeState.Failed -> {
                                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CHANGE_METRO)
                                builder.putBoolean(AnalyticsAttributeKey.SUCCESS, false)
                                builder.build()
                            }
                            is MetroChangeState.Dismissed -> null
                        }
                        composer.updateRememberedValue(newEvent)
                        remembered = newEvent
                    }
                    // Initial, Loading and Dismissed produce null, so no tracking call is made for
                    // them.
                    val event = remembered as AnalyticsEvent?
                    if (event != null) {
                        // Tracking sits in its own replace group, so switching between an event
                        // and none does not shift the groups that follow, such as the Scaffold.
                        composer.startReplaceGroup(2097385882)
                        TrackAnalyticsEvent(event, composer, 0)
                    } else {
                        composer.startReplaceGroup(591075392)
                    }
                    composer.endReplaceGroup()
                    // Only the content lambda is supplied, remembered under a fixed key and built
                    // from state and viewModel.
                    Scaffold(
                        null, null, null, null, null, 0, 0L, 0L, null,
                        ComposableLambdas.rememberLambda(-145768175, LanguageLambdaWrapper(1, state, viewModel), composer),
                        composer,
                        805306368,
                        511,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> ItinerariesNoGroupingScreen(
                first as Modifier,
                second as ItinerariesNoGroupingViewModel,
                p1 as Composer,
                updateChangedFlags(1),
            )
            5 -> TripPlanOptions(
                first as TripPlanOptionsUiState,
                second as Function1<Any?, Unit>,
                p1 as Composer,
                updateChangedFlags(1),
            )
            6 -> {
                // Acts as a (name, values) callback: it keeps the values for which predicate(name,
                // value) is true and appends them under name.
                val builder = first as StringValuesBuilder
                val predicate = second as Function2<String, String, Boolean>
                val name = p1 as String
                val values = p2 as List<String>
                // Capacity equals values.size, so the list never grows even when every value
                // passes.
                val filtered = ArrayList<String>(values.size)
                for (value in values) {
                    if (predicate(name, value)) {
                        filtered.add(value)
                    }
                }
                // Example: values ["a", "b", "c"] with a predicate that keeps only "b" appends
                // ["b"]. If no value passes, nothing is appended, so no empty entry appears under
                // name.
                if (filtered.isNotEmpty()) {
                    builder.appendAll(name, filtered)
                }
            }
            else -> {
                // Every kind outside 0 to 6 ends up here. p1 may be null, and the log and event
                // then show no origin area.
                val context = first as Context
                val eventListener = second as EventListener2
                val from = p1 as MetroArea2?
                val to = p2 as MetroArea2
                Logger2.log("ChangeMetroScreen", "onMetroSelected: from=$from, to=$to")
                // The click event is built and sent before the activity is started, so it is
                // reported whatever the launch does.
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "change_metro_clicked")
                builder.putOptionalString(AnalyticsAttributeKey.FROM, from?.id)
                builder.putString(AnalyticsAttributeKey.TO, to.id)
                val event = builder.build()
                eventListener.onEvent(event)
                // The launch intent carries only the target area's id.
                context.startActivitySafely(
                    ChangeMetroProgressActivity.createIntent(context, ChangeMetroProgressIntent(to.id)),
                )
            }
        }
    }
}
