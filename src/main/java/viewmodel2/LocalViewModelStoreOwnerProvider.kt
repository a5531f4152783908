package viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.p0_2
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.b1_2
import androidx.lifecycle.z0_2
import com.cytadex.ticketing.zalririx.journey.ZalririxJourneyValueProvider

val LocalViewModelStoreOwner = p0_2<z0_2?>(ZalririxJourneyValueProvider(22))

/**
 * Returns the [z0_2] provided by [LocalViewModelStoreOwner], or else the one attached to the current view.
 */
@Composable
fun currentViewModelStoreOwner(): z0_2? {
    // Uses the view's owner only when the composition provides none. The result can still be null.
    return LocalViewModelStoreOwner.current ?: run {
        val view = LocalView.current
        b1_2.a(view)
    }
}
