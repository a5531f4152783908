/*
 * Wraps two captured values, b and c, in a two-argument callback, and selector a picks what invoke
 * does with them. Most branches cast the pair to the types they expect and pass them, with the
 * first call argument cast to m_2, into one piece of trip-plan or history UI. Branch 7 treats both
 * call arguments as metro areas: it reports the change, returns the chosen id to the activity and
 * finishes it. Only the fallback branch returns something other than Unit.
 */
package androidx.compose.foundation.text.contextmenu.internal

import analytics.AnalyticsReporter
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Icon
import androidx.compose.runtime.m_2
import androidx.compose.runtime.u2_2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.gtfs.metroareas.MetroArea2
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.feature.environment.EnvironmentFunctionAdapter
import com.cytadex.feature.tripplan.history.IntermediateRowKt
import com.cytadex.feature.tripplan.history.OnUiClickAction
import com.cytadex.feature.tripplan.history.TripPlanHistoryState
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGroupingHeaderKt
import com.cytadex.feature.tripplan.nogroup.NoGroupingScaffoldKt
import com.cytadex.feature.tripplan.nogroup.NoGroupingState
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesBarWidgetKt
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesUiState
import com.cytadex.feature.tripplan.ui.content.misc.TripPlanPayButtonKt
import content.ContentItem
import content.ContentRenderer
import layout.PaddingModifiers
import logging.Logger2
import app.hilt.BaseCytadexFragment

/** Two-argument callback whose behaviour is selected by [a]. */
class h0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary form that takes the selector as its third parameter, while b and c keep their
     * roles as first and fourth.
     */
    constructor(b: Any?, i: Int, a: Int, c: Any?) : this(a, b, c)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, arg1: Any?): Any? {
        when (a) {
            0 -> {
                val item = b as j0_2
                val icon = c as Icon
                val comp = composer as m_2
                item.e(icon, comp, u2_2.a(49))
            }
            1 -> {
                val state = b as TripPlanHistoryState
                val onAction = c as Function1<Any?, Unit>
                val comp = composer as m_2
                val changed = arg1 as Int
                // Draws only when comp.p agrees. Its second argument is false only when the two
                // low bits of changed are 2: for example, changed = 2 gives (2 and 3) = 2, so
                // false, and changed = 3 gives true, with changed and 1 = 1.
                if (comp.p(changed and 1, (changed and 3) != 2)) {
                    val modifier = PaddingModifiers.padding(
                        androidx.compose.ui.h_2.a_2.a,
                        0.0f,
                        0.0f,
                        0.0f,
                        32.0f,
                        7
                    )
                    // The state passed in must be a SuccessState here, because payButtonUiState is
                    // read only from that subtype.
                    val payButtonUiState = (state as TripPlanHistoryState.SuccessState).payButtonUiState
                    // The click handler is rebuilt only when comp.L flags onAction or the stored
                    // slot still holds the sentinel m_2.a_2.a. Otherwise the value stored earlier
                    // through comp.q is reused, so redraws with the same onAction keep the same
                    // handler object.
                    val invalid = comp.L(onAction)
                    var rememberedValue = comp.x()
                    val empty = m_2.a_2.a
                    if (invalid || rememberedValue === empty) {
                        rememberedValue = OnUiClickAction(onAction)
                        comp.q(rememberedValue)
                    }
                    val onUiClickAction = rememberedValue as Function0<Unit>
                    // Second slot, same rule as above, but onAction is wrapped in an
                    // EnvironmentFunctionAdapter with selector 2 instead of OnUiClickAction.
                    val invalid2 = comp.L(onAction)
                    var rememberedValue2 = comp.x()
                    if (invalid2 || rememberedValue2 === empty) {
                        rememberedValue2 = EnvironmentFunctionAdapter(2, onAction)
                        comp.q(rememberedValue2)
                    }
                    TripPlanPayButtonKt.TripPlanPayButton(
                        modifier,
                        payButtonUiState,
                        onUiClickAction,
                        rememberedValue2 as Function0<Unit>,
                        comp,
                        6
                    )
                } else {
                    // When comp.p returns false, nothing is drawn and comp.E() is called instead.
                    comp.E()
                }
            }
            2 -> {
                val location = b as TripPlanLocation
                val modifier = c as androidx.compose.ui.h_2
                val comp = composer as m_2
                IntermediateRowKt.IntermediateRow(
                    location,
                    modifier,
                    comp,
                    u2_2.a(1)
                )
            }
            3 -> {
                val state = b as NoGroupingState
                val modifier = c as androidx.compose.ui.h_2
                val comp = composer as m_2
                NoGroupingScaffoldKt.NoGroupingScaffold(
                    state,
                    modifier,
                    comp,
                    u2_2.a(1)
                )
            }
            4 -> {
                val title = b as String
                val subtitle = c as String
                val comp = composer as m_2
                ItineraryNoGroupingHeaderKt.ItineraryNoGroupingHeader(
                    title,
                    subtitle,
                    comp,
                    u2_2.a(1)
                )
            }
            5 -> {
                val onAction = b as Function1<Any?, Unit>
                val uiState = c as TripPlanPreferencesUiState
                val comp = composer as m_2
                TripPlanPreferencesBarWidgetKt.PreferencesContent(
                    onAction,
                    uiState,
                    comp,
                    u2_2.a(7)
                )
            }
            6 -> {
                val renderer = b as ContentRenderer
                val item = c as ContentItem
                val comp = composer as m_2
                renderer.render(item, comp, u2_2.a(1))
            }
            7 -> {
                val activity = b as Activity?
                val reporter = c as AnalyticsReporter
                // In this branch the call arguments are not a composer and flags: the first is the
                // previous metro area, which may be null, and the second is the newly chosen one.
                val from = composer as MetroArea2?
                val to = arg1 as MetroArea2
                // With no activity the whole branch does nothing: nothing is logged, reported or
                // sent back.
                if (activity != null) {
                    Logger2.debug(
                        "SelectMetroScreen",
                        "onMetroSelected: from=$from, to=$to"
                    )
                    // The event always carries the type and the destination id. The origin id goes
                    // through putOptional because from may be null.
                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                        put(
                            AnalyticsAttributeKey.TYPE,
                            "change_metro_clicked"
                        )
                        putOptional(
                            AnalyticsAttributeKey.FROM,
                            from?.id
                        )
                        put(
                            AnalyticsAttributeKey.TO,
                            to.id
                        )
                    }.build()
                    reporter.report(event)
                    // The chosen id is sent back under the metro_id extra, and -1 is the value of
                    // Activity.RESULT_OK. setResult runs before finish so the result is set when
                    // the activity closes.
                    Intent()
                        .putExtra(
                            "metro_id",
                            to.id
                        )
                        .apply {
                            activity.setResult(-1, this)
                            activity.finish()
                        }
                }
            }
            else -> {
                // Any selector other than 0 to 7 delegates to the fragment's static content
                // renderer and returns its result. This is the only branch that does not end in
                // Unit.
                return BaseCytadexFragment.renderCytadexContent(
                    b as BaseCytadexFragment,
                    c as Function2<Any?, Any?, Any?>,
                    composer as m_2,
                    arg1 as Int?
                )
            }
        }
        return Unit
    }
}
