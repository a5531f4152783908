/*
 * Stores the minimum supported version across launches and decides from it whether the app must be
 * blocked. onConfigurationLoaded runs off the main thread and stores the configured minimum only
 * when it is newer than the running version, clearing it otherwise. It then switches to the main
 * thread and sends the current activity to UpgradeActivity if an upgrade is now required.
 * isUpgradeRequired reads the stored value back and compares it with the running version, and both
 * UpgradeActivity and maybeShowBlockVersionIntent rely on it.
 */
package com.cytadex.upgrade

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import androidx.core.content.edit
import app.util.VersionInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import app.prefs.PackageSectionTypes
import com.cytadex.extension.getPreferences
import config.AppConfiguration
import config.ConfigKeys
import log.Logger2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

object UpgradeManager {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later configuration
     * loads, and LoggingExceptionHandler logs those failures.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + LoggingExceptionHandler())

    private val minSupportedVersionKey = PackageSectionTypes.StringKey("minimal_supported_version", null)

    /**
     * Check if new version is mandatory.
     * Should be called after [onConfigurationLoaded] was called at least once.
     */
    fun isUpgradeRequired(context: Context): Boolean {
        // Same preference name as the one written in onConfigurationLoaded; the two must match.
        val upgradePrefs = context.getPreferences("com.cytadex.upgrade_manager")

        // A missing or unparseable stored value means no upgrade is required.
        val minSupportedVersion = minSupportedVersionKey.read(upgradePrefs)?.let {
            VersionInfo.VersionInfoParser.parse(it)
        } ?: return false

        val appConfig = AppLocator.get(context, CytadexApplication::class.java).appConfig

        val currentVersion = VersionInfo.VersionInfoParser.parse(appConfig.versionName)

        // An unparseable running version also gives false; for example, running 2.3.0 with a
        // stored 2.4.0 gives true.
        return currentVersion != null && currentVersion < minSupportedVersion
    }

    /**
     * Save new minimal supported version from configuration.
     */
    fun onConfigurationLoaded(app: CytadexApplication<*, *, *>, conf: AppConfiguration) {
        scope.launch {
            val appConfig = AppLocator.get(app, CytadexApplication::class.java).appConfig

            // If the running version cannot be parsed, minSupportedVersion is null and the stored
            // value is removed; running 2.3.0 keeps a configured 2.4.0 but drops 2.3.0 or 2.2.0.
            val currentVersion = VersionInfo.VersionInfoParser.parse(appConfig.versionName)
            // Keep the configured version string only when it is newer than the running version
            val minSupportedVersion = currentVersion?.let { current ->
                conf.getString(ConfigKeys.MINIMAL_SUPPORTED_VERSION)
                    ?.takeIf { VersionInfo.VersionInfoParser.parse(it)?.let { minVersion -> current < minVersion } == true }
            }

            val upgradePrefs = app.getPreferences("com.cytadex.upgrade_manager")
            // Clearing on null means a configuration that lowers or drops the minimum unblocks the
            // app at the next check.
            if (minSupportedVersion != null) {
                minSupportedVersionKey.write(upgradePrefs, minSupportedVersion)
            } else {
                upgradePrefs.edit {
                    minSupportedVersionKey.remove(this)
                }
            }

            Logger2.info("UpgradeManager", "onConfigurationLoaded: minVersion=$minSupportedVersion")

            // Starting activities needs the main thread, and the current activity is redirected
            // only when isUpgradeRequired now returns true for it.
            withContext(Dispatchers.Main) {
                app.currentActivityHolder.currentActivity
                    ?.maybeShowBlockVersionIntent()
                    ?.restartApp()
            }
        }
    }

    private fun Activity.maybeShowBlockVersionIntent(): Activity? {
        if (!isUpgradeRequired(this)) {
            return null
        }

        Logger2.info("UpgradeManager", "maybeShowBlockVersionIntent: restartApp=${localClassName}")

        return this
    }

    /**
     * Makes UpgradeActivity the root of a new task, clearing the current one, so Back cannot
     * return to the blocked screens.
     */
    private fun Activity.restartApp() {
        TaskStackBuilder.create(this).addNextIntent(Intent(this, UpgradeActivity::class.java))
            .startActivities()
    }

    /**
     * Logs any uncaught exception from the scope's coroutines with a null message.
     */
    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.error("UpgradeManager", exception, null)
        }
    }
}
