/*
 * Hosts the accessibility preferences screen in a Hilt-injected activity whose analytics session
 * follows the activity lifecycle.
 */
package com.cytadex.feature.accessibility

import analytics.AnalyticsRecorderOwner
import android.os.Bundle
import androidx.activity.SystemBarStyle
import com.cytadex.core.analytics.extension.createAnalyticsRecorder
import dagger.hilt.android.AndroidEntryPoint
import app.analytics2.LifecycleAnalyticsSession
import app.hilt.ActivityContracts
import com.cytadex.core.analytics.model.AnalyticsFlowKey

/**
 * An activity for in app accessibility user preferences.
 */
@AndroidEntryPoint
internal class AccessibilityPreferencesActivity : Hilt_AccessibilityPreferencesActivity(),
    AnalyticsRecorderOwner {
    /**
     * The lambda always supplies USER_ACCESSIBILITY_PREF_ACTIVITY as this recorder's flow key.
     */
    override val analyticsRecorder: LifecycleAnalyticsSession = createAnalyticsRecorder { AnalyticsFlowKey.USER_ACCESSIBILITY_PREF_ACTIVITY }
    override val statusBarStyle: SystemBarStyle = ActivityContracts.defaultContract

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires super.onCreate to run before the screen content is set.
        super.onCreate(savedInstanceState)
        setCytadexContent { AccessibilityPreferencesScreen() }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
