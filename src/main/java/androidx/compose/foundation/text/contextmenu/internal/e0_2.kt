/*
 * Holds two-argument functions selected by a, each with one captured value b. Branches 0, 2, 4 and
 * the last branch take arg1 as a composer and render content. Branches 1 and 3 are comparators
 * that use both arguments. The two constructors fill the same fields: the first ignores its
 * leading Int, and the second takes b before a.
 */
package androidx.compose.foundation.text.contextmenu.internal

import app.analytics2.EventListener2
import analyticsui.AnalyticsLocals
import android.content.Context
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.u2_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSectionItem
import com.cytadex.feature.settings.about.AboutAndContactScreen
import com.cytadex.feature.settings.about.AboutAndContactUiState
import com.cytadex.feature.settings.about.AboutAndContactViewModel
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.ui.content.misc.TripPlanAttributesContent
import com.cytadex.transit.Schedule
import tripplanui.TodBannerRenderer
import app.util.ImmutablePair

class e0_2 : (Any?, Any?) -> Any? {
    @JvmField val a: Int
    @JvmField val b: Any?

    constructor(ignored: Int, a: Int, b: Any?) {
        this.a = a
        this.b = b
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (a) {
            0 -> {
                val classification = b as TextClassification
                val composer = arg1 as androidx.compose.runtime.m_2
                return j0_2.a(classification, composer)
            }
            1 -> {
                val comparator = b as Schedule.ScheduleComparator
                val lhs = arg1 as ImmutablePair
                val rhs = arg2 as ImmutablePair
                // Pairs are ordered by their second element only, so pairs with equal second
                // elements compare as equal whatever their first elements are.
                return comparator.compare(lhs.second, rhs.second)
            }
            2 -> {
                val viewModel = b as AboutAndContactViewModel
                val composer = arg1 as androidx.compose.runtime.m_2
                val changed = arg2 as Int
                // Content renders only when composer.p accepts the lowest bit of changed and the
                // test of its two low bits against 2. Otherwise composer.E() is called and nothing
                // is drawn.
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    val context = composer.N(AndroidCompositionLocals_androidKt.b) as Context
                    val listener = composer.N(AnalyticsLocals.LocalAnalyticsListener) as EventListener2
                    val state = androidx.lifecycle.compose.a_2.a(viewModel.uiState, composer).value as AboutAndContactUiState
                    // Kotlin's or on Booleans does not short-circuit, so z is called for both
                    // context and listener on every pass.
                    val dependenciesChanged = composer.z(context) or composer.z(listener)
                    var onAction = composer.x()
                    // The cached handler is rebuilt only when a dependency changed or when x()
                    // returns m_2.a_2.a. The new handler is stored with composer.q, so later
                    // passes reuse it.
                    if (dependenciesChanged || onAction === androidx.compose.runtime.m_2.a_2.a) {
                        onAction = androidx.compose.foundation.gestures.k0_2(7, context, listener)
                        composer.q(onAction)
                    }
                    AboutAndContactScreen.AboutAndContactContent(state, onAction as (Any?) -> Unit, composer, 0)
                } else {
                    composer.E()
                }
                return Unit
            }
            3 -> {
                val comparator = b as Comparator<Any?>
                val lhs = arg1 as TripPlanSectionItem
                val rhs = arg2 as TripPlanSectionItem
                val lhsIsItinerary = lhs is TripPlanItinerary
                // Itineraries sort before other sections.
                return if (lhsIsItinerary && rhs is TripPlanItinerary) {
                    // Two itineraries are ordered by the comparator on their item fields. Two
                    // non-itineraries give 0, so a stable sort keeps their order. Example:
                    // itinerary versus header gives -1, and header versus itinerary gives 1.
                    comparator.compare((lhs as TripPlanItinerary).item, rhs.item)
                } else if (lhsIsItinerary) {
                    -1
                } else if (rhs is TripPlanItinerary) {
                    1
                } else {
                    0
                }
            }
            4 -> {
                val text = b as String
                val composer = arg1 as androidx.compose.runtime.m_2
                TripPlanAttributesContent.AttributeText(text, composer, u2_2.a(1))
                return Unit
            }
            else -> {
                val item = b as TripPlanResultItem.TodBannerResultItem
                val composer = arg1 as androidx.compose.runtime.m_2
                TodBannerRenderer.TodBannerContent(item, composer, u2_2.a(1))
                return Unit
            }
        }
    }

    /**
     * This alternate constructor takes b first. Like the other constructor, it sets only a and b.
     */
    constructor(b: Any?, a: Int) {
        this.a = a
        this.b = b
    }
}
