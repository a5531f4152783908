/*
 * Base for fragments with a layout. It returns Compose views themed by the premium flag and
 * wrapped in analytics composition locals. It also routes permission results into the shared
 * AppPermissionTracker. The lateinit fields must be set before the view composes or a permission
 * result arrives; reading one earlier throws.
 */
package app.hilt

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics4.AnalyticsEventLogger
import app.theme.CytadexThemeSpec
import app.theme.CytadexTheme
import kotlinx.coroutines.flow.StateFlow

abstract class BaseCytadexFragment : HiltFragmentWithLayout() {

    lateinit var cytadexThemeSpec: CytadexThemeSpec
    lateinit var isPremium: StateFlow<Boolean>
    lateinit var appPermissionTracker: AppPermissionTracker
    lateinit var analyticsMarketingManager: AnalyticsEventLogger

    fun cytadexContent(cytadexContent: @Composable () -> Unit): ComposeView {
        val composeView = ComposeView(requireContext())
        // The composition lives until the view tree's lifecycle owner is destroyed, so detaching
        // and reattaching the view keeps its state.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Lifecycle-aware collection pauses below STARTED; theme recomposition follows each
            // premium flag change.
            val premiumState = isPremium.collectAsStateWithLifecycle()
            CytadexTheme(cytadexThemeSpec, isPremium = premiumState.value) {
                // The plain composable lambda is passed directly, without the cast the activity
                // base applies.
                CytadexContentHelper.renderFragmentContent(this, cytadexContent)
            }
        }
        return composeView
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The tracker is updated after the framework handles the result, keeping every permission
        // flow in step with grantResults.
        appPermissionTracker.onPermissionResult(permissions, grantResults)
    }
}
