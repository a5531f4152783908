package com.cytadex.core.components

import app.analytics4.AnalyticsEventLogger
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import app.hilt.ActivityContracts
import app.hilt.AppPermissionTracker
import app.hilt.CytadexContentHelper
import app.theme.CytadexTheme
import app.theme.CytadexThemeSpec

/**
 * Base activity that shows Compose content in the app theme with edge-to-edge system bars.
 */
abstract class CytadexComponentActivity : Hilt_CytadexComponentActivity() {

    private var lastNavigationBarStyle: SystemBarStyle? = null
    private var lastStatusBarStyle: SystemBarStyle? = null

    @Inject
    lateinit var analyticsMarketingManager: AnalyticsEventLogger

    @Inject
    lateinit var appPermissionTracker: AppPermissionTracker

    @Inject
    lateinit var isPremium: StateFlow<@JvmSuppressWildcards Boolean>

    @Inject
    lateinit var cytadexThemeSpec: CytadexThemeSpec

    /** Navigation bar style applied in [onCreate]; `null` keeps the default navigation bar style. */
    open val navigationBarStyle: SystemBarStyle? = null

    /** Status bar style applied in [onCreate]. */
    open val statusBarStyle: SystemBarStyle = ActivityContracts.defaultContract

    /** Forwards permission results to [appPermissionTracker]. */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Super is still called, so fragments and other listeners also get the result before the
        // tracker does.
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        appPermissionTracker.onPermissionResult(permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate, so edge-to-edge is in place before any content is set or
        // the window is first drawn.
        setEdgeToEdge(statusBarStyle, navigationBarStyle)
        super.onCreate(savedInstanceState)
    }

    /** Enables edge-to-edge with the default status bar style and the default navigation bar style. */
    fun setEdgeToEdge() {
        setEdgeToEdge(statusBarStyle = ActivityContracts.defaultContract, navigationBarStyle = null)
    }

    /** Enables edge-to-edge with the given [statusBarStyle] and the default navigation bar style. */
    fun setEdgeToEdge(statusBarStyle: SystemBarStyle) {
        setEdgeToEdge(statusBarStyle = statusBarStyle, navigationBarStyle = null)
    }

    /** Enables edge-to-edge with the given [statusBarStyle] and [navigationBarStyle]. */
    fun setEdgeToEdge(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle?) {
        // Skip when the styles did not change since the last call.
        if (lastStatusBarStyle === statusBarStyle && lastNavigationBarStyle === navigationBarStyle) return
        lastStatusBarStyle = statusBarStyle
        lastNavigationBarStyle = navigationBarStyle
        // A null navigation style uses the enableEdgeToEdge overload that keeps its own default
        // navigation bar.
        when (navigationBarStyle) {
            null -> enableEdgeToEdge(statusBarStyle)
            else -> enableEdgeToEdge(statusBarStyle, navigationBarStyle)
        }
    }

    /** Sets [content] as the activity's Compose content, wrapped in [CytadexTheme]. */
    fun setCytadexContent(content: @Composable () -> Unit) {
        // Premium state is collected inside the composition, so the theme recomposes whenever the
        // flow emits, only while the lifecycle is started.
        val wrapped = @Composable {
            val isPremium = isPremium.collectAsStateWithLifecycle()
            CytadexTheme(spec = cytadexThemeSpec, isPremium = isPremium.value) {
                CytadexContentHelper.renderActivityContent(this, content)
            }
        }
        setContent(content = wrapped)
    }
}
