/*
 * Implements one three-argument function type whose body is picked by the integer a at each call,
 * with the single captured value b cast to the type that branch expects. Branch 0 measures a child
 * against constraints raised toward a stored packed size and returns a layout built from the
 * child's measured values. Branches 1 to 3 emit UI content through the composer passed as the
 * second argument, gated on flag bits in the third argument. Any other a releases a captured
 * semaphore. The arguments are untyped, so each branch casts them, and a caller passing the wrong
 * kinds gets a ClassCastException.
 */
package androidx.compose.foundation.text

import androidx.compose.material3.a3_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o3_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import app.ui.card.BaseLabel
import app.ui.card.PrimaryLabel
import checks.Requirements
import com.cytadex.feature.tripplan.DrawableResources
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import com.cytadex.feature.tripplan.getLocationDisplayName
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanItemUiState
import com.cytadex.feature.tripplan.model.TripPlanResultItem.FlexTimeBannerResultItem
import com.cytadex.feature.tripplan.ui.content.misc.EndArrowIcon
import com.cytadex.feature.tripplan.ui.content.misc.StyledText
import com.cytadex.feature.tripplan.ui.content.misc.TextWithInlineContent
import functions.ComposableFunction3
import app.compose.ComposableLambdas
import layout.AlignModifier
import layout.BoxPolicies
import layout.ContentScope
import layout.PaddingModifiers
import layout.SizeModifiers
import layout.Spacers
import layout.WeightModifier
import resources.PainterResources
import resources.StringResources
import textutil.TextStyles
import theme.AppColors
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalAppThemeDefault
import theme.getPrimary
import theme.getSurfaceTint
import units.MeasureConstraints
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/**
 * Three-argument lambdas; [a] selects the body that runs and [b] holds the captured value.
 */
