/*
 * Acts as a pass-through: it picks a trip plan settings screen from a configuration flag, starts
 * it and finishes itself. It adds the configuration data part to its dependencies so that onReady
 * can read it.
 */
package com.cytadex.app.lanlelin

import android.content.Intent
import android.os.Bundle
import com.cytadex.app.CytadexAppActivity
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesActivity
import converters2.AppConfigKeys
import config.AppConfiguration

class TripPlanPreferencesProxyActivity : CytadexAppActivity() {

    override fun getAppDataPartDependencies(): Set<String> {
        val set = super.getAppDataPartDependencies()
        (set as HashSet<String>).add("CONFIGURATION")
        return set
    }

    // Opens the new preferences screen when enabled in the configuration,
    // otherwise the legacy options screen with this activity's extras.
    override fun onReady(bundle: Bundle?) {
        val configuration = getAppDataPart<AppConfiguration>("CONFIGURATION")

        val intent = if (configuration.getBoolean(AppConfigKeys.TRIP_PLAN_PREFERENCES_ENABLED)) {
            Intent(this, TripPlanPreferencesActivity::class.java)
        } else {
            Intent(this, TripPlanOptionsActivity::class.java).also {
                // Only the legacy screen gets the extras this activity received; the new screen
                // starts with none.
                it.putExtras(this.intent)
            }
        }
        startActivity(intent)
        // Finishing removes this proxy from the back stack, so Back skips it.
        finish()
    }
}
