/*
 * Draws trip-plan pieces: a row of leg badges joined by arrows, a single leg badge, a per-mode leg
 * detail and an itinerary card. The leg badge shows a mode icon, an optional service-alert badge
 * and a duration in minutes. The leg detail is chosen by the runtime type of TransitMetadata, and
 * the itinerary card is built on TripTimeComposablesKt.tripTimeCard. renderRouteChain passes each
 * LegPreviewItem to renderLegBadge and also folds every leg's lines into one accessibility
 * description. Each function ORs its argument checks into dirty, passes a masked test of dirty to
 * p, and then either emits content or calls E(). If X() then returns a scope, it stores an object
 * built from the original arguments and changed (not dirty) in scope.d.
 */
package app.tod

import android.content.Context

import androidx.compose.foundation.t1_2
import androidx.compose.foundation.text.contextmenu.internal.i0_2
import androidx.compose.foundation.text.j0_2
import androidx.compose.material3.g9_2
import androidx.compose.material3.z3_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.y1_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.t_2

import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.model.BicycleMetadata
import com.cytadex.feature.tripplan.model.BicycleRentalMetadata
import com.cytadex.feature.tripplan.model.CarMetadata
import com.cytadex.feature.tripplan.model.CarpoolMetadata
import com.cytadex.feature.tripplan.model.LegPreviewItem
import com.cytadex.feature.tripplan.model.ScooterMetadata
import com.cytadex.feature.tripplan.model.TaxiFuturePickupMetadata
import com.cytadex.feature.tripplan.model.TaxiMetadata
import com.cytadex.feature.tripplan.model.TransitMetadata
import com.cytadex.feature.tripplan.model.TripPlanItem
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.model.WaitMetadata
import com.cytadex.feature.tripplan.model.WalkMetadata
import com.cytadex.feature.tripplan.ui.content.misc.TripTimeComposablesKt

import j1.c1_2
import j1.q1_2

import kotlin.NoWhenBranchMatchedException
import kotlin.time.Duration
import kotlin.time.DurationUnit

import legs.BicycleLeg
import legs.BicycleRentalLeg
import legs.CarLeg
import legs.CarpoolLeg
import legs.ScooterLeg
import legs.TaxiFuturePickupLeg
import legs.TaxiLeg
import legs.WalkLegs

import servicealertsui.ServiceAlertIcons

import app.text.selection.b0_2

import theme.ColorPalette
import app.theme.CytadexColors
import app.theme.CytadexTypography
import theme.Typography

import uicommon.BadgeModifiers
import uicommon.Images
import uicommon.LineDescriptions

object TripPlanComposables {

