/*
 * Wraps a captured object and an integer id as a zero-argument function, and each invoke runs the
 * branch matching the id against that object. Branches cast captured to their expected type and
 * then read a property, call a method, or build a new object from it. Some branches look up a
 * host, a bundle entry or a dependency, and throw when it is absent. Both fields are fixed after
 * construction, so repeated calls repeat the same work on the same object.
 */
package app.braze.supplier

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifierNode
import androidx.compose.foundation.pager.n0_2
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.x1_2
import androidx.compose.material3.i8_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n3_2
import androidx.compose.ui.node.o_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.b0_2
import androidx.room.RoomDatabase
import com.braze.managers.t_2
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.push.BrazeNotificationPayload
import com.braze.push.BrazeNotificationUtils
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.cytadex.app.actions.TransitStopProvider
import com.cytadex.app.actions.tripOnMap.StopViewQuickAction
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItinerarySuggestionViewModel
import com.cytadex.app.home.dashboard.suggestions.itinerary.LocationDescriptorHandler
import com.cytadex.app.navigation.NavigationBenefitsDialogFragment
import com.cytadex.commons.extension.BundleExtensions
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.feature.tripplan.TripPlanActivity
import com.cytadex.transit.TransitLine
import db.DatabaseTypeConverter
import feature.tripplan.action.TripPlanEventHandler
import geometry.PackedValue
import handles.CloseableHandle
import io.ktor.http.Url

/**
 * Runs one of several merged zero-argument lambdas, picked by [lambdaId],
 * against the object in [captured].
 */
@Suppress("UNCHECKED_CAST")
class ResultInvoker(
    @JvmField val captured: Any?,
    @JvmField val lambdaId: Int
) : Function0<Any?> {
    /**
     * A mismatch between id and the type of captured throws ClassCastException. Ids outside 0 to
     * 28 all fall to Card.f.
     */
    override fun invoke(): Any? = when (lambdaId) {
        0 -> com.braze.triggers.actions.c_2.d(captured as com.braze.triggers.events.b_2)
        1 -> (captured as Transition<*>).b()
        2 -> (captured as LazyLayoutSemanticsModifierNode).p.e()
        3 -> (captured as n0_2).o()
        4 -> captured
        5 -> {
            // A null scope gives false without calling x1_2. Otherwise the result of invoking
            // x1_2(scope, 2) must be a Boolean, or the cast throws.
            val scope = captured as TextLinkScope?
            if (scope != null) x1_2(scope, 2).invoke() as Boolean else false
        }
        6 -> captured
        7 -> {
            (captured as CloseableHandle).close()
            Unit
        }
        8 -> {
            val packed = ((captured as n3_2<*>).value as PackedValue).packed
            // Copies the packed bits into a new PackedValue instead of returning the held
            // instance.
            PackedValue(packed)
        }
        9 -> {
            o_2.a(captured as androidx.compose.material.ripple.a_2)
            Unit
        }
        10 -> {
            (captured as Function0<*>).invoke()
            true
        }
        11 -> (captured as i8_2).c
        12 -> {
            // Progress between the current and target anchors, clamped to [0, 1].
            val state = captured as androidx.compose.material3.internal.j_2<Any?>
            // Example: start 100, target 300 and current position 250 give (250 − 100) / 200 =
            // 0.75. With the target at 100 and start at 300, distance is −200, so a position of
            // 250 gives 0.25.
            val start = state.e().e((state.g as h3_2<*>).value)
            val distance = state.e().e(state.i.value) - start
            val abs = Math.abs(distance)
            val fraction: Float
            // A distance that is NaN or within 1e-6 of zero counts as fully arrived and yields 1,
            // which avoids dividing by almost nothing.
            if (!abs.isNaN() && abs > 1e-06f) {
                var progress = (state.g() - start) / distance
                // Snapping within 1e-6 of either end keeps rounding noise from producing values
                // such as 1.0000001 or tiny negatives.
                if (progress < 1e-06f) {
                    progress = 0.0f
                } else if (progress > 0.999999f) {
                    progress = 1.0f
                }
                fraction = progress
            } else {
                fraction = 1.0f
            }
            fraction
        }
        13 -> (captured as androidx.compose.runtime.o_2).S()
        14 -> {
            (captured as Runnable).run()
            Unit
        }
        15 -> Url.a(captured as Url)
        16 -> BrazeNotificationUtils.G(captured as BrazeNotificationPayload)
        17 -> BrazeInAppMessageManager.X(captured as IInAppMessage)
        18 -> {
            val fragment = captured as StopViewQuickAction
            // Looks for a TransitStopProvider first in the target fragment, then in the parent
            // fragment, then in the activity. The first match supplies the stop, and if none
            // matches an ApplicationBugException is thrown.
            var host = fragment.targetFragment as? TransitStopProvider
            if (host == null) {
                host = fragment.parentFragment as? TransitStopProvider
                if (host == null) {
                    host = fragment.activity as? TransitStopProvider
                        ?: throw ApplicationBugException(
                            "Neither the target or parent fragments and attached activity is instance of " +
                                TransitStopProvider::class.java.simpleName
                        )
                }
            }
            host.provideTransitStop()
        }
        19 -> {
            val viewModel = captured as ItinerarySuggestionViewModel
            // A new mediator is built on each call and fed from the source in lazySource. Each
            // emission is passed through a LocationDescriptorHandler bound to this view model.
            val mediator = a0_2<Any?>()
            val source = viewModel.lazySource.value as b0_2<Any?>
            val handler = LocationDescriptorHandler(viewModel)
            mediator.l(source, ItinerarySuggestionViewModel.ObserverAdapter(handler))
            mediator
        }
        20 -> {
            // requireArguments throws when the fragment has no arguments, and the TransitLine is
            // read from the "line" entry.
            val bundle = (captured as NavigationBenefitsDialogFragment).requireArguments()
            BundleExtensions.getParcelableCompat(bundle, "line", TransitLine::class.java)
        }
        21 -> {
            val activity = captured as TripPlanActivity
            // Creates a new handler on every call from the activity's current controller, session,
            // analytics manager and repository. The activity must already hold these when invoke
            // runs.
            TripPlanEventHandler(
                activity,
                activity.getTripPlanController(),
                activity.tripPlanSession,
                activity.analyticsMarketingManager,
                activity.getItineraryRepository()
            )
        }
        22 -> com.braze.managers.a_2.a(captured as Exception)
        23 -> com.braze.managers.a0_2.a(captured as com.braze.events.internal.o_2)
        24 -> com.braze.managers.b0_2.a(captured as Set<*>)
        25 -> com.braze.managers.o_2.c(captured as com.braze.managers.o_2)
        26 -> t_2.e(captured as com.braze.models.n_2)
        27 -> (captured as RoomDatabase).o(DatabaseTypeConverter::class)
        // Each call returns a new iterator that starts from the first element.
        28 -> (captured as Iterable<*>).iterator()
        else -> Card.f(captured as Card)
    }
}
