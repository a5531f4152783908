/*
 * Appends a trip time to an annotated string builder as styled text, and picks the theme color for
 * a trip time's state. appendTripTime wraps the whole append in a caption style tinted by
 * tripTimeColor. It then chooses a format from the trip time's type: relative or absolute.
 * Canceled absolute times get a second, nested decoration. Each style index returned by f is
 * handed to e in a finally block, so the pairs stay matched even if appending throws. Afterwards
 * an AppendTripTimeRestart holding the same receiver and arguments is stored on the scope returned
 * by the composer's X.
 */
package app.resources5

import android.annotation.SuppressLint
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.text.n_2
import com.cytadex.app.theme.LocalCytadexColors
import com.cytadex.app.theme.LocalCytadexThemeDefault
import app.theme.CytadexColors
import app.theme.CytadexTypography
import com.cytadex.app.theme.emphasisLow
import com.cytadex.app.theme.getSurfaceTint
import com.cytadex.domain.arrivals.AbsoluteTripTime
import com.cytadex.domain.arrivals.RelativeTripTime
import com.cytadex.domain.arrivals.TripTime
import strings.StringResources
import textstyle.TextDecorations

object TripTimeStyling {

    @JvmStatic
    @SuppressLint("ComposableNaming")
    fun androidx.compose.ui.text.b_2.b_3.appendTripTime(
        tripTime: TripTime,
        withUnits: Boolean,
        composer: m_2,
        changed: Int,
    ) {
        val restartComposer: o_2 = composer.h(592094428)
        // Each input sets one of a bit pair: the receiver 4 or 2, tripTime 32 or 16, and withUnits
        // 256 or 128. The choice depends on the composer's z, L and b checks, and the result is
        // ORed with changed. Example: 4, 16, 128 and changed 0 give 148.
        val dirty = (if (restartComposer.z(this)) 4 else 2) or changed or
            (if (restartComposer.L(tripTime)) 32 else 16) or
            (if (restartComposer.b(withUnits)) 256 else 128)
        // 0x93 is 147, so 148 masks to 144, which is not 146, and the second argument is true.
        if (restartComposer.p(dirty and 1, dirty and 0x93 != 146)) {
            restartComposer.M(2067069038)
            // Caption style of the theme, tinted with the trip time's state color
            val styleIndex = f(
                n_2.a(
                    (restartComposer.N(LocalCytadexThemeDefault) as CytadexTypography).captionStrong.a,
                    tripTimeColor(tripTime, restartComposer),
                    65534
                )
            )
            try {
                when {
                    // isNow is tested first, so a relative time that is now shows
                    // minutes_span_passive_zero even when withUnits is true.
                    tripTime is RelativeTripTime && tripTime.isNow -> {
                        restartComposer.M(-1686496711)
                        c(StringResources.getString(restartComposer, TripTimeStrings.minutes_span_passive_zero))
                        restartComposer.V(false)
                    }
                    tripTime is RelativeTripTime && withUnits -> {
                        restartComposer.M(-1686492764)
                        restartComposer.V(false)
                        c(tripTime.formattedMinutesWithUnits)
                    }
                    // Relative times without units fall through to here and show formattedMinutes.
                    tripTime is RelativeTripTime -> {
                        restartComposer.M(-1686490245)
                        restartComposer.V(false)
                        c(tripTime.formattedMinutes)
                    }
                    // A canceled absolute time also gets TextDecorations.canceled. Its index is
                    // passed to e in the inner finally, before the outer caption style's index.
                    tripTime is AbsoluteTripTime && tripTime.state == TripTime.State.CANCELED -> {
                        restartComposer.M(-1686486771)
                        restartComposer.V(false)
                        val canceledIndex = f(
                            n_2(
                                0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                TextDecorations.canceled, null, 61439
                            )
                        )
                        try {
                            c(tripTime.formattedTime)
                        } finally {
                            e(canceledIndex)
                        }
                    }
                    tripTime is AbsoluteTripTime -> {
                        restartComposer.M(-1686481992)
                        restartComposer.V(false)
                        c(tripTime.formattedTime)
                    }
                    else -> {
                        // A TripTime that is neither relative nor absolute appends no text, but
                        // the caption style is still applied and removed.
                        restartComposer.M(-746108632)
                        restartComposer.V(false)
                    }
                }
            } finally {
                e(styleIndex)
            }
            restartComposer.V(false)
        } else {
            restartComposer.E()
        }
        val scope: h2_2? = restartComposer.X()
        if (scope != null) {
            // The original changed value is stored, not dirty.
            scope.d = AppendTripTimeRestart(this, tripTime, withUnits, changed)
        }
    }

    /**
     * STATIC, STATISTICAL and FREQUENCY use the surface tint. REAL_TIME and REAL_TIME_HIGH use
     * live, REAL_TIME_MEDIUM uses problem, and REAL_TIME_LOW and OUT_OF_SHAPE use critical.
     * REAL_TIME_DROPPED and CANCELED use the surface tint passed through emphasisLow. Every branch
     * encloses its lookup in a composer M and G pair.
     */
    @JvmStatic
    fun tripTimeColor(time: TripTime, composer: m_2): Long {
        return when (time.state) {
            TripTime.State.STATIC,
            TripTime.State.STATISTICAL,
            TripTime.State.FREQUENCY -> {
                composer.M(119508196)
                val color = getSurfaceTint(composer.N(LocalCytadexColors) as CytadexColors, composer)
                composer.G()
                color
            }
            TripTime.State.REAL_TIME,
            TripTime.State.REAL_TIME_HIGH -> {
                composer.M(119511167)
                val color = (composer.N(LocalCytadexColors) as CytadexColors).live
                composer.G()
                color
            }
            TripTime.State.REAL_TIME_MEDIUM -> {
                composer.M(119513154)
                val color = (composer.N(LocalCytadexColors) as CytadexColors).problem
                composer.G()
                color
            }
            TripTime.State.REAL_TIME_LOW,
            TripTime.State.OUT_OF_SHAPE -> {
                composer.M(119516131)
                val color = (composer.N(LocalCytadexColors) as CytadexColors).critical
                composer.G()
                color
            }
            TripTime.State.REAL_TIME_DROPPED,
            TripTime.State.CANCELED -> {
                composer.M(119519467)
                val color = emphasisLow(
                    getSurfaceTint(composer.N(LocalCytadexColors) as CytadexColors, composer),
                    composer
                )
                composer.G()
                color
            }
            else -> {
                composer.M(119504869)
                composer.G()
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