    @JvmStatic
    fun renderRouteChain(legs: jg0.b_2<LegPreviewItem>, composer: m_2, changed: Int) {
        val composerImpl: o_2 = composer.h(1504773349)
        val dirty = (if (composerImpl.L(legs)) 4 else 2) or changed
        // legs is checked as a whole through L, so it adds 4 or 2. The mask-3 test gives false
        // only when dirty's low two bits are exactly 2, for example changed 0 with L false.
        if (composerImpl.p(dirty and 1, (dirty and 3) != 2)) {
            // Accessibility description listing the lines of every leg
            composerImpl.M(-409042621)
            val builder = StringBuilder()
            composerImpl.M(-409042003)
            // Legs with null lines add nothing, not even the connector. The connector test uses
            // the raw index, so legs [null lines, lines L1] give the connecting string, a comma,
            // then L1's description and a comma. Every piece ends in a comma, and an empty list
            // gives an empty string.
            legs.forEachIndexed { index, leg ->
                val lines = leg.lines
                if (lines != null) {
                    if (index > 0) {
                        composerImpl.M(-214239385)
                        builder.append(s2.d_2.b(composerImpl, R.string.voice_over_tripplan_connecting_route))
                        builder.append(",")
                    } else {
                        composerImpl.M(1940162197)
                    }
                    composerImpl.V(false)
                    composerImpl.M(-409032272)
                    for (line in lines) {
                        builder.append(LineDescriptions.contentDescription(line, composerImpl))
                        builder.append(",")
                    }
                    composerImpl.V(false)
                }
            }
            composerImpl.V(false)
            val description = builder.toString()
            composerImpl.V(false)
            val baseModifier = androidx.compose.ui.h_2.a_2.a
            val scrollModifier = c1_2.h(t1_2.b(q1_2.c(baseModifier, 1.0f), t1_2.a(composerImpl), false), 0.0f, 10f, 1)
            val descriptionChanged = composerImpl.L(description)
            var properties = composerImpl.x()
            // The value made from description by f_2 is kept through x() and q(). It is rebuilt
            // only when L flags description or x() returns exactly m_2.a_2.a, compared by
            // identity, so an unchanged description reuses the stored value.
            if (descriptionChanged || properties === m_2.a_2.a) {
                properties = com.braze.ui.f_2(description, 5)
                composerImpl.q(properties)
            }
            @Suppress("UNCHECKED_CAST")
            val rowModifier = t_2.b(scrollModifier, false, properties as Function1<Any?, Unit>)
            val rowPolicy = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.a_2.a,
                androidx.compose.ui.d_2.a_2.k, composerImpl, 48)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap: y1_2 = composerImpl.Q()
            val materializedModifier = ComposedModifierKt.c(composerImpl, rowModifier)
            val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
            // The node setup is C(), then D(factory) or o() depending on S, then five n2_2 calls
            // in fixed order: policy, local map, key hash, init, materialized modifier.
            // renderLegBadge and LanleLinContent repeat the same sequence.
            composerImpl.C()
            if (composerImpl.S) {
                composerImpl.D(factory)
            } else {
                composerImpl.o()
            }
            n2_2.d(composerImpl, rowPolicy, ComposeUiNode.Companion.f)
            n2_2.d(composerImpl, localMap, ComposeUiNode.Companion.e)
            n2_2.b(composerImpl, compositeKeyHash, ComposeUiNode.Companion.g)
            n2_2.c(composerImpl, ComposeUiNode.Companion.h)
            n2_2.d(composerImpl, materializedModifier, ComposeUiNode.Companion.d)
            // The same 12 goes to the j1.t1_2.a calls before the first badge and after the last
            // one, so both ends match.
            val edgeSpace = 12f
            j1.t1_2.a(composerImpl, q1_2.m(baseModifier, edgeSpace))
            // The arrow painter is loaded once before the loop and shared by every separator.
            val arrow: Painter = s2.b_2.a(R.drawable.ic_arrow_end_12, 0, composerImpl)
            composerImpl.M(1747160043)
            legs.forEachIndexed { index, leg ->
                renderLegBadge(leg, composerImpl, 0)
                // Arrows go only between badges. With three legs, indices 0 and 1 get one after
                // their badge and index 2 (lastIndex) does not; a single leg gets none.
                if (index < legs.lastIndex) {
                    composerImpl.M(-420285227)
                    z3_2.a(arrow, null, c1_2.h(baseModifier, 2f, 0.0f, 2),
                        CytadexColors.iconTint(CytadexColors.secondaryTextColor(composerImpl.N(CytadexColors.LocalColors) as ColorPalette, composerImpl), composerImpl),
                        composerImpl, 440, 0)
                } else {
                    composerImpl.M(-427989905)
                }
                composerImpl.V(false)
            }
            composerImpl.V(false)
            j1.t1_2.a(composerImpl, q1_2.m(baseModifier, edgeSpace))
            composerImpl.V(true)
        } else {
            composerImpl.E()
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            scope.d = j0_2(changed, 4, legs)
        }
    }

    @JvmStatic
    fun renderLegMetadata(metadata: TransitMetadata, modifier: androidx.compose.ui.h_2, composer: m_2, changed: Int) {
        val composerImpl: o_2 = composer.h(-1218407838)
        val dirty = (if (composerImpl.L(metadata)) 4 else 2) or changed
        // Only metadata is checked here, so modifier's bits come solely from changed. 0x13 is 19:
        // with changed 16 and L false, dirty is 18 and the test gives false. Any other mix of bits
        // 1, 2 and 16 gives true.
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            // The branches are tested top to bottom with is, so if one listed type extends
            // another, the earlier branch wins. WaitMetadata is drawn by WalkLegs.renderWait, and
            // CarpoolLeg.render is the only callee given an extra trailing 0.
            when (metadata) {
                is TaxiFuturePickupMetadata -> {
                    composerImpl.M(-819129817)
                    TaxiFuturePickupLeg.render(metadata, modifier, composerImpl, 48)
                    composerImpl.V(false)
                }
                is BicycleMetadata -> {
                    composerImpl.M(-819049465)
                    BicycleLeg.render(metadata, modifier, composerImpl, 48)
                    composerImpl.V(false)
                }
                is BicycleRentalMetadata -> {
                    composerImpl.M(-818962975)
                    BicycleRentalLeg.render(metadata, modifier, composerImpl, 48)
                    composerImpl.V(false)
                }
                is CarMetadata -> {
                    composerImpl.M(-818875834)
                    CarLeg.render(metadata, modifier, composerImpl, 48)
                    composerImpl.V(false)
                }
                is WaitMetadata -> {
                    composerImpl.M(-818789406)
                    WalkLegs.renderWait(metadata, modifier, composerImpl, 48)
                    composerImpl.V(false)
                }
                is WalkMetadata -> {
                    composerImpl.M(-818695042)
                    WalkLegs.renderWalk(metadata, modifier, composerImpl, 48)
                    composerImpl.V(false)
                }
                is TaxiMetadata -> {
                    composerImpl.M(-818609110)
                    TaxiLeg.render(metadata, modifier, composerImpl, 48)
                    composerImpl.V(false)
                }
                is CarpoolMetadata -> {
                    composerImpl.M(-818531641)
                    CarpoolLeg.render(metadata, modifier, composerImpl, 48, 0)
                    composerImpl.V(false)
                }
                is ScooterMetadata -> {
                    composerImpl.M(-818455381)
                    ScooterLeg.render(metadata, modifier, composerImpl, 48)
                    composerImpl.V(false)
                }
                else -> {
                    // A TransitMetadata of any unlisted type lands here. This branch pairs M with
                    // V(false) and then throws NoWhenBranchMatchedException, so a new subtype
                    // needs its own branch above.
                    composerImpl.M(1636143850)
                    composerImpl.V(false)
                    throw NoWhenBranchMatchedException()
                }
            }
        } else {
            composerImpl.E()
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            scope.d = i0_2(metadata, changed, 6, modifier)
        }
    }

    @JvmStatic
    fun renderLegBadge(leg: LegPreviewItem, composer: m_2, changed: Int) {
        val composerImpl: o_2 = composer.h(594555053)
        val dirty = (if (composerImpl.L(leg)) 4 else 2) or changed
        if (composerImpl.p(dirty and 1, (dirty and 3) != 2)) {
            // The alert icon resource comes from ServiceAlertIcons.iconRes and is kept through x()
            // and q(), keyed on d(category.ordinal). A null category skips the lookup and leaves
            // alertIcon null.
            val category: ServiceAlertCategory? = leg.serviceAlertCategory
            var alertModifier: androidx.compose.ui.h_2? = null
            val alertIcon: Int?
            if (category == null) {
                composerImpl.M(-55346876)
                composerImpl.V(false)
                alertIcon = null
            } else {
                composerImpl.M(-55346875)
                val categoryChanged = composerImpl.d(category.ordinal)
                var icon = composerImpl.x()
                if (categoryChanged || icon === m_2.a_2.a) {
                    icon = ServiceAlertIcons.iconRes(category)
                    composerImpl.q(icon)
                }
                alertIcon = icon as Int?
                composerImpl.V(false)
            }
            if (alertIcon == null) {
                composerImpl.M(-55228673)
            } else {
                composerImpl.M(-55228672)
                alertModifier = BadgeModifiers.badge(s2.b_2.a(alertIcon, 0, composerImpl), composerImpl)
            }
            composerImpl.V(false)
            val baseModifier = androidx.compose.ui.h_2.a_2.a
            // With no alert, iconModifier falls back to baseModifier, so the icon gets only
            // q1_2.d(baseModifier, 25f) chained with l.
            val iconModifier = alertModifier ?: baseModifier
            val rowPolicy = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.a_2.a,
                androidx.compose.ui.d_2.a_2.k, composerImpl, 48)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap: y1_2 = composerImpl.Q()
            val materializedModifier = ComposedModifierKt.c(composerImpl, baseModifier)
            val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
            composerImpl.C()
            if (composerImpl.S) {
                composerImpl.D(factory)
            } else {
                composerImpl.o()
            }
            n2_2.d(composerImpl, rowPolicy, ComposeUiNode.Companion.f)
            n2_2.d(composerImpl, localMap, ComposeUiNode.Companion.e)
            n2_2.b(composerImpl, compositeKeyHash, ComposeUiNode.Companion.g)
            n2_2.c(composerImpl, ComposeUiNode.Companion.h)
            n2_2.d(composerImpl, materializedModifier, ComposeUiNode.Companion.d)
            Images.render(leg.icon.resolve(composerImpl), q1_2.d(baseModifier, 25f).l(iconModifier), null, composerImpl, 0, 12)
            val duration: Duration? = leg.duration
            // A null duration leaves the badge as the icon alone, with no q1_2.m(3f) call and no
            // text.
            if (duration == null) {
                composerImpl.M(-25661497)
                composerImpl.V(false)
            } else {
                composerImpl.M(-25661496)
                j1.t1_2.a(composerImpl, q1_2.m(baseModifier, 3f))
                // toLong(DurationUnit.MINUTES) drops the fraction, so 90 seconds shows 1 and 59
                // seconds shows 0.
                val minutes = duration.toLong(DurationUnit.MINUTES)
                // %d is formatted with the locale from LocaleUtils.getLocale for the current
                // Context, so the digits follow that locale. The text uses smallStyle and the
                // secondary text color.
                val text = String.format(
                    LocaleUtils.getLocale(composerImpl.N(AndroidCompositionLocals_androidKt.b) as Context), "%d", minutes)
                val style: b0_2 = (composerImpl.N(CytadexTypography.LocalTypography) as Typography).smallStyle
                g9_2.b(text, null, CytadexColors.secondaryTextColor(composerImpl.N(CytadexColors.LocalColors) as ColorPalette, composerImpl),
                    0L, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131066)
                composerImpl.V(false)
            }
            composerImpl.V(true)
        } else {
            composerImpl.E()
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            scope.d = z4_2(changed, 5, leg)
        }
    }

    @JvmStatic
    fun renderItineraryCard(onItineraryClick: (TripPlanItem) -> Unit,
            itinerary: TripPlanResultItem.ItineraryResultItem, composer: m_2, changed: Int) {
        val composerImpl: o_2 = composer.h(-1483162433)
        val dirty = (if (composerImpl.z(onItineraryClick)) 4 else 2) or changed or (if (composerImpl.L(itinerary)) 32 else 16)
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            // 0xe keeps the values 2, 4 and 8, and equals 4 when z returned true and changed added
            // no 2 or 8. 0x70 keeps 16, 32 and 64 and equals 32 when L returned true. Example:
            // changed 0, z true and L false give dirty 20, and 20 and 14 is 4, so the b_2 callback
            // is rebuilt and stored with q.
            val invalid = (dirty and 0xe) == 4 || (dirty and 0x70) == 32
            var onClick = composerImpl.x()
            if (invalid || onClick === m_2.a_2.a) {
                onClick = androidx.compose.foundation.text.contextmenu.internal.b_2(8, onItineraryClick, itinerary)
                composerImpl.q(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            TripTimeComposablesKt.tripTimeCard(onClick as Function0<Unit>, itinerary.header, itinerary.schedule, itinerary.footer,
                s2.d_2.a(R.string.voice_over_lineview_route_number_in_section,
                    arrayOf<Any?>(itinerary.indexInSection + 1, itinerary.sectionSize), composerImpl),
                a2.h_2.b(621232119, com.cytadex.feature.dordenex.digest.c_2(itinerary, 2), composerImpl), composerImpl, 196608,
                0)
        } else {
            composerImpl.E()
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            scope.d = androidx.compose.foundation.lazy.layout.e_2(onItineraryClick, itinerary, changed)
        }
    }
}
