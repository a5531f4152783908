/*
 * Renders the bicycle-rental part of a trip-plan leg from BicycleRentalMetadata.
 * ShowBikeMetaDataWithImage stacks the rental image above the bicycle distance caption in a
 * column. ShowBikeMetaData builds a column under the caller's modifier with up to two lines: a
 * formatted station-name line in the low-emphasis surface tint, and a plural available-bicycles
 * line in the primary color. Each line is left out when its value is missing. Both functions
 * compute dirty bits from changed, draw only when p allows it, and then store an object built from
 * their arguments in the d field of the scope that X returns.
 */
package app.ralrinex

import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.h_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.compose2.renderImageResource
import app.theme.LocalAppColors
import app.theme.emphasisLow
import app.theme.getSurfaceTint
import com.cytadex.feature.tripplan.IdResources
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import com.cytadex.feature.tripplan.model.BicycleRentalMetadata
import com.cytadex.feature.tripplan.ui.content.misc.DistanceText
import com.cytadex.feature.tripplan.ui.content.misc.StyledText
import com.cytadex.ui.gtfs.line.BikeMetaDataLambda
import s2.StringResources

object BikeMetaDataContent {

    /** Rental image above the bicycle caption, laid out in a column. */
    @JvmStatic
    fun ShowBikeMetaDataWithImage(metaData: BicycleRentalMetadata, composer: m_2, changed: Int) {
        val composerImpl = composer.h(606383173)
        // Only metaData contributes bits here: 4 when L(metaData) is true, otherwise 2, so changed
        // 0 with L false gives dirty 2 and the else branch runs E.
        val dirty = (if (composerImpl.L(metaData)) 4 else 2) or changed
        if (composerImpl.p(dirty and 1, (dirty and 3) != 2)) {
            val columnMeasurePolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c,
                    androidx.compose.ui.d_2.a_2.m, composerImpl, 0)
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
            renderImageResource(metaData.image, null, null, composerImpl, 0, 14)
            // The caption here is passed 0L as its color and no modifier, unlike the tinted
            // caption beside the bicycle icon.
            DistanceText(TripPlanStringResourceIds.tripplan_itinerary_journey_caption_bicycle, metaData.distanceText, null, 0L,
                    composerImpl, 0, 12)
            composerImpl.V(true)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // The stored object is built from changed, the constant 5 and metaData.
            scope.d = androidx.compose.runtime.r_2(changed, 5, metaData)
        }
    }

    /** Station name and number of available bicycles, each shown only when known. */
    @JvmStatic
    fun ShowBikeMetaData(metaData: BicycleRentalMetadata, modifier: h_2?, composer: m_2, changed: Int) {
        val composerImpl = composer.h(-1881519616)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.L(metaData)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.L(modifier)) 32 else 16)
        }
        // The second argument is false only when dirty and 0x13 equal 18. For example, changed 0
        // with L false for both metaData and modifier gives 2 or 16 = 18.
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            val columnMeasurePolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c,
                    androidx.compose.ui.d_2.a_2.m, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.Q()
            // Unlike the image column, this column composes the caller's modifier rather than
            // h_2.a_2.a, so what the caller passes applies to the column that holds both lines.
            val materializedModifier = ComposedModifierKt.c(composerImpl, modifier)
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
            val stationName = metaData.stationName
            if (stationName == null) {
                composerImpl.M(738084807)
            } else {
                composerImpl.M(738084808)
                // The station name is the only format argument of
                // suggest_routes_real_time_metadata_bicycle. The line uses the low-emphasis form
                // of the surface tint.
                StyledText(StringResources.getFormattedString(TripPlanStringResourceIds.suggest_routes_real_time_metadata_bicycle,
                        arrayOf<Any?>(stationName), composerImpl), null,
                        emphasisLow(getSurfaceTint(composerImpl.N(LocalAppColors), composerImpl), composerImpl), composerImpl, 0, 2)
            }
            composerImpl.V(false)
            var availableBicycles = metaData.availableBicycles
            // A negative count means the number is unknown
            if (availableBicycles == null || availableBicycles.toInt() < 0) {
                // Null and negative values both end in the null branch, so -1 shows no count line
                // at all, while 0 still shows a line.
                availableBicycles = null
            }
            if (availableBicycles == null) {
                composerImpl.M(738330761)
            } else {
                composerImpl.M(738330762)
                val formatArgs = arrayOfNulls<Any>(1)
                // count is used twice: it picks the plural form and fills the single format slot.
                // So 3 selects the form for 3 and also prints 3.
                val count = availableBicycles.toInt()
                val pluralsId = IdResources.available_bicycles
                formatArgs[0] = count
                StyledText(composerImpl.N(AndroidCompositionLocals_androidKt.c)
                        .getQuantityString(pluralsId, count, *formatArgs), null,
                        composerImpl.N(LocalAppColors).primary, composerImpl, 0, 2)
            }
            composerImpl.V(false)
            composerImpl.V(true)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // BikeMetaDataLambda receives the same metaData, modifier and changed that this call
            // received.
            scope.d = BikeMetaDataLambda(metaData, modifier, changed)
        }
    }
}