class j2_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : ComposableFunction3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch returns its own result: branch 0 returns the layout result from j1, and every
     * other branch returns Unit. The meaning of arg1 to arg3 differs per branch, so an instance
     * must be called with the argument shapes that match its a.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (a) {
            0 -> {
                val cap0 = b as i2_2
                val measureScope = arg1 as androidx.compose.ui.layout.l0_2
                val measurable = arg2 as androidx.compose.ui.layout.i0_2
                val cArg = arg3 as MeasureConstraints
                // The stored size packs two 32-bit ints in one Long. The upper half feeds the
                // width bound below and the lower half feeds the height bound, so
                // 0x0000007800000050 gives 120 and 80.
                val aspectRatioSize = cap0.f
                val constraints = cArg.value
                // Raise the minimum width and height to the stored size, kept within the incoming bounds.
                val childMeasured = measurable.V(
                    MeasureConstraints.copy(
                        constraints,
                        kotlin.ranges.f_2.c(
                            (aspectRatioSize shr 32).toInt(),
                            MeasureConstraints.minWidth(constraints),
                            MeasureConstraints.maxWidth(cArg.value)
                        ),
                        0,
                        kotlin.ranges.f_2.c(
                            (aspectRatioSize and 0xFFFFFFFFL).toInt(),
                            MeasureConstraints.minHeight(cArg.value),
                            MeasureConstraints.maxHeight(cArg.value)
                        ),
                        0,
                        10
                    )
                )
                // The layout result takes the measured child's a and b fields, with a k2_2
                // wrapping the same child and tag 0, so the layout reports whatever the child
                // ended up measuring.
                return androidx.compose.ui.layout.l0_2.j1(
                    measureScope,
                    childMeasured.a,
                    childMeasured.b,
                    k2_2(childMeasured, 0)
                )
            }

            1 -> {
                val entry = b as HistoryTripPlanItemUiState
                val label: BaseLabel = arg1 as PrimaryLabel
                val composer = arg2 as m_2
                val stateInt = arg3 as Int
                var stateInt2 = stateInt
                // stateInt2 starts as the incoming flags. When both bits under mask 6 are clear,
                // bits for the label are computed here, with bit 8 choosing between composer.L and
                // composer.z. Example: stateInt 0 calls L(label); a false result ORs in 2 and a
                // true result ORs in 4.
                if ((stateInt and 6) == 0) {
                    stateInt2 = stateInt2 or if (!(if ((stateInt2 and 8) == 0) composer.L(label) else composer.z(label))) 2 else 4
                }
                // The low bit and the comparison of mask 0x13 against 18 choose between rendering
                // and the composer.E path. Example: stateInt2 of 2 gives 2 under mask 0x13, which
                // differs from 18, so the body runs.
                if (composer.p(stateInt2 and 1, (stateInt2 and 0x13) != 18)) {
                    val destName = getLocationDisplayName(entry.destination, composer)
                    // The label's flag bits are moved to the position the callee reads them from.
                    // A value of 2 shifted left by 15 is 0x10000 and 4 becomes 0x20000, both
                    // inside mask 0x70000, while other flag bits are dropped.
                    label.RenderString(
                        destName,
                        null,
                        0L,
                        0,
                        null,
                        composer,
                        stateInt2 shl 15 and 0x70000,
                        30
                    )
                } else {
                    composer.E()
                }
                return Unit
            }

            2 -> {
                val captured0 = b as m1_2
                val columnScope = arg1 as ContentScope
                val composer = arg2 as m_2
                val stateInt = arg3 as Int
                if (composer.p(stateInt and 1, (stateInt and 0x11) != 16)) {
                    var remembered = composer.x()
                    // The value from composer.x is compared by identity with the m_2.a_2.a marker.
                    // Only on that match is a new a3_2 over the captured state built and handed to
                    // composer.q; otherwise the object x returned is used as the callback
                    // unchanged.
                    if (remembered === m_2.a_2.a) {
                        remembered = a3_2(captured0, 1)
                        composer.q(remembered)
                    }
                    // The callback is typed only as a no-argument function and is passed together
                    // with ComposableLambdas.secondLambda to material3 f_2.b; the constants 54 and
                    // 508 are passed as given.
                    val kindCallback = remembered as Function0<*>
                    androidx.compose.material3.f_2.b(
                        ComposableLambdas.secondLambda,
                        kindCallback,
                        null,
                        false,
                        null,
                        null,
                        composer,
                        54,
                        508
                    )
                } else {
                    composer.E()
                }
                return Unit
            }

            3 -> {
                val entry = b as FlexTimeBannerResultItem
                val columnScope = arg1 as ContentScope
                val composer = arg2 as m_2
                val stateInt = arg3 as Int
                if (composer.p(stateInt and 1, (stateInt and 0x11) != 16)) {
                    // mod is the base modifier. Every modifier in this branch starts from it, so
                    // padding or size added for one node is not carried into another.
                    val mod = androidx.compose.ui.h_2.a_2.a
                    val q1 = SizeModifiers.fillWidth(mod, 1.0f)
                    val padding = 12f
                    // Only the second padding argument differs: it is 4, against 12 for the other
                    // three sides of the full-width outer node.
                    val c1 = PaddingModifiers.padding(q1, padding, 4f, padding, padding)
                    val j = androidx.compose.foundation.layout.j_2.a(
                        androidx.compose.foundation.layout.a_2.a,
                        androidx.compose.ui.d_2.a_2.j,
                        composer,
                        0
                    )
                    val mc1 = composer.l()
                    val pc1 = composer.n()
                    val b1 = ComposedModifierKt.c(composer, c1)
                    // The node factory and the four setter fields are read once and reused for all
                    // three nodes below. Each node goes through the same sequence: measure policy,
                    // locals from composer.n, the hash of composer.l, the apply step, and then the
                    // modifier from ComposedModifierKt.c.
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o()
                    }
                    composer.C()
                    if (composer.f()) composer.D(nodeFactory) else composer.o()
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    n2_2.d(composer, j, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    n2_2.d(composer, pc1, setLocals)
                    val setHash = ComposeUiNode.Companion.g
                    n2_2.b(composer, mc1.hashCode(), setHash)
                    val applyNode = ComposeUiNode.Companion.h
                    n2_2.c(composer, applyNode)
                    val setModifier = ComposeUiNode.Companion.d
                    n2_2.d(composer, b1, setModifier)

                    if (!(1.0f > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    // The second node gets weight 1.0 with the fill flag set to true. It is the
                    // only weighted child of the first node, sitting beside the trailing spacer
                    // and arrow icon.
                    val region = WeightModifier(1.0f, true)
                    val column = androidx.compose.foundation.layout.b_2.a(
                        androidx.compose.foundation.layout.a_2.c,
                        androidx.compose.ui.d_2.a_2.m,
                        composer,
                        0
                    )
                    val mc2 = composer.l()
                    val pc2 = composer.n()
                    val b2 = ComposedModifierKt.c(composer, region)
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o()
                    }
                    composer.C()
                    if (composer.f()) composer.D(nodeFactory) else composer.o()
                    n2_2.d(composer, column, setMeasurePolicy)
                    n2_2.d(composer, pc2, setLocals)
                    n2_2.b(composer, mc2.hashCode(), setHash)
                    n2_2.c(composer, applyNode)
                    n2_2.d(composer, b2, setModifier)

                    // The third node holds only the clock icon, with padding 10 from
                    // symmetricPadding's second value and 0 from its first; the trailing 1 is
                    // passed as given.
                    val padded = PaddingModifiers.symmetricPadding(mod, 0.0f, 10f, 1)
                    val box = BoxPolicies.create(androidx.compose.ui.d_2.a_2.a, false)
                    val mc3 = composer.l()
                    val pc3 = composer.n()
                    val b3 = ComposedModifierKt.c(composer, padded)
                    if (composer.j() == null) {
                        androidx.compose.runtime.k_2.o()
                    }
                    composer.C()
                    if (composer.f()) composer.D(nodeFactory) else composer.o()
                    n2_2.d(composer, box, setMeasurePolicy)
                    n2_2.d(composer, pc3, setLocals)
                    n2_2.b(composer, mc3.hashCode(), setHash)
                    n2_2.c(composer, applyNode)
                    n2_2.d(composer, b3, setModifier)

                    // The icon is tinted with the primary color of the AppColors read from
                    // LocalAppColors. The same local is read again for each color below instead of
                    // reusing appColors.
                    val res3: Painter = PainterResources.load(DrawableResources.ic_clock_solid_24, 0, composer)
                    val colorsLocal: o3_2 = LocalAppColors
                    val appColors = composer.N(colorsLocal) as AppColors
                    val primaryTint = getPrimary(appColors, composer)

                    z3_2.a(
                        res3, null, null,
                        primaryTint, composer, 56, 4
                    )
                    // This composer.r comes right after the icon, the only child of the third
                    // node. The two later calls pair in reverse order with the second and first
                    // nodes, so the title and message sit in the second node and the spacer and
                    // arrow sit in the first.
                    composer.r()

                    val appColors2 = composer.N(colorsLocal) as AppColors
                    val surfTint = getSurfaceTint(appColors2, composer)
                    StyledText(
                        StringResources.get(composer, TripPlanStringResourceIds.flex_time_banner_title),
                        null, surfTint, composer, 0, 2
                    )

                    val saveTimeText = entry.estimatedSaveTimeText
                    // The message is formatted from two arguments in order: the estimated save
                    // time, then the suggested time.
                    val formatArgs = arrayOf<Any?>(saveTimeText, entry.suggestedTimeText)
                    val formatString = StringResources.format(
                        TripPlanStringResourceIds.flex_time_banner_message,
                        formatArgs,
                        composer
                    )
                    // The highlight is placed by searching the formatted message for the save-time
                    // text from index 0, case-sensitively, so the first occurrence is the one
                    // styled. Example: the message "Leave 8:10 to save 5 min" with save text "5
                    // min" gives firstIndex 19 and lastIndex 24.
                    val firstIndex = formatString.indexOf(saveTimeText, 0, false)
                    val lastIndex = saveTimeText.length + firstIndex
                    // composer.M with key 2007512972 and composer.G below bracket the building of
                    // the annotated string.
                    composer.M(2007512972)

                    val sb = StringBuilder(16)
                    val styleRanges = ArrayList<androidx.compose.ui.text.b_2.b_3.a_2>()
                    val bold = ArrayList<Any?>()
                    val normal = ArrayList<Any?>()
                    // The builder holds only the formatted message, and exactly one style range is
                    // added to it below.
                    sb.append(formatString)
                    val appTypography = composer.N(LocalAppThemeDefault) as AppTypography
                    val captionStrong = appTypography.captionStrong
                    val appColors3 = composer.N(colorsLocal) as AppColors
                    val liveColor = appColors3.live
                    // The highlight style is captionStrong with its color replaced by the theme's
                    // live color, and only its spanStyle part is used for the range.
                    val liveStyle = TextStyles.copy(
                        captionStrong, liveColor,
                        0L, null, null, 0L, 0L, null, null, 16777214
                    ).spanStyle
                    // The single range runs from firstIndex to lastIndex, with tag 8 and the live
                    // span style.
                    styleRanges.add(androidx.compose.ui.text.b_2.b_3.a_2(firstIndex, lastIndex, 8, liveStyle))
                    val resultStr = sb.toString()
                    val rangeList = ArrayList<Any?>(styleRanges.size)
                    val size = styleRanges.size
                    // Each pending range is given the final builder length through its a method,
                    // and the results are collected in order into rangeList, which is sized
                    // exactly to the number of ranges.
                    for (i in 0 until size) {
                        rangeList.add(styleRanges[i].a(sb.length))
                    }
                    // The annotated text pairs the message string with those ranges and is then
                    // shown by TextWithInlineContent.
                    val annotatedResult = androidx.compose.ui.text.b_2(resultStr, rangeList)
                    composer.G()

                    TextWithInlineContent(annotatedResult, null, null, composer, 0, 6)
                    composer.r()

                    // An 8-wide spacer separates the second node from the arrow icon, which is
                    // aligned with alignment l.
                    Spacers.spacer(composer, SizeModifiers.width(mod, 8f))
                    EndArrowIcon(
                        AlignModifier(androidx.compose.ui.d_2.a_2.l),
                        composer, 0
                    )
                    composer.r()
                } else {
                    composer.E()
                }
                return Unit
            }

            else -> {
                // Every a other than 0 to 3 ends here. The branch releases one permit on the
                // captured semaphore on each call, and the throwable, value and context are cast
                // to nullable types, so null arguments are accepted.
                val semaphore = b as SemaphoreAndMutexImpl
                val throwable = arg1 as Throwable?
                val unit1 = arg2 as Unit?
                val coroutineContext = arg3 as CoroutineContext?
                semaphore.release()
                return Unit
            }
        }
    }
}
