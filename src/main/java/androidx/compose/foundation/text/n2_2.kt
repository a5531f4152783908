/*
 * Acts as a composable body that takes a Composer and an Int of changed flags and always returns
 * Unit. The kind field chooses one of seven branches, and target holds the one object that branch
 * needs. Kinds 0, 1, 3 and 4 forward the target to another composable. Kinds 2, 5 and the fallback
 * first test the changed flags and call skipToGroupEnd when the test fails. Both fields are fixed
 * at construction, so an instance always runs the same branch.
 */
package androidx.compose.foundation.text

import android.app.Activity
import android.content.Context
import androidx.compose.material3.a8_2
import androidx.compose.material3.g9_2
import androidx.compose.material3.p8_2
import androidx.compose.material3.r4_2
import androidx.compose.material3.z7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.platform.LocalContext
import branding.SectionBrandingHeader
import buttons.MoovitButton
import buttonstyle.textButtonColors
import com.cytadex.app.home.homepage2.linechips.Chip2
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.passportparking.mobile.transit.jta.R
import content.ComposableContentLambda
import app.init.ServiceFactory
import app.compose.lambda.ComposableLambdas
import layout.Sizing
import layout.Wrapping
import mapdata.Polylines
import theme.LocalMoovitColors
import theme.LocalMoovitShapes
import app.theme.CytadexColors
import app.theme.CytadexShapes
import app.maps.compose.TripMap

// Several composable lambda bodies share this class; kind selects which one runs.
class n2_2 : Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 5 each have their own branch; any other value runs the fallback, which expects a
     * ComposableLambdaImpl.
     */
    @JvmField
    val kind: Int

    /**
     * Cast in invoke, without checks, to the type its branch expects, so a mismatched kind and
     * target throws ClassCastException on the first call.
     */
    @JvmField
    val target: Any?

    constructor(ignored: Int, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = target as TextLinkScope
                val composer = p1 as Composer
                // The incoming flags are cast but not passed on; the callee receives
                // updateChangedFlags(1) instead, as in kinds 1, 3 and 4.
                p2 as Int
                scope.a(composer, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val slot = target as r4_2
                val composer = p1 as Composer
                p2 as Int
                slot.a(composer, updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val chip = target as Chip2
                val composer = p1 as Composer
                val changed = p2 as Int
                // composer.p gets the lowest bit of changed and whether the two lowest bits differ
                // from 2: changed 2 gives (0, false), and changed 3 gives (1, true).
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    val context = composer.consume(LocalContext) as Context
                    // The when has no else, so these four subclasses must cover every Chip2. Three
                    // labels come from string resources through the LocalContext Context, and a
                    // transit type chip uses its transitType label.
                    val title: String = when (chip) {
                        is Chip2.AllLinesChip -> context.getString(R.string.line_all_label)
                        is Chip2.TransitTypeChip -> chip.transitType.label
                        is Chip2.DordeNexChip -> context.getString(R.string.line_alert_tab_title)
                        is Chip2.EmptyChip -> context.getString(R.string.line_favorites_label)
                    }
                    g9_2.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val header = target as TripPlanResultItem.SectionBrandingHeaderResultItem
                val composer = p1 as Composer
                p2 as Int
                SectionBrandingHeader(header, composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val polylines = target as Polylines
                val composer = p1 as Composer
                p2 as Int
                TripMap.PolylineContent(polylines, composer, updateChangedFlags(1))
                return Unit
            }
            5 -> {
                val activity = target as Activity
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    val colorsLocal = LocalMoovitColors
                    // Both colors start from onSurfaceDark; the second one is that color passed
                    // with 0.3f through b0_2.b.
                    val cytadexButtonColors = textButtonColors(
                        (composer.consume(colorsLocal) as CytadexColors).onSurfaceDark,
                        b0_2.b((composer.consume(colorsLocal) as CytadexColors).onSurfaceDark, 0.3f),
                        composer,
                        1
                    )
                    // Caches the click callback in the composition. A new ServiceFactory(activity,
                    // 3) is stored only when composer.z(activity) is true or the slot is still
                    // Composer.Empty; otherwise MoovitButton keeps receiving the same Function0.
                    val activityChanged = composer.z(activity)
                    var rememberedValue = composer.rememberedValue()
                    if (activityChanged || rememberedValue == Composer.Empty) {
                        rememberedValue = ServiceFactory(activity, 3)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    MoovitButton(cytadexButtonColors, null, rememberedValue as Function0<Unit>, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val content = target as ComposableLambdaImpl
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    composer.consume(LocalMoovitShapes) as CytadexShapes
                    val shape = (composer.consume(a8_2.a) as z7_2).e
                    // The captured lambda is wrapped in ComposableContentLambda(content, 1) and
                    // registered with the composer before it is passed to p8_2.a. It goes in along
                    // with the e shape from a8_2.a and a wrap-content modifier sized 24.
                    p8_2.a(
                        Sizing.withSize(Wrapping.wrapContent(Modifier, null, 3), 24),
                        shape,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableLambdas.composableLambda(1628505590, ComposableContentLambda(content, 1), composer),
                        composer,
                        12582918,
                        124
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
