/*
 * Composable functions for the trip plan screen, written directly against the composer.
 * TripPlanScreen passes the current viewModel.uiState to TripPlanScaffold. TripPlanScaffold
 * reports NotSupported through onAction; for Success it installs a back handler and builds a d7_2
 * layout from top, bottom, floating-button and content slots. TripPlanContent layers
 * TripPlanHistory under an AnimatedVisibility whose body is TripPlanAnimatedContent. Each function
 * builds a dirty mask from its arguments, runs its body only when p allows it (else E), and
 * registers a restart lambda on the scope returned by X.
 */
package feature.tripplan.action

import android.os.Bundle
import androidx.activity.compose.BackHandlerKt
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.core.k0_2
import androidx.compose.animation.core.k_2
import androidx.compose.animation.i_2
import androidx.compose.foundation.pager.o0_2
import androidx.compose.foundation.text.contextmenu.internal.g0_2
import androidx.compose.foundation.text.contextmenu.internal.z_2
import androidx.compose.material3.d7_2
import androidx.compose.material3.k6_2
import androidx.compose.material3.t_2
import androidx.compose.runtime.k2_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.h_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.fragment.app.Fragment
import androidx.fragment.compose.AndroidFragmentKt
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.dordenex.digest.ScaffoldContentLambda
import com.cytadex.feature.tripplan.TripPlanViewModel
import com.cytadex.feature.tripplan.history.RecomposeScopeLambda
import com.cytadex.feature.tripplan.history.TripPlanModeAction
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanMapUiState
import com.cytadex.feature.tripplan.model.TripPlanUiState
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.lib.ads.AdSource
import app.ads.compose.AdBanner
import app.animation.TripPlanTransitions
import app.maps.compose.TripMap
import app.marketing.MarketingEvent
import app.marketing.LogAnalyticsEvent
import app.marketing.LogMarketingEvent
import j1.c1_2
import j1.h2_2
import j1.j2_2
import j1.q1_2
import j1.r0_2
import j1.x1_2
import taxi.launcher.TaxiLauncherParams

/**
 * Shows the suggested-routes ad banner above an optional fragment built from its class and Bundle;
 * a null pair shows only the banner.
 */
fun TripPlanFragmentContent(
    fragment: Pair<Class<out Fragment>, Bundle>?,
    composer: m_2,
    changed: Int
) {
    val skipping = composer.h(1598529843)
    // The argument sets 4 when z reports it changed and 2 otherwise. For example, an unchanged
    // fragment with changed 0 gives dirty 2, so (dirty and 0x3) != 2 is false.
    val dirty = (if (skipping.z(fragment)) 4 else 2) or changed
    if (skipping.p(dirty and 0x1, (dirty and 0x3) != 2)) {
        t_2.a
        h2_2.w
        val firstInsets = h2_2.a_2.c(skipping).g
        val secondInsets = h2_2.a_2.c(skipping).b
        val insets = x1_2(firstInsets, secondInsets)
        // The insets are limited to the sides given by k_2.g combined with 0x20 before being
        // applied to the modifier.
        val sides = k_2.g or 0x20
        val windowInsets = r0_2(insets, sides)
        val modifierCompanion = h_2.a_2.a
        val modifier = q1_2.c(j2_2.c(modifierCompanion, windowInsets), 1.0f)
        val columnPolicy = androidx.compose.foundation.layout.b_2.a(
            androidx.compose.foundation.layout.a_2.c,
            androidx.compose.ui.d_2.a_2.m,
            skipping,
            0
        )
        val hashCode = skipping.T.hashCode()
        val localMap = skipping.Q()
        val materialized = ComposedModifierKt.c(skipping, modifier)
        val constructor = ComposeUiNode.Companion.b
        skipping.C()
        if (skipping.S) skipping.D(constructor) else skipping.o()
        n2_2.d(skipping, columnPolicy, ComposeUiNode.Companion.f)
        n2_2.d(skipping, localMap, ComposeUiNode.Companion.e)
        n2_2.b(skipping, hashCode, ComposeUiNode.Companion.g)
        n2_2.c(skipping, ComposeUiNode.Companion.h)
        n2_2.d(skipping, materialized, ComposeUiNode.Companion.d)
        AdBanner(AdSource.SUGGESTED_ROUTES_BANNER, null, skipping, 6)
        // Both branches open a group, so the V(false) below closes one in either case. The
        // fragment is sized with q1_2.c at 1.0f and receives fragment.second as its arguments.
        if (fragment != null) {
            skipping.M(-988680107)
            val fragmentModifier = q1_2.c(modifierCompanion, 1.0f)
            AndroidFragmentKt.a(fragment.first, fragmentModifier, null, fragment.second, null, skipping, 48, 20)
        } else {
            skipping.M(-997357255)
        }
        skipping.V(false)
        skipping.V(true)
    } else {
        skipping.E()
    }
    val scope = skipping.X()
    if (scope != null) {
        // The restart lambda captures changed and fragment, so a later restart replays the same
        // inputs.
        scope.d = k2_2(changed, 7, fragment)
    }
}

