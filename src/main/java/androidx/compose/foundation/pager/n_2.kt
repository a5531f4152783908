/*
 * Runs one of five behaviours chosen by variant through a single three-argument function object:
 * picking a pager snap offset, measuring content within height bounds, composing the About screen
 * body, composing a labelled button, and composing one trip result item. first and second hold the
 * values captured at construction. Each branch casts them, and p1 to p3, to the types it needs, so
 * a variant paired with the wrong arguments fails with ClassCastException. The composable branches
 * take the composer as p2 and a flags Int as p3. They call composer.E() instead of their body when
 * composer.p returns false.
 */
package androidx.compose.foundation.pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.g9_2
import androidx.compose.material3.internal.x0_2
import androidx.compose.material3.q1_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.LayoutDirection
import buttons.ButtonColorsKt
import app.ui2.ButtonDefaults
import buttons.ButtonKt
import com.cytadex.feature.settings.about.AboutComposableSingletons
import com.cytadex.feature.settings.about.AboutUiState
import com.cytadex.feature.tripplan.model.TripPlanResultsItem
import com.cytadex.feature.tripplan.preferences.ContentDescriptionLambda
import com.cytadex.feature.tripplan.preferences.PreferencesComposableSingletons
import com.cytadex.feature.tripplan.ui.content.TripPlanResultsContentKt
import divider.DividerKt
import functions.ComposableFunction3
import j1.c1_2
import j1.g1_2
import j1.t1_2
import kotlin.jvm.internal.PropertyReference0
import lambdas.ActionLambda
import lambdas.ClickLambda
import listitem.ListItemKt
import resources.Strings
import theme.Colors
import theme.ColorsKt
import theme.Typography
import theme.TypographyKt

/**
 * variant picks the branch in invoke, and first and second are cast there to that branch's types.
 * Variant 0 needs a pager state and a LayoutDirection, 1 a property reference and a q1_2, 2 a
 * Function1 and an AboutUiState, and 3 a Function0 and a String. Any other variant needs a
 * TripPlanResultsItem and a Function1.
 */
