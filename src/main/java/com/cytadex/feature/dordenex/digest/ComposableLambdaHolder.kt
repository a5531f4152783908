/*
 * Dispatches the three-argument invoke from qd0.n_2 to one of seven bodies chosen by caseIndex,
 * with caseIndex outside 0 to 5 running the last one. Each body first casts firstArg and secondArg
 * to the types it expects, so a holder built with the wrong types fails with ClassCastException.
 * Every case except 4 reads p2 as the composer and p3 as an Int of change bits, does its work only
 * when composer.p returns true, and otherwise calls composer.E. Cases 0 and 3 emit layout nodes
 * step by step, calling composer.C and later composer.r for each node. Case 4 ignores all three
 * arguments, and every path returns Unit.
 */
package com.cytadex.feature.dordenex.digest

import androidx.compose.foundation.s_2
import androidx.compose.material3.g9_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import button.ButtonAppearance
import com.cytadex.data.tripplan.full.TripPlanTodBanner2
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigests
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesContent
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesUiState
import com.cytadex.feature.tripplan.ui.content.misc.TripPlanAttributesContent
import divider.Dividers
import image.ImageViews
import j1.c1_2
import j1.e1_2
import j1.n1_2
import j1.p0_2
import j1.q1_2
import j1.t1_2
import todbanner.TodBannerViews

/**
 * Three-argument lambda bodies, selected by [caseIndex] and bound to [firstArg] and [secondArg].
 */