fun TripPlanContent(
    uiState: TripPlanUiState.Success,
    resultsState: TripPlanAction.ResultsCallbacks?,
    callbacks: TaxiLauncherParams?,
    onUiEvent: (TripPlanContentAction) -> Unit,
    modifier: h_2?,
    composer: m_2,
    changed: Int
) {
    val skipping = composer.h(-49783929)
    // Each parameter owns a bit pair: 4/2, 32/16, 256/128, 2048/1024 and 16384/8192, with the
    // higher bit set when the argument is reported changed.
    val dirty = changed or (if (skipping.L(uiState)) 4 else 2) or
        (if (skipping.L(resultsState)) 32 else 16) or
        (if (skipping.L(callbacks)) 256 else 128) or
        (if (skipping.z(onUiEvent)) 2048 else 1024) or
        (if (skipping.L(modifier)) 16384 else 8192)
    // 0x2493 selects bit 0 plus the low bit of every pair. With all five arguments unchanged and
    // changed 0, dirty is 9362, the test is false, and the body may be skipped.
    if (skipping.p(dirty and 0x1, (dirty and 0x2493) != 9362)) {
        val boxPolicy = j1.d_2.d(androidx.compose.ui.d_2.a_2.a, false)
        val hashCode = skipping.T.hashCode()
        val localMap = skipping.Q()
        val materialized = ComposedModifierKt.c(skipping, modifier)
        val constructor = ComposeUiNode.Companion.b
        skipping.C()
        if (skipping.S) skipping.D(constructor) else skipping.o()
        n2_2.d(skipping, boxPolicy, ComposeUiNode.Companion.f)
        n2_2.d(skipping, localMap, ComposeUiNode.Companion.e)
        n2_2.b(skipping, hashCode, ComposeUiNode.Companion.g)
        n2_2.c(skipping, ComposeUiNode.Companion.h)
        n2_2.d(skipping, materialized, ComposeUiNode.Companion.d)
        // The map state is emitted first inside the container, with a null modifier, before the
        // animated content.
        TripPlanHistory(
            uiState.mapUiState,
            null,
            skipping,
            0
        )
        // The content is visible unless contentUiState is Empty. Enter and exit transitions come
        // from TripPlanTransitions, and the body is TripPlanAnimatedContent wrapped by a2.h_2.b
        // under key -661870231.
        AnimatedVisibilityKt.d(
            uiState.contentUiState !is TripPlanContentUiState.Empty,
            null,
            (TripPlanTransitions.enter as dd0.h_2).value as i_2,
            (TripPlanTransitions.exit as dd0.h_2).value as androidx.compose.animation.k_2,
            null,
            a2.h_2.b(-661870231, TripPlanAnimatedContent(
                uiState,
                resultsState,
                callbacks,
                onUiEvent
            ), skipping),
            skipping,
            196608,
            18
        )
        skipping.V(true)
    } else {
        skipping.E()
    }
    val scope = skipping.X()
    if (scope != null) {
        scope.d = RecomposeScopeLambda(uiState, resultsState, callbacks, onUiEvent, modifier, changed, 1)
    }
}

/**
 * Logs a SEARCH_ROUTE_REQUEST analytics event and a find_routes_tap marketing event, then shows
 * k6_2.a in a full-width container padded by 16f.
 */
