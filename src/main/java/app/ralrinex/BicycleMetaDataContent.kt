/*
 * Draws the bicycle caption of a trip-plan leg from the distanceText of BicycleMetadata, in two
 * forms. ShowBikeMetaDataWithIcon builds a column with the ic_bicycle_24 painter above the
 * caption, both in the surface tint. ShowBikeMetaData draws the caption alone under the caller's
 * modifier. Each function builds dirty bits from changed and draws only when p allows it. Each
 * then stores an object built from its arguments in the d field of the scope that X returns, when
 * that scope is not null.
 */
package app.ralrinex

import androidx.compose.foundation.text.a0_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.h_2
import androidx.compose.ui.node.ComposeUiNode
import app.theme.LocalAppColors
import app.theme.getSurfaceTint
import com.cytadex.feature.tripplan.DrawableResources
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import com.cytadex.feature.tripplan.model.BicycleMetadata
import com.cytadex.feature.tripplan.ui.content.misc.DistanceText
import s2.PainterResources

object BicycleMetaDataContent {

    /** Bicycle icon above the bicycle caption, laid out in a column. */
    @JvmStatic
    fun ShowBikeMetaDataWithIcon(metaData: BicycleMetadata, composer: m_2, changed: Int) {
        val composerImpl = composer.h(-1615017775)
        // 4 is ORed into changed when L(metaData) is true, and 2 otherwise. With changed 0 and L
        // false, dirty is 2.
        val dirty = (if (composerImpl.L(metaData)) 4 else 2) or changed
        // The second argument is false only when the low two bits equal 2, as in the dirty of 2
        // traced above. When p returns false, the else branch runs E and nothing below is drawn.
        if (composerImpl.p(dirty and 1, (dirty and 3) != 2)) {
            val columnMeasurePolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c,
                    androidx.compose.ui.d_2.a_2.m, composerImpl, 0)
            // The node setup reads the hash of T, Q and a modifier composed from h_2.a_2.a. It
            // opens the node through C, then D or o depending on S, and hands each value to n2_2
            // with its own ComposeUiNode.Companion member.
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.Q()
            val materializedModifier = ComposedModifierKt.c(composerImpl, h_2.a_2.a)
            val factory = ComposeUiNode.Companion.b
            composerImpl.C()
            if (composerImpl.S) {
                composerImpl.D(factory)
            } else {
                composerImpl.o()
            }
            n2_2.d(composerImpl, columnMeasurePolicy, ComposeUiNode.Companion.f)
            n2_2.d(composerImpl, localMap, ComposeUiNode.Companion.e)
            n2_2.b(composerImpl, compositeKeyHash, ComposeUiNode.Companion.g)
            n2_2.c(composerImpl, ComposeUiNode.Companion.h)
            n2_2.d(composerImpl, materializedModifier, ComposeUiNode.Companion.d)
            val painter = PainterResources.painterResource(DrawableResources.ic_bicycle_24, 0, composerImpl)
            val colorsLocal = LocalAppColors
            // The icon and the caption both take getSurfaceTint of the LocalAppColors value, so
            // they share one color.
            z3_2.a(painter, null, null, getSurfaceTint(composerImpl.N(colorsLocal), composerImpl), composerImpl, 56, 4)
            DistanceText(TripPlanStringResourceIds.tripplan_itinerary_journey_caption_bicycle, metaData.distanceText, null,
                    getSurfaceTint(composerImpl.N(colorsLocal), composerImpl), composerImpl, 0, 4)
            composerImpl.V(true)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // The stored object is built from changed, the constant 10 and metaData.
            scope.d = androidx.compose.foundation.text.r_2(changed, 10, metaData)
        }
    }

    /** Bicycle caption only. */
    @JvmStatic
    fun ShowBikeMetaData(metaData: BicycleMetadata, modifier: h_2?, composer: m_2, changed: Int) {
        val composerImpl = composer.h(1307208508)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.L(metaData)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.L(modifier)) 32 else 16)
        }
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            // (dirty shl 3) and 0x380 moves the modifier bits from the 0x70 group into the 0x380
            // group, which lines up with modifier as the third argument of DistanceText; for
            // example, 32 becomes 256.
            DistanceText(TripPlanStringResourceIds.tripplan_itinerary_journey_caption_bicycle, metaData.distanceText, modifier, 0L,
                    composerImpl, (dirty shl 3) and 0x380, 8)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            scope.d = a0_2(metaData, changed, 3, modifier)
        }
    }
}
