/*
 * Composable lambda that shows the string resource textRes, colored by tripTimeColor for tripTime;
 * the text parameter of invoke is not read.
 */
package app.resources5

import androidx.compose.material3.z3_2
import androidx.compose.runtime.m_2
import com.cytadex.domain.arrivals.TripTime
import functions.ComposableFunction3
import strings.ResourceStrings

class TripTimeContent(val textRes: Int, val tripTime: TripTime) : ComposableFunction3<String, m_2, Int, Unit> {
    override fun invoke(text: String, composer: m_2, changed: Int) {
        // The draw runs only when composer.p accepts the changed flags; otherwise composer.E is
        // called instead.
        if (composer.p(changed and 1, changed and 17 != 16)) {
            z3_2.a(
                ResourceStrings.getString(textRes, 0, composer),
                null,
                null,
                TripTimeStyling.tripTimeColor(tripTime, composer),
                composer,
                56,
                4
            )
        } else {
            composer.E()
        }
    }
}
