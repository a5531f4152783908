/*
 * Routes to the accessibility preferences screen once the configuration data is ready, then closes
 * itself.
 */
package com.cytadex.app.accessibility

import android.content.Intent
import android.os.Bundle
import com.cytadex.app.CytadexAppActivity
import com.cytadex.feature.accessibility.AccessibilityPreferencesActivity
import converters2.AppConfigKeys
import config.AppConfiguration

class AccessibilityPreferencesProxyActivity: CytadexAppActivity() {
    /**
     * Adds the configuration part to the inherited dependencies so that getAppDataPart can return
     * it in onReady.
     */
    override fun getAppDataPartDependencies(): Set<String> {
        return super.getAppDataPartDependencies().apply { (this as HashSet<String>).add("CONFIGURATION") }
    }

    override fun onReady(savedInstanceState: Bundle?) {
        val appConfig: AppConfiguration = getAppDataPart("CONFIGURATION")
        val i = if (appConfig.get(AppConfigKeys.USE_NEW_ACCESSIBILITY_PREFERENCES)) {
            Intent(this, AccessibilityPreferencesActivity::class.java)
        } else {
            Intent(this, AccessibilityPreferencesActivity::class.java)
        }
        startActivity(i)
        // Finishing right after starting the target keeps this routing screen off the back stack.
        finish()
    }
}