class n_2(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : ComposableFunction3<Any?, Any?, Any?, Any?> {

    /**
     * empty and the modifier companion are read once for all branches. The composable branches
     * compare the values returned by composer.x against empty by identity to decide whether a
     * lambda must be built and stored.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = m_2.a_2.a
        val modifierCompanion = androidx.compose.ui.h_2.a_2.a
        return when (variant) {
            0 -> {
                // Chooses the snap target offset from the fling velocity and the current page fraction.
                val pagerState = first as n0_2
                val layoutDirection = second as LayoutDirection
                val velocity = p1 as Float
                val lowerBoundOffset = p2 as Float
                val upperBoundOffset = p3 as Float
                // The result of j_2.y for this velocity is kept as isForward. It is inverted below
                // only for a pager whose orientation is not Vertical in a layout direction other
                // than Ltr.
                var isForward = androidx.appcompat.widget.j_2.y(pagerState, velocity)
                if (pagerState.n().orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    if (!isForward) {
                        isForward = true
                    } else {
                        isForward = false
                    }
                }
                // With no pages the offset is forced to 0 rather than divided by zero, which for a
                // float would give Infinity or NaN.
                val pageCount = pagerState.n().e()
                val pageOffset: Float
                if (pageCount == 0) {
                    pageOffset = 0.0f
                } else {
                    pageOffset = androidx.appcompat.widget.j_2.o(pagerState) / pageCount
                }
                // Only the fractional part is kept. toInt truncates toward zero, so 2.7 gives 0.7
                // and -1.3 gives -0.3, which is why the comparisons below use Math.abs.
                val fraction = pageOffset - pageOffset.toInt()
                val density = pagerState.q
                var direction = 0
                // A speed below the threshold converted by density.k1 leaves direction at 0.
                // Otherwise a positive velocity gives 1 and a negative one gives 2.
                if (!(Math.abs(velocity) < density.k1(androidx.compose.foundation.gestures.snapping.g_2.a))) {
                    if (velocity > 0.0f) {
                        direction = 1
                    } else {
                        direction = 2
                    }
                }
                // Direction 1 picks upperBoundOffset and 2 picks lowerBoundOffset. With direction
                // 0, the first rule applies when |fraction| > 0.5, and lower is chosen when not
                // forward. Failing that, if |pageOffset| reaches min(converted q0_2.a, p()/2) /
                // p(), which is at most 0.5, lower is chosen when forward. Otherwise the bound
                // nearer zero wins, e.g. lower -30 and upper 70 gives -30.
                var target = 0.0f
                if (direction == 0) {
                    if (if (Math.abs(fraction) > 0.5f) !isForward
                        else if (Math.abs(pageOffset) >= Math.abs(Math.min(pagerState.q.k1(q0_2.a), pagerState.p() / 2.0f) / pagerState.p())) isForward
                        else Math.abs(lowerBoundOffset) < Math.abs(upperBoundOffset)
                    ) {
                        target = lowerBoundOffset
                    } else {
                        target = upperBoundOffset
                    }
                } else if (direction != 1) {
                    if (direction == 2) {
                        target = lowerBoundOffset
                    }
                } else {
                    target = upperBoundOffset
                }
                target
            }
            1 -> {
                // Measures the content with its height bounded by the provided minimum and maximum.
                val minHeightProvider = first as Function0<*>
                val maxHeightProvider = second as q1_2
                val scope = p1 as androidx.compose.ui.layout.l0_2
                val measurable = p2 as androidx.compose.ui.layout.i0_2
                val incoming = p3 as e3.b_2
                // Both height bounds are the .a field of e3.g_2 values: the minimum is read
                // through the property reference and the maximum by invoking the provider.
                val minHeightDp = ((minHeightProvider as PropertyReference0).get() as e3.g_2).a
                val maxHeightDp = (maxHeightProvider.invoke() as e3.g_2).a
                var maxWidthPx: Int
                // The width checks test Float.NaN, which is always NaN. As a result maxWidthPx
                // becomes Int.MAX_VALUE and minWidthPx becomes 0, so width is left unbounded.
                if (!Float.NaN.isNaN()) {
                    maxWidthPx = scope.p0(Float.NaN)
                    if (maxWidthPx < 0) {
                        maxWidthPx = 0
                    }
                } else {
                    maxWidthPx = Int.MAX_VALUE
                }
                var maxHeightPx: Int
                // A NaN maximum height means no bound (Int.MAX_VALUE). Any other value is
                // converted through scope.p0 and raised to at least 0.
                if (!maxHeightDp.isNaN()) {
                    maxHeightPx = scope.p0(maxHeightDp)
                    if (maxHeightPx < 0) {
                        maxHeightPx = 0
                    }
                } else {
                    maxHeightPx = Int.MAX_VALUE
                }
                var minWidthPx: Int
                if (!Float.NaN.isNaN()) {
                    minWidthPx = scope.p0(Float.NaN)
                    if (minWidthPx < 0) {
                        minWidthPx = 0
                    }
                    if (minWidthPx > maxWidthPx) {
                        minWidthPx = maxWidthPx
                    }
                    if (minWidthPx == Int.MAX_VALUE) {
                        minWidthPx = 0
                    }
                } else {
                    minWidthPx = 0
                }
                var minHeightPx = 0
                // The minimum height is clamped into 0..maxHeightPx and stays 0 when that yields
                // Int.MAX_VALUE, so an unbounded maximum never becomes the minimum. For example, a
                // 120 px minimum with an 80 px maximum gives 80.
                if (!minHeightDp.isNaN()) {
                    var roundedMinHeight = scope.p0(minHeightDp)
                    if (roundedMinHeight < 0) {
                        roundedMinHeight = 0
                    }
                    if (roundedMinHeight > maxHeightPx) {
                        roundedMinHeight = maxHeightPx
                    }
                    if (roundedMinHeight != Int.MAX_VALUE) {
                        minHeightPx = roundedMinHeight
                    }
                }
                // The new bounds are merged with the incoming value by e3.c_2.e before measuring.
                // The result is reported through l0_2.j1 with the placeable's a and b and an x0_2
                // built around the placeable.
                val constraints = e3.c_2.a(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx)
                val placeable = measurable.V(e3.c_2.e(incoming.a, constraints))
                androidx.compose.ui.layout.l0_2.j1(scope, placeable.a, placeable.b, x0_2(placeable, 1))
            }
            2 -> {
                // About screen body: clickable items separated by dividers, followed by two footer texts.
                val onAction = first as Function1<*, *>
                val uiState = second as AboutUiState
                val innerPadding = p1 as j1.e1_2
                val composer = p2 as m_2
                var changed = p3 as Int
                // When the bits under mask 6 hold nothing for innerPadding, they are filled from
                // composer.L: 4 if it reports innerPadding, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.L(innerPadding)) 4 else 2
                }
                // The second argument is whether (changed and 0x13) differs from 18. When
                // composer.p returns false, the whole column is replaced by composer.E().
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    val paddedModifier = c1_2.e(modifierCompanion, innerPadding)
                    val measurePolicy = androidx.compose.foundation.layout.b_2.a(
                        androidx.compose.foundation.layout.a_2.c,
                        androidx.compose.ui.d_2.a_2.m, composer, 0
                    )
                    val compositeKeyHash = composer.l().hashCode()
                    val localMap = composer.n()
                    val materializedModifier = ComposedModifierKt.c(composer, paddedModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // A null composer.j() ends in a NullPointerException before composer.C(), so
                    // the node below is never started without it.
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o()
                        throw NullPointerException()
                    }
                    // Between composer.C() here and composer.r() at the end,
                    // composer.D(nodeFactory) runs when composer.f() is true and composer.o() runs
                    // otherwise. Then the measure policy, local map, key hash and modifier are
                    // written through n2_2 in that order.
                    composer.C()
                    if (composer.f()) {
                        composer.D(nodeFactory)
                    } else {
                        composer.o()
                    }
                    n2_2.d(composer, measurePolicy, ComposeUiNode.Companion.f)
                    n2_2.d(composer, localMap, ComposeUiNode.Companion.e)
                    n2_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.g)
                    n2_2.c(composer, ComposeUiNode.Companion.h)
                    n2_2.d(composer, materializedModifier, ComposeUiNode.Companion.d)
                    // Each item's click lambda is stored with composer.q. It is rebuilt only when
                    // composer.L reports onAction or the value from composer.x is still empty. The
                    // items differ in the lambda built: ClickLambda with 24, y2_2 with 1, and
                    // ActionLambda with 22.
                    val firstItemModifier = j1.q1_2.c(modifierCompanion, 1.0f)
                    val firstChanged = composer.L(onAction)
                    var firstClick = composer.x()
                    if (firstChanged || firstClick === empty) {
                        firstClick = ClickLambda(onAction, 24)
                        composer.q(firstClick)
                    }
                    ListItemKt.ListItem(
                        androidx.compose.foundation.y_2.b(firstItemModifier, false, null, null, firstClick as Function0<*>, 15), null,
                        AboutComposableSingletons.firstItemContent, null, null, null, 0L, composer, 384, 250
                    )
                    // 16 is passed to c1_2.h for every divider in this column.
                    val dividerPadding = 16f
                    DividerKt.Divider(c1_2.h(modifierCompanion, dividerPadding, 0.0f, 2), 0.0f, 0L, composer, 6, 6)
                    val secondItemModifier = j1.q1_2.c(modifierCompanion, 1.0f)
                    val secondChanged = composer.L(onAction)
                    var secondClick = composer.x()
                    if (secondChanged || secondClick === empty) {
                        secondClick = y2_2(1, onAction)
                        composer.q(secondClick)
                    }
                    ListItemKt.ListItem(
                        androidx.compose.foundation.y_2.b(secondItemModifier, false, null, null, secondClick as Function0<*>, 15), null,
                        AboutComposableSingletons.secondItemContent, null, null, null, 0L, composer, 384, 250
                    )
                    DividerKt.Divider(c1_2.h(modifierCompanion, dividerPadding, 0.0f, 2), 0.0f, 0L, composer, 6, 6)
                    // The optional item sits in its own group. Each branch opens one with a
                    // different key and the shared composer.G() closes it, so the group calls stay
                    // balanced whatever showExtraItem is.
                    if (uiState.showExtraItem) {
                        composer.M(-546332711)
                        val extraItemModifier = j1.q1_2.c(modifierCompanion, 1.0f)
                        val extraChanged = composer.L(onAction)
                        var extraClick = composer.x()
                        if (extraChanged || extraClick === empty) {
                            extraClick = ActionLambda(onAction, 22)
                            composer.q(extraClick)
                        }
                        ListItemKt.ListItem(
                            androidx.compose.foundation.y_2.b(extraItemModifier, false, null, null, extraClick as Function0<*>, 15),
                            null, AboutComposableSingletons.extraItemContent, null, null, null, 0L, composer, 384, 250
                        )
                        DividerKt.Divider(c1_2.h(modifierCompanion, dividerPadding, 0.0f, 2), 0.0f, 0L, composer, 6, 6)
                    } else {
                        composer.M(-551337258)
                    }
                    composer.G()
                    if (!(1.0f > 0.0)) {
                        k1.a_2.a("invalid weight; must be greater than zero")
                    }
                    t1_2.a(composer, j1.p0_2(1.0f, true))
                    DividerKt.Divider(c1_2.h(modifierCompanion, dividerPadding, 0.0f, 2), 0.0f, 0L, composer, 6, 6)
                    // Both texts fill the width and use the body style and the text colour derived
                    // from the current Colors. The first is a string resource and the second is
                    // uiState.footerText, with 18 and 8 passed as padding through c1_2.j.
                    val titleWidthModifier = j1.q1_2.c(modifierCompanion, 1.0f)
                    val textPadding = 18f
                    val titleModifier = c1_2.j(titleWidthModifier, 0.0f, textPadding, 0.0f, 8f, 5)
                    val title = s2.d_2.b(composer, Strings.about_cytadex_inc)
                    val typographyLocal = TypographyKt.LocalTypography
                    val titleStyle = (composer.N(typographyLocal) as Typography).body
                    val colorsLocal = ColorsKt.LocalColors
                    g9_2.b(
                        title, titleModifier, ColorsKt.textColor(ColorsKt.colorScheme(composer.N(colorsLocal) as Colors, composer), composer), 0L, 0L, d3.g_2(3), 0L, 0,
                        false, 0, 0, titleStyle, composer, 48, 0, 130040
                    )
                    val footerModifier = c1_2.j(j1.q1_2.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, textPadding, 7)
                    val footerText = uiState.footerText
                    val footerStyle = (composer.N(typographyLocal) as Typography).body
                    g9_2.b(
                        footerText, footerModifier, ColorsKt.textColor(ColorsKt.colorScheme(composer.N(colorsLocal) as Colors, composer), composer), 0L, 0L, d3.g_2(3), 0L, 0,
                        false, 0, 0, footerStyle, composer, 48, 0, 130040
                    )
                    composer.r()
                } else {
                    composer.E()
                }
                Unit
            }
            3 -> {
                // Button inside the counter badge box, labelled for accessibility with the given text.
                val onClick = first as Function0<*>
                val label = second as String
                val composer = p2 as m_2
                val changed = p3 as Int
                // p1 is not read in this branch. The button is composed only when composer.p
                // returns true.
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    // The semantics lambda carrying label is rebuilt only when composer.L reports
                    // label or nothing has been stored yet, so the semantics modifier keeps the
                    // same block otherwise.
                    val labelChanged = composer.L(label)
                    var semanticsBlock = composer.x()
                    if (labelChanged || semanticsBlock === empty) {
                        semanticsBlock = ContentDescriptionLambda(label, 0)
                        composer.q(semanticsBlock)
                    }
                    val semanticsModifier = androidx.compose.ui.semantics.t_2.b(modifierCompanion, false, semanticsBlock as Function1<*, *>)
                    val defaultPadding = ButtonDefaults.ContentPadding
                    val verticalPadding = 8f
                    val shape = m1.h_2.a(verticalPadding)
                    val borderWidth = ButtonDefaults.BorderWidth
                    val borderWidthDp = e3.g_2(borderWidth)
                    val horizontalPadding = 12f
                    // The style is built from a shape made with 8, the default border width,
                    // padding of 12 on the sides and 8 on top and bottom, and the values 48 and
                    // 40.
                    val style = ButtonDefaults.buttonStyle(
                        shape, borderWidthDp, g1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                        48f, 40f, 0.0f, 0.0f, null, 480
                    )
                    val colorsLocal = ColorsKt.LocalColors
                    val colors = composer.N(colorsLocal) as Colors
                    // Button colours are cached on the Colors instance. The first pass builds them
                    // from the colour scheme and primaryColor and stores them in
                    // buttonColorsCache, and later passes reuse them. Each path opens its own
                    // keyed group and closes it at once.
                    var buttonColors = colors.buttonColorsCache
                    if (buttonColors == null) {
                        composer.M(602356856)
                        buttonColors = ButtonColorsKt.buttonColors(
                            ColorsKt.colorScheme(composer.N(colorsLocal) as Colors, composer),
                            (composer.N(colorsLocal) as Colors).primaryColor, composer, 21
                        )
                        colors.buttonColorsCache = buttonColors
                        composer.G()
                    } else {
                        composer.M(602354655)
                        composer.G()
                    }
                    ButtonKt.Button(
                        onClick, semanticsModifier, false, style, buttonColors, PreferencesComposableSingletons.buttonContent, composer,
                        196608, 4
                    )
                } else {
                    composer.E()
                }
                Unit
            }
            else -> {
                val item = first as TripPlanResultsItem
                val onEvent = second as Function1<*, *>
                val composer = p2 as m_2
                val changed = p3 as Int
                // p1 is not read. The captured item and onEvent go straight to ResultsItemContent.
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    TripPlanResultsContentKt.ResultsItemContent(item, onEvent, composer, 0)
                } else {
                    composer.E()
                }
                Unit
            }
        }
    }
}
