/*
 * Chooses what to show for a NoGroupingState and wires the screen to its view model.
 * ItinerariesNoGroupingScreen finds a ViewModelStoreOwner, resolves ItinerariesNoGroupingViewModel
 * and wraps the content in ActivityAnalyticsFlow keyed by ITINERARY_NO_GROUP_ACTIVITY.
 * NoGroupingItem and NoGroupingScaffold build views from the state, and
 * ItinerariesNoGroupingSuccess handles the Success case. Each function packs its arguments into a
 * dirty bit mask and runs its body only when composer.p returns true; otherwise it calls
 * composer.E(). At the end, each hands its arguments to a lambda stored on the group from
 * composer.X().
 */
package com.cytadex.feature.tripplan.nogroup

import analytics.ActivityAnalyticsFlow
import analytics.flow.LocalAnalyticsListener
import androidx.compose.material3.d7_2
import androidx.compose.material3.k6_2
import com.cytadex.app.home.dashboard.suggestions.SuggestionsLambdas
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import app.ui.components.SlotLayout
import j1.c1_2
import j1.q1_2
import app.analytics2.EventListener2 as AnalyticsListener

fun NoGroupingItem(
    state: NoGroupingState,
    modifier: androidx.compose.ui.h_2,
    composer: androidx.compose.runtime.m_2,
    changed: Int,
) {
    val composer = composer.h(-2097329221)
    // Bit 4 or 2 records whether composer.L(state) was true, and bit 32 or 16 does the same for
    // modifier. When both are false and bit 1 of changed is clear, dirty and 0x13 equals 18, so
    // composer.p receives false as its second argument.
    val dirty = (if (composer.L(state)) 4 else 2) or changed or (if (composer.L(modifier)) 32 else 16)
    if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
        // Initializing and Error are compared with ==, while Success is matched by type.
        if (state == NoGroupingState.Initializing) {
            composer.M(1649597055)
            k6_2.a(
                c1_2.j(q1_2.p(q1_2.c(modifier, 1.0f), null, 3), 0.0f, 40f, 0.0f, 0.0f, 13),
                0L, 0.0f, 0L, 0, 0.0f, composer, 0, 62,
            )
            composer.V(false)
        } else if (state is NoGroupingState.Success) {
            composer.M(1649777165)
            // Only the modifier bits (0x70) are passed on, so ItinerariesNoGroupingSuccess
            // recomputes the state bits itself through composer.L(state).
            ItinerariesNoGroupingSuccess(state, modifier, composer, dirty and 0x70)
            composer.V(false)
        } else {
            // A state that is none of the three reaches here; its M call is closed with V(false)
            // before NoWhenBranchMatchedException is thrown, keeping every M paired with a V.
            if (state != NoGroupingState.Error) {
                composer.M(-1193714653)
                composer.V(false)
                throw NoWhenBranchMatchedException()
            }
            composer.M(1649915549)
            // The flags shift the modifier bits down by three: with dirty bit 32 set, (32 shr 3)
            // and 0xe is 4, giving 0xd84.
            SlotLayout(
                modifier, null, NoGroupComposables.alertMessageContent, NoGroupComposables.thirdContent,
                null, null, null, composer, ((dirty shr 3) and 0xe) or 0xd80, 114,
            )
            composer.V(false)
        }
    } else {
        composer.E()
    }
    val endRestartGroup = composer.X()
    if (endRestartGroup != null) {
        endRestartGroup.d = androidx.compose.foundation.pager.o0_2(state, changed, 6, modifier)
    }
}

/**
 * The passed viewModel and modifier are kept only when bit 1 of changed is set and composer.d0()
 * is false. Otherwise the view model is resolved through the owner and the modifier is reset to
 * h_2.a_2.a.
 */
fun ItinerariesNoGroupingScreen(
    modifier: androidx.compose.ui.h_2,
    viewModel: ItinerariesNoGroupingViewModel,
    composer: androidx.compose.runtime.m_2,
    changed: Int,
) {
    val composer = composer.h(426302577)
    var currentModifier = modifier
    var currentViewModel = viewModel
    // Forcing bits 0x16 on makes dirty and 0x13 equal 18 exactly when bit 1 of changed is clear,
    // so neither argument is compared here.
    val dirty = changed or 0x16
    if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
        composer.w0()
        if ((changed and 1) != 0 && !composer.d0()) {
            composer.E()
        } else {
            val owner = o5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners of type androidx.lifecycle.m_2 supply their defaultViewModelCreationExtras;
            // any other owner gets n5.a_2.a_3.b.
            val extras: n5.a_2 = if (owner is androidx.lifecycle.m_2) {
                owner.defaultViewModelCreationExtras
            } else {
                n5.a_2.a_3.b
            }
            currentViewModel = o5.b_2.a(
                ItinerariesNoGroupingViewModel::class, owner, extras, composer,
            ) as ItinerariesNoGroupingViewModel
            currentModifier = androidx.compose.ui.h_2.a_2.a
        }
        composer.W()
        // The content lambda captures currentViewModel and currentModifier, not the parameters, so
        // the resolved view model reaches the inner content.
        ActivityAnalyticsFlow(
            AnalyticsFlowKey.ITINERARY_NO_GROUP_ACTIVITY, null, null, null,
            a2.h_2.b(
                -901095529,
                androidx.compose.foundation.text.selection.i0_2(currentViewModel, currentModifier),
                composer,
            ),
            composer, 1572870, 62,
        )
    } else {
        composer.E()
    }
    val endRestartGroup = composer.X()
    if (endRestartGroup != null) {
        // Built from the values after any replacement above, not from the original parameters.
        endRestartGroup.d = androidx.compose.foundation.text.contextmenu.internal.v_2(
            currentModifier, changed, 4, currentViewModel,
        )
    }
}