fun FindRoutesButton(
    contentUiState: TripPlanContentUiState.Loading,
    composer: m_2,
    changed: Int
) {
    val skipping = composer.h(-1285796356)
    val dirty = (if (skipping.L(contentUiState)) 4 else 2) or changed
    if (skipping.p(dirty and 0x1, (dirty and 0x3) != 2)) {
        val rtl = AnalyticsEventKey.SEARCH_ROUTE_REQUEST
        // The analytics event has no inputs, so it is created and stored only when the slot holds
        // m_2.a_2.a and is reused on every later call.
        var analyticsEvent = skipping.x()
        val empty = m_2.a_2.a
        if (analyticsEvent === empty) {
            analyticsEvent = AnalyticsEvent(rtl)
            skipping.q(analyticsEvent)
        }
        LogAnalyticsEvent(analyticsEvent as AnalyticsEvent, skipping, 0)
        skipping.M(-1064416751)
        val tag = "find_routes_tap"
        val builder = MarketingEvent.Builder(tag)
        // A null origin or destination passes a null address for that attribute.
        builder.putAttribute(contentUiState.origin?.address, "origin_address")
        builder.putAttribute(contentUiState.destination?.address, "destination_address")
        val event = builder.build()
        var value: Any? = event
        val eventName = event.name
        val attributes = event.attributes
        val items = event.items
        // The freshly built event is stored and used when its name, attributes or items changed or
        // nothing is stored yet. Otherwise the stored instance goes to LogMarketingEvent, so the
        // same object is kept across calls.
        val invalid = skipping.L(eventName) or skipping.L(attributes) or skipping.L(items)
        val cached = skipping.x()
        if (!invalid && cached !== empty) {
            value = cached
        } else {
            skipping.q(value)
        }

        val name: MarketingEvent = value as MarketingEvent
        skipping.V(false)
        LogMarketingEvent(name, skipping, 0)
        val modifier = c1_2.f(q1_2.c(h_2.a_2.a, 1.0f), 16f)
        val boxPolicy = j1.d_2.d(androidx.compose.ui.d_2.a_2.b, false)
        val hashCode = skipping.T.hashCode()
        val localMap = skipping.Q()
        val materialized = ComposedModifierKt.c(skipping, modifier)
        val constructor = ComposeUiNode.Companion.b
        skipping.C()
        if (skipping.S) skipping.D(constructor) else skipping.o()
        n2_2.d(skipping, boxPolicy, ComposeUiNode.Companion.f)
        n2_2.d(skipping, localMap, ComposeUiNode.Companion.e)
        n2_2.b(skipping, hashCode, ComposeUiNode.Companion.g)
        n2_2.c(skipping, ComposeUiNode.Companion.h)
        n2_2.d(skipping, materialized, ComposeUiNode.Companion.d)
        k6_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, skipping, 0, 63)
        skipping.V(true)
    } else {
        skipping.E()
    }
    val scope = skipping.X()
    if (scope != null) {
        scope.d = k0_2(changed, 8, contentUiState)
    }
}

fun TripPlanHistory(
    mapUiState: TripPlanMapUiState,
    modifier: h_2?,
    composer: m_2,
    changed: Int
) {
    var resultModifier = modifier
    val skipping = composer.h(2134250948)
    // OR-ing 48 marks the modifier pair as fixed. For example, an unchanged mapUiState with
    // changed 0 gives 50, and 50 and 0x13 equals 18, so the body may be skipped; TripMap then
    // receives 50 and 0x7e, which is 50.
    val dirty = (if (skipping.L(mapUiState)) 4 else 2) or changed or 48
    if (skipping.p(dirty and 0x1, (dirty and 0x13) != 18)) {
        val modifierCompanion = h_2.a_2.a
        // TripMap receives h_2.a_2.a rather than the modifier parameter, and resultModifier is set
        // to it for the restart lambda; a skipped call keeps the original modifier.
        TripMap(
            mapUiState,
            modifierCompanion,
            skipping,
            dirty and 0x7e
        )
        resultModifier = modifierCompanion
    } else {
        skipping.E()
    }
    val scope = skipping.X()
    if (scope != null) {
        scope.d = androidx.compose.foundation.text.selection.i0_2(mapUiState, resultModifier, changed, 6)
    }
}

fun TripPlanScreen(
    viewModel: TripPlanViewModel,
    resultsState: TripPlanAction.ResultsCallbacks?,
    callbacks: TaxiLauncherParams?,
    onUiEvent: (TripPlanContentAction) -> Unit,
    fragment: Pair<Class<out Fragment>, Bundle>?,
    composer: m_2,
    changed: Int
) {
    val skipping = composer.h(-1691022394)
    // The bit pairs match TripPlanContent, with viewModel and fragment compared through z instead
    // of L.
    val dirty = (if (skipping.z(viewModel)) 4 else 2) or changed or
        (if (skipping.L(resultsState)) 32 else 16) or
        (if (skipping.L(callbacks)) 256 else 128) or
        (if (skipping.z(onUiEvent)) 2048 else 1024) or
        (if (skipping.z(fragment)) 16384 else 8192)
    if (skipping.p(dirty and 0x1, (dirty and 0x2493) != 9362)) {
        // The mask dirty and 0xfff0 drops the viewModel pair, and the remaining pairs line up with
        // the resultsState to mapFragment positions of TripPlanScaffold.
        TripPlanScaffold(
            androidx.lifecycle.compose.a_2.a(viewModel.uiState, skipping).value as TripPlanUiState,
            resultsState,
            callbacks,
            onUiEvent,
            fragment,
            null,
            skipping,
            dirty and 0xfff0
        )
    } else {
        skipping.E()
    }
    val scope = skipping.X()
    if (scope != null) {
        scope.d = z_2(viewModel, resultsState, callbacks, onUiEvent, fragment, changed)
    }
}

