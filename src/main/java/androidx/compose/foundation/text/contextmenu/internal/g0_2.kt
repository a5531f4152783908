/*
 * Bundles two-argument composable calls selected by a, each closing over two values b and c. Every
 * branch takes arg1 as the composer. Most branches forward b and c to a single composable with a
 * fixed flag value. Branches 2 and 4 first check the changed bits in arg2 and skip through
 * composer.E(). Branch 5 passes both arguments on and returns its callee's result. In the second
 * constructor, the Int after b is ignored.
 */
package androidx.compose.foundation.text.contextmenu.internal

import adsui.AdViews
import android.graphics.drawable.Icon
import androidx.compose.runtime.u2_2
import com.google.maps.android.compose.MapClickListenersKt
import com.cytadex.core.components.CytadexComponentActivity
import com.cytadex.data.tripplan.model.TripPlanParams2
import com.cytadex.feature.tripplan.history.TripPlanHistoryScreen
import com.cytadex.feature.tripplan.history.TripPlanHistoryState
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.model.TripPlanUiState
import com.cytadex.feature.tripplan.ui.options.TripPlanOptionsKt
import com.cytadex.lib.ads.AdSource
import kotlin.jvm.internal.MutablePropertyReference0Impl
import tripplanui.ChevronRows
import app.tod.TripPlanItemRenderer
import styledtext.UiText

class g0_2 : (Any?, Any?) -> Any? {
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?

    constructor(a: Int, b: Any?, c: Any?) {
        this.a = a
        this.b = b
        this.c = c
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (a) {
            0 -> {
                val menuItem = b as j0_2
                val icon = c as Icon
                val composer = arg1 as androidx.compose.runtime.m_2
                menuItem.e(icon, composer, u2_2.a(49))
                return Unit
            }
            1 -> {
                val property = b as MutablePropertyReference0Impl
                val callback = c as () -> Unit
                val composer = arg1 as androidx.compose.runtime.m_2
                MapClickListenersKt.a(property, callback, composer, u2_2.a(1))
                return Unit
            }
            2 -> {
                val onAction = b as (Any?) -> Unit
                val state = c as TripPlanHistoryState
                val composer = arg1 as androidx.compose.runtime.m_2
                val changed = arg2 as Int
                // Content renders only when composer.p accepts the low bits of changed. Otherwise
                // composer.E() is called instead.
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    // The cast assumes the state is Loaded; any other TripPlanHistoryState throws
                    // ClassCastException here.
                    val loaded = state as TripPlanHistoryState.Loaded
                    // The title, caption, subtitle, time and params come from the Loaded state.
                    // null fills the slot before the composer, and the flags are
                    // TripPlanParams2.stability shifted left by 15 bits.
                    TripPlanHistoryScreen.TripPlanHistoryItem(
                        onAction, loaded.title, loaded.caption, loaded.subtitle, loaded.time, loaded.params, null, composer,
                        TripPlanParams2.stability shl 15
                    )
                } else {
                    composer.E()
                }
                return Unit
            }
            3 -> {
                val onClick = b as () -> Unit
                val onAction = c as (Any?) -> Unit
                val composer = arg1 as androidx.compose.runtime.m_2
                TripPlanOptionsKt.PulsingActionButton(onClick, onAction, composer, u2_2.a(1))
                return Unit
            }
            4 -> {
                val uiState = b as TripPlanUiState
                val onAction = c as (Any?) -> Unit
                val composer = arg1 as androidx.compose.runtime.m_2
                val changed = arg2 as Int
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    // Only a Success state is expected: its optionsUiState is passed on, and any
                    // other state throws ClassCastException.
                    TripPlanOptionsKt.TripPlanOptions((uiState as TripPlanUiState.Success).optionsUiState, onAction, composer, 0)
                } else {
                    composer.E()
                }
                return Unit
            }
            5 -> {
                // Unlike the other branches, this one returns renderContent's result instead of
                // Unit and passes arg2 through unchanged.
                return CytadexComponentActivity.renderContent(
                    b as CytadexComponentActivity,
                    c as Function2<Any?, Any?, Any?>,
                    arg1 as androidx.compose.runtime.m_2,
                    arg2 as Int
                )
            }
            6 -> {
                val onClick = b as () -> Unit
                val item = c as TripPlanResultItem.ItineraryCompatResultItems.ItineraryCompatResultItem
                val composer = arg1 as androidx.compose.runtime.m_2
                TripPlanItemRenderer.TripPlanItemClickable(onClick, item, composer, u2_2.a(7))
                return Unit
            }
            7 -> {
                val onClick = b as () -> Unit
                val text = c as UiText.ResIdWithParams
                val composer = arg1 as androidx.compose.runtime.m_2
                ChevronRows.ChevronRow(onClick, text, composer, u2_2.a(1))
                return Unit
            }
            else -> {
                val adSource = b as AdSource
                val modifier = c as androidx.compose.ui.h_2
                val composer = arg1 as androidx.compose.runtime.m_2
                // Any a outside 0 to 7 renders an ad slot.
                AdViews.AdSlot(adSource, modifier, composer, u2_2.a(49))
                return Unit
            }
        }
    }

    /**
     * b comes first, and the Int that follows it is ignored.
     */
    constructor(b: Any?, ignored: Int, a: Int, c: Any?) {
        this.a = a
        this.b = b
        this.c = c
    }
}
