/*
 * Implements a four-argument callback whose behaviour depends on type. Type 0 resolves a font
 * family, weight, style and synthesis into an Android Typeface through the CarpoolCar in content.
 * Types 1 and 2 hand a string to g9_2.b along with the composer passed as p3. Any other type draws
 * a TaxiPopupConfig image with renderImage inside the given padding. content must be the class the
 * chosen branch casts to, and each argument is cast to a fixed type, so a mismatch throws
 * ClassCastException. Branch 0 returns the Typeface and all others return Unit.
 */
package app.ui.misc

import android.graphics.Typeface
import androidx.compose.foundation.pager.f0_2
import androidx.compose.material3.g9_2
import app.compose2.renderImage
import app.ui2.ButtonSpec
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig
import com.cytadex.feature.tripplan.model.TripPlanDay
import dialogs.ActionButtons
import fonts.FontFamily
import fonts.FontStyle
import fonts.FontSynthesis
import fonts.FontWeight
import fonts.TypefaceResult
import functions.QuadFunction
import immutable.ImmutableList
import layout.PaddingModifiers
import layout.PaddingValues
import layout.RowScope
import layout.SizeModifiers
import textstyle.TextAlign

class ComposeLambda(
    @JvmField val content: Any,
    @JvmField val type: Int,
    ) : QuadFunction {
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        return when(type){
            0 ->  {
                val car = content as CarpoolCar
                val font = (p1 as FontFamily)
                val fontWeight = p2 as FontWeight
                val fontStyle = p3 as FontStyle
                val fontSynthesis = p4 as FontSynthesis
                val result = car.fontFamilyResolver.resolve(font, fontWeight, fontStyle.value, fontSynthesis.value)
                val typeface: Typeface
                // A result that is not TypefaceResult.Immutable is wrapped in a new
                // TypefaceTracker that also takes the car's current tracker, and the car keeps the
                // new one, so each such call lengthens the chain; an Immutable result supplies its
                // value directly.
                if (result !is TypefaceResult.Immutable) {
                    val tracker = TypefaceTracker(result, car.typefaceTracker)
                    car.typefaceTracker = tracker
                    typeface = tracker.typeface as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                typeface
            }
            1 ->{
                val description = content as String
                val modifier = p1 as RowScope
                val buttonSpec = p2 as ButtonSpec
                val composer = p3 as androidx.compose.runtime.m_2
                val changed = p4 as Int

                // composer.p receives the low bit of changed and whether bits 0x81 differ from
                // 128, so changed 128 gives false and 129 gives true; when p returns false,
                // composer.E is called instead.
                if (composer.p(changed and 1, (changed and 0x81) != 128)) {
                    g9_2.b(description, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else composer.E()
                Unit
            }
            2 -> {
                val descriptionList = content as ImmutableList<TripPlanDay>
                val stateModifier = p1 as f0_2
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.m_2
                // p4 is only cast, so it must still be an Int even though its value is not read;
                // index must lie within descriptionList.
                p4 as Int
                g9_2.b(
                    descriptionList[index].text,
                    SizeModifiers.fillMaxWidth(androidx.compose.ui.h_2.a_2.a, 1.0f),
                    0L, 0L, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 261116
                )
                Unit
            }
            else->{
                val popupConfig = content as TaxiPopupConfig
                val buttonStyle = p1 as ActionButtons
                val padding = p2 as PaddingValues
                val state = p3 as androidx.compose.runtime.m_2
                var changed = p4 as Int
                // Only when bits 0x30 of changed are clear is 32 or 16 added, chosen by
                // state.L(padding). With changed 128 the result is 160 or 144, and the check below
                // passes for 160 but not for 144, which leads to state.E().
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (state.L(padding)) 32 else 16)
                }
                if (state.p(changed and 1, (changed and 0x91) != 144)) {
                    renderImage(
                        popupConfig.image,
                        PaddingModifiers.padding(androidx.compose.ui.h_2.a_2.a, padding),
                        androidx.compose.ui.layout.f_2.a_2.d,
                        null,
                        null,
                        state,
                        24968,
                        8,
                    )
                } else state.E()
                Unit
            }
        }

    }

}