/**
 * Passes the modifier and two content lambdas, both built from state, to d7_2.a; the flags carry
 * the modifier bits of dirty shifted into 0xe.
 */
fun NoGroupingScaffold(
    state: NoGroupingState,
    modifier: androidx.compose.ui.h_2,
    composer: androidx.compose.runtime.m_2,
    changed: Int,
) {
    val composer = composer.h(-63200438)
    // Both bits are recomputed whatever changed holds and are OR-ed onto changed.
    val dirty = changed or (if (composer.L(state)) 4 else 2) or (if (composer.L(modifier)) 32 else 16)
    if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
        d7_2.a(
            modifier,
            a2.h_2.b(-621760250, androidx.compose.foundation.text.r_2(state, 7), composer),
            null, null, null, 0, 0L, 0L, null,
            a2.h_2.b(-1803055333, NoGroupingScaffoldContent(state, 0), composer),
            composer, ((dirty shr 3) and 0xe) or 0x30000030, 508,
        )
    } else {
        composer.E()
    }
    val endRestartGroup = composer.X()
    if (endRestartGroup != null) {
        endRestartGroup.d = androidx.compose.foundation.text.contextmenu.internal.h0_2(state, changed, 3, modifier)
    }
}

/**
 * Shows a Success state through androidx.compose.foundation.lazy. A remembered nullable Int holder
 * is captured by the content lambda n_2(10, state, selectedIndex) and by the keys of the closing
 * effect.
 */
@Suppress("UNCHECKED_CAST")
fun ItinerariesNoGroupingSuccess(
    state: NoGroupingState.Success,
    modifier: androidx.compose.ui.h_2,
    composer: androidx.compose.runtime.m_2,
    changed: Int,
) {
    val composer = composer.h(1022776252)
    // State bits are recomputed only when changed has bits 6 clear. NoGroupingItem passes dirty
    // and 0x70, so its state bits are zero here, and composer.L(state) decides.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.L(state)) 4 else 2) or changed
    } else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.L(modifier)) 32 else 16
    }
    if (composer.p(dirty and 1, (dirty and 0x13) != 18)) {
        val arrayOfNullResult = arrayOfNulls<Any>(0)
        // The value from composer.x() is compared with the m_2.a_2.a sentinel. Only on a match is
        // SuggestionsLambdas(5) built and handed to composer.q, so later passes that read a stored
        // value skip construction.
        var factory: Any? = composer.x()
        val empty = androidx.compose.runtime.m_2.a_2.a
        if (factory === empty) {
            factory = SuggestionsLambdas(5)
            composer.q(factory)
        }
        // An empty input array is passed, so the holder is not keyed on any argument.
        val selectedIndex = d2.c_2.e(
            arrayOfNullResult, factory as Function0<Any?>, composer, 48,
        ) as androidx.compose.runtime.m1_2<Int?>?
        val stateChanged = (dirty and 0xe) == 4
        val contentInvalid = composer.L(selectedIndex) or stateChanged
        var content: Any? = composer.x()
        // The content lambda is rebuilt when the holder or the state differs, so the list never
        // keeps a lambda holding an outdated state.
        if (contentInvalid || content === empty) {
            content = androidx.compose.foundation.text.n_2(10, state, selectedIndex)
            composer.q(content)
        }
        androidx.compose.foundation.lazy.c_2.a(
            (dirty shr 3) and 0xe, 510, null, null, null, null, composer, null, modifier, null,
            content as Function1<Any?, Unit>, false,
        )
        // The listener is read from LocalAnalyticsListener; a change in it or in selectedIndex
        // makes the block below store a new value before r0_2.d runs with Unit as key.
        val listener = composer.N(LocalAnalyticsListener) as AnalyticsListener?
        val applyChanges = composer.L(selectedIndex) or composer.z(listener)
        var rememberedValue: Any? = composer.x()
        if (applyChanges || rememberedValue === empty) {
            val effect: suspend (Any?) -> Unit = {}
            rememberedValue = effect
            composer.q(rememberedValue)
        }
        androidx.compose.runtime.r0_2.d(composer, Unit, rememberedValue as Function2<Any?, Any?, Any?>)
    } else {
        composer.E()
    }
    val endRestartGroup = composer.X()
    if (endRestartGroup != null) {
        endRestartGroup.d = a2.e_2(state, changed, 6, modifier)
    }
}