class ComposableLambdaHolder(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : qd0.n_2 {

    /** Creates the holder for case 2, which applies [content] to a remembered builder and renders [state]. */
    constructor(content: Function1<*, *>, state: h1.c_2) :
        this(2, state, content)

    /**
     * Only cases 1 and 5 and the default read p1. Case 4 reads none of the parameters.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseIndex) {
            0 -> {
                val dordeNex = firstArg as TransitLineGroupDordeNexDigests
                val onItemClick = secondArg as Function1<*, *>
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = p3 as Int
                // The first argument is bit 0 of changed, and the second is false only when bits
                // 0x11 equal 16. For example, changed = 0x10 gives (0, false) and takes the
                // composer.E branch, while 0x11 gives (1, true).
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    val companion = androidx.compose.ui.h_2.a_2.a
                    val modifier = q1_2.c(companion, 1.0f)
                    val columnPolicy = androidx.compose.foundation.layout.b_2.a(
                        androidx.compose.foundation.layout.a_2.c,
                        androidx.compose.ui.d_2.a_2.m,
                        composer,
                        0
                    )
                    // Passes the Long from composer.l() through java.lang.Long.hashCode, which
                    // folds its high and low 32 bits into one Int for n2_2.b below.
                    val compositeKeyHash = java.lang.Long.hashCode(composer.l())
                    val localMap = composer.n()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // Throws NullPointerException, after calling k_2.o(), whenever composer.j() is
                    // null, so the node steps below only run when it returns a value.
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o()
                        throw NullPointerException()
                    }
                    composer.C()
                    // Takes composer.D with nodeFactory when composer.f() is true, and
                    // composer.o() otherwise. Either way the same five n2_2 calls follow.
                    if (composer.f()) {
                        composer.D(nodeFactory)
                    } else {
                        composer.o()
                    }
                    // The column values go in a fixed order: columnPolicy, localMap,
                    // compositeKeyHash, then a value-less n2_2.c call, then materializedModifier.
                    // Case 3 repeats this sequence for both of its nodes.
                    n2_2.d(composer, columnPolicy, ComposeUiNode.Companion.f)
                    n2_2.d(composer, localMap, ComposeUiNode.Companion.e)
                    n2_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.g)
                    n2_2.c(composer, ComposeUiNode.Companion.h)
                    n2_2.d(composer, materializedModifier, ComposeUiNode.Companion.d)
                    // An empty digests list still runs this M/G pair and produces a node with no
                    // children.
                    composer.M(1194440605)
                    // One item per digest, each followed by a divider
                    for (digest in dordeNex.digests) {
                        TransitLineGroupDigestItem.Content(digest, onItemClick, q1_2.c(companion, 1.0f), composer, 384)
                        Dividers.Divider(q1_2.c(companion, 1.0f), 0.0f, 0L, composer, 6, 6)
                    }
                    composer.G()
                    // Matches the composer.C() above for this single node.
                    composer.r()
                } else {
                    composer.E()
                }
            }

            // The 0x13 mask here also includes bit 1, which was set below when bits 1 and 2 of
            // changed were both clear.
            1 -> {
                val uiState = firstArg as TripPlanPreferencesUiState
                val onAction = secondArg as Function1<*, *>
                val innerPadding = p1 as e1_2
                val composer = p2 as androidx.compose.runtime.m_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Only fills in bits 1 and 2 when the caller left them clear: 4 if
                    // composer.L(innerPadding) returns true, else 2. For example, changed 0 with L
                    // true becomes 4, and 4 masked with 0x13 is not 18, so the content runs.
                    changed = changed or if (composer.L(innerPadding)) 4 else 2
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // Passes the four option lists and onAction straight through. The modifier is
                    // built from innerPadding, and the trailing 0 and 64 are passed unchanged.
                    TripPlanPreferencesContent(
                        uiState.routeTypeOptions,
                        uiState.transitTypeOptions,
                        uiState.walkingOptions,
                        uiState.accessibilityOptions,
                        onAction,
                        c1_2.e(androidx.compose.ui.h_2.a_2.a, innerPadding),
                        null,
                        composer,
                        0,
                        64
                    )
                } else {
                    composer.E()
                }
            }

            // The secondary constructor stores state as firstArg and content as secondArg, which
            // is the reverse of its parameter order.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val content = secondArg as (h1.f_2) -> Any?
                val state = firstArg as h1.c_2
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = p3 as Int
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    var remembered = composer.x()
                    // A new h1.f_2 is created and handed to composer.q only when composer.x()
                    // returns the m_2.a_2.a marker. Otherwise the returned object is reused as the
                    // builder.
                    if (remembered === androidx.compose.runtime.m_2.a_2.a) {
                        remembered = h1.f_2()
                        composer.q(remembered)
                    }
                    val builder = remembered as h1.f_2
                    // The builder can be the same object on every call, so its list is emptied
                    // before content refills it. Without this, entries from earlier calls would
                    // pile up.
                    builder.a.clear()
                    content(builder)
                    // Runs only after content has filled the builder, rendering state with it.
                    builder.a(state, composer, 0)
                } else {
                    composer.E()
                }
            }

            3 -> {
                val banner = firstArg as TripPlanTodBanner2
                val item = secondArg as TripPlanResultItem.TodBannerResultItem
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = p3 as Int
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    // Reused by c1_2.g here and by three of the t1_2.a calls below.
                    val spacing = 8f
                    val companion = androidx.compose.ui.h_2.a_2.a
                    val modifier = c1_2.g(companion, spacing, 10f)
                    val columnPolicy = androidx.compose.foundation.layout.b_2.a(
                        androidx.compose.foundation.layout.a_2.c,
                        androidx.compose.ui.d_2.a_2.m,
                        composer,
                        0
                    )
                    val compositeKeyHash = java.lang.Long.hashCode(composer.l())
                    val localMap = composer.n()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o()
                        throw NullPointerException()
                    }
                    composer.C()
                    if (composer.f()) {
                        composer.D(nodeFactory)
                    } else {
                        composer.o()
                    }
                    // Held in locals so the nested row node below passes the same five values in
                    // the same order.
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    n2_2.d(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.Companion.e
                    n2_2.d(composer, localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    n2_2.b(composer, compositeKeyHash, setCompositeKeyHash)
                    val applyOnAttach = ComposeUiNode.Companion.h
                    n2_2.c(composer, applyOnAttach)
                    val setModifier = ComposeUiNode.Companion.d
                    n2_2.d(composer, materializedModifier, setModifier)
                    // banner.taxiProvider is read without a null check, so provider, assets and
                    // texts all come from it.
                    val provider = banner.taxiProvider
                    val message = banner.todMessage
                    val assets = provider.assets
                    val texts = provider.texts
                    ImageViews.Image(assets.logoImage, q1_2.d(companion, 25f), null, null, null, composer, 56, 28)
                    t1_2.a(composer, q1_2.d(companion, spacing))
                    // Title: the TOD message when present, otherwise the item's own title
                    val titleShown: Unit?
                    if (message == null) {
                        composer.M(-1657296296)
                        composer.G()
                        titleShown = null
                    } else {
                        composer.M(-1657296295)
                        TodBannerViews.MessageTitle(message, composer, 0)
                        composer.G()
                        titleShown = Unit
                    }
                    // titleShown is Unit only when MessageTitle ran, so ItemTitle renders exactly
                    // when message is null. Each branch still runs its own M/G pair with a
                    // distinct key.
                    if (titleShown == null) {
                        composer.M(-192006421)
                        TodBannerViews.ItemTitle(item, composer, 0)
                        composer.G()
                    } else {
                        composer.M(-192009056)
                        composer.G()
                    }
                    t1_2.a(composer, q1_2.d(companion, spacing))
                    // Unlike the column, this node's modifier is the bare companion, and its
                    // policy call gets 48 instead of 0.
                    val rowPolicy = androidx.compose.foundation.layout.j_2.a(
                        androidx.compose.foundation.layout.a_2.a,
                        androidx.compose.ui.d_2.a_2.k,
                        composer,
                        48
                    )
                    val rowCompositeKeyHash = java.lang.Long.hashCode(composer.l())
                    val rowLocalMap = composer.n()
                    val rowModifier = ComposedModifierKt.c(composer, companion)
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o()
                        throw NullPointerException()
                    }
                    composer.C()
                    if (composer.f()) {
                        composer.D(nodeFactory)
                    } else {
                        composer.o()
                    }
                    n2_2.d(composer, rowPolicy, setMeasurePolicy)
                    n2_2.d(composer, rowLocalMap, setLocalMap)
                    n2_2.b(composer, rowCompositeKeyHash, setCompositeKeyHash)
                    n2_2.c(composer, applyOnAttach)
                    n2_2.d(composer, rowModifier, setModifier)
                    val tagGroups = item.tagGroups
                    // A null tagGroups emits nothing in the row, and the single composer.G() after
                    // the branch closes whichever M key was opened.
                    if (tagGroups == null) {
                        composer.M(1055213707)
                    } else {
                        composer.M(1055213708)
                        TripPlanAttributesContent.AttributeGroups(tagGroups, composer, 0)
                    }
                    composer.G()
                    if (!(1.0f > 0.0)) {
                        k1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Placed after the attribute groups and before the action, so the action sits
                    // after this weighted entry and the fixed-width q1_2.m entry.
                    t1_2.a(composer, p0_2(1.0f, true))
                    t1_2.a(composer, q1_2.m(companion, spacing))
                    // Action: the TOD message's action when present, otherwise the provider's default
                    val actionShown: Unit?
                    if (message == null) {
                        composer.M(1055374070)
                        composer.G()
                        actionShown = null
                    } else {
                        composer.M(1055374071)
                        TodBannerViews.MessageAction(message, texts.actionText, null, composer, 0)
                        composer.G()
                        actionShown = Unit
                    }
                    // Mirrors the title logic: texts.actionText reaches MessageAction when message
                    // exists, and reaches Action only when message is null.
                    if (actionShown == null) {
                        composer.M(-1905614015)
                        TodBannerViews.Action(texts.actionText, null, composer, 0)
                        composer.G()
                    } else {
                        composer.M(-1905618820)
                        composer.G()
                    }
                    // The two composer.r() calls match the two composer.C() calls above, the row's
                    // first and then the column's.
                    composer.r()
                    composer.r()
                } else {
                    composer.E()
                }
            }

            4 -> {
                val mutex = firstArg as kotlinx.coroutines.sync.a_2
                val waiter = secondArg as kotlinx.coroutines.sync.a_2.a_3
                // Stores waiter.b on mutex through the a_2.h field, then passes the same waiter.b
                // to mutex.j, in that order.
                kotlinx.coroutines.sync.a_2.h.set(mutex, waiter.b)
                mutex.j(waiter.b)
            }

            5 -> {
                val content = firstArg as qd0.o_2
                val appearance = secondArg as ButtonAppearance
                val row = p1 as n1_2
                val composer = p2 as androidx.compose.runtime.m_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.L(row)) 4 else 2
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // Forwards only bits 1 to 3 of changed. For example, 0x15 and 0xe gives 0x4.
                    content.invoke(row, appearance, composer, changed and 0xe)
                } else {
                    composer.E()
                }
            }

            else -> {
                // textStyle may be null, and that choice decides whether content is wrapped.
                val textStyle = firstArg as t2.b0_2?
                val content = secondArg as ComposableLambdaImpl
                val row = p1 as n1_2
                val composer = p2 as androidx.compose.runtime.m_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.L(row)) 4 else 2
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    if (textStyle != null) {
                        composer.M(-110661476)
                        // With a style, content and row go in through s_2(10, content, row),
                        // wrapped by a2.h_2.b, and g9_2.a is called with textStyle and 48.
                        g9_2.a(textStyle, a2.h_2.b(822533945, s_2(10, content, row), composer), composer, 48)
                        composer.G()
                    } else {
                        composer.M(-110592501)
                        // Without a style, content is called directly with row and the same low
                        // change bits as case 5.
                        content.invoke(row, composer, Integer.valueOf(changed and 0xe))
                        composer.G()
                    }
                } else {
                    composer.E()
                }
            }
        }
        return Unit
    }
}