fun TripPlanScaffold(
    uiState: TripPlanUiState,
    resultsState: TripPlanAction.ResultsCallbacks?,
    callbacks: TaxiLauncherParams?,
    onAction: (TripPlanContentAction) -> Unit,
    mapFragment: Pair<*, *>?,
    modifier: h_2?,
    composer: m_2,
    changed: Int
) {
    val skipping = composer.h(1326260994)
    val dirty = changed or (if (skipping.L(uiState)) 4 else 2) or
        (if (skipping.L(resultsState)) 32 else 16) or
        (if (skipping.L(callbacks)) 256 else 128) or
        (if (skipping.z(onAction)) 2048 else 1024) or
        (if (skipping.z(mapFragment)) 16384 else 8192) or
        // 0x30000 sets the modifier pair as unchanged. For example, all arguments unchanged with
        // changed 0 give 205970, and 205970 and 0x12493 equals 74898, so the body may be skipped.
        0x30000
    val resultModifier: h_2?
    if (skipping.p(dirty and 0x1, (dirty and 0x12493) != 74898)) {
        // NotSupported emits no layout and calls onAction during composition on every run of this
        // branch.
        val notSupported = uiState == TripPlanUiState.NotSupported
        val modifierCompanion = h_2.a_2.a
        if (notSupported) {
            skipping.M(1237485376)
            skipping.V(false)
            onAction(TripPlanContentAction.NotSupported)
            resultModifier = modifierCompanion
        } else {
            // Any state other than NotSupported or Success closes its group and throws.
            if (uiState !is TripPlanUiState.Success) {
                skipping.M(-1068460189)
                skipping.V(false)
                throw NoWhenBranchMatchedException()
            }
            skipping.M(1237584855)
            // Back presses are handled only in TRIP_PLAN_AFTER_MAP mode.
            val dismissOnBack = uiState.contentUiMode == TripPlanContentUiMode.TRIP_PLAN_AFTER_MAP
            // The test is true only when the onAction bits under 0x1c00 equal 2048 exactly. In
            // that case, or when the slot holds m_2.a_2.a, a new TripPlanModeAction is built and
            // stored; otherwise the stored one is reused.
            val invalid = (dirty and 0x1c00) == 2048
            var onBack = skipping.x()
            if (invalid || onBack === m_2.a_2.a) {
                onBack = TripPlanModeAction(
                    1,
                    onAction
                )
                skipping.q(onBack)
            }

            @Suppress("UNCHECKED_CAST")
            BackHandlerKt.a(
                dismissOnBack, onBack as () -> Unit, skipping, 0, 0
            )
            // Each slot is wrapped with a fixed key. The top bar and the floating button capture
            // uiState and onAction, the bottom bar captures mapFragment, and the content captures
            // the results and taxi inputs.
            val topBar = a2.h_2.b(-1505465731, g0_2(4, uiState, onAction), skipping)
            val bottomBar = a2.h_2.b(1752384988, r_2(mapFragment, 4), skipping)
            val floatingActionButton = a2.h_2.b(-321848166, o0_2(8, uiState, onAction), skipping)
            val content = a2.h_2.b(
                -2074977582,
                ScaffoldContentLambda(uiState, resultsState, callbacks, onAction, 2),
                skipping
            )
            resultModifier = modifierCompanion
            // The companion modifier is passed here instead of the modifier parameter, and the
            // same value goes to the restart lambda.
            d7_2.a(
                resultModifier,
                topBar,
                bottomBar,
                null,
                floatingActionButton,
                0,
                0L,
                0L,
                null,
                content,
                skipping,
                805331382,
                488
            )
            skipping.V(false)
        }
    } else {
        skipping.E()
        // A skipped call keeps the incoming modifier, so the restart lambda passes it back
        // unchanged.
        resultModifier = modifier
    }
    val scope = skipping.X()
    if (scope != null) {
        scope.d = TripPlanScaffoldRestart(uiState, resultsState, callbacks, onAction, mapFragment, resultModifier, changed)
    }
}
