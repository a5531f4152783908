/*
 * Base fragment that builds Compose views wrapped in the app theme and analytics locals, and
 * forwards permission results to the shared tracker. The premium flag drives the theme and is
 * collected while the view's lifecycle is active. All four lateinit properties must be assigned
 * before the composition first runs or a permission result arrives, otherwise reading them throws
 * UninitializedPropertyAccessException.
 */
package app.hilt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda as ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics4.AnalyticsEventLogger
import app.theme.CytadexThemeSpec
import app.theme.CytadexTheme
import kotlinx.coroutines.flow.StateFlow

abstract class BaseCytadexActivity : HiltFragment() {

    lateinit var isPremium: StateFlow<Boolean>
    lateinit var cytadexThemeSpec: CytadexThemeSpec
    lateinit var appPermissionTracker: AppPermissionTracker
    lateinit var analyticsMarketingManager: AnalyticsEventLogger

    fun cytadexContent(cytadexContent: @Composable () -> Unit): ComposeView {
        // renderBaseActivityContent accepts the ComposableLambda type, so the content is cast
        // before composition starts.
        val content = cytadexContent as ComposableLambdaImpl
        val composeView = ComposeView(requireContext())
        // Tears down the composition when the view tree's lifecycle owner is destroyed, not when
        // the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Collects only while the lifecycle is at least STARTED, and each change of the flag
            // recomposes the theme with the new value.
            val premiumState = isPremium.collectAsStateWithLifecycle()
            CytadexTheme(cytadexThemeSpec, isPremium = premiumState.value) {
                CytadexContentHelper.renderBaseActivityContent(this, content)
            }
        }
        return composeView
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // super runs first; then the tracker updates its per-permission flows, so collectors see
        // the new state.
        appPermissionTracker.onPermissionResult(permissions, grantResults)
    }
}
