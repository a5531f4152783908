/*
 * Object initialization runs property initializers and init blocks in source order, so the five
 * ComposableLambdaImpl constructions happen top to bottom on first access. The three made inside
 * init blocks are stored nowhere and no member can reach them.
 */
package app.compose

import androidx.compose.material3.c6_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.accessibility.AccessibilityTicketsContent
import com.cytadex.feature.settings.language.LanguageAlertLambda
import com.cytadex.feature.tripplan.ui.options.TripPlanIconButtonContent

/** Composable lambdas created once; only [firstLambda] and [secondLambda] are kept. */
object ComposableLambdas {
    @JvmField
    val firstLambda: ComposableLambdaImpl = ComposableLambdaImpl(false, 230551771, TripPlanIconButtonContent(1))

    init {
        ComposableLambdaImpl(false, 1712801127, androidx.compose.foundation.text.d_2(6))
        ComposableLambdaImpl(false, 850496966, AccessibilityTicketsContent(6))
    }

    @JvmField
    val secondLambda: ComposableLambdaImpl = ComposableLambdaImpl(false, 661697715, c6_2(7))

    init {
        ComposableLambdaImpl(false, -1736415517, LanguageAlertLambda(3))
    }
}
