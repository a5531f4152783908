/*
 * Blocks use of the app behind a screen whose button opens the store listing, and on each resume
 * decides whether to leave or try an in-app update. onResume asks UpgradeManager whether the
 * running version is still below the stored minimum, and if not, it relaunches the home component
 * as a new task. Otherwise it queries Play for update info, and UpdateCompleteListener either
 * starts an immediate update flow through updateLauncher or falls back to showManualUpgradeDialog.
 * A failed or cancelled flow returns to updateLauncher, which also falls back to the manual
 * dialog.
 */
package com.cytadex.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import app.resources7.DrawableIds as DrawableRes
import app.core.LayoutResources
import app.core.StringIds
import app.core.ViewIds
import dialog.AlertDialogFactory
import log.Logger2
import util.ActivityLauncher
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.core.common.extension.applyInsetsPaddingWithFlag
import com.cytadex.design.view.AlertMessageView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Activity that blocks the application from use and asks to upgrade. On resume of activity, will check if app has been upgraded and will
 * restart the app if that's the case
 */
class UpgradeActivity : AppCompatActivity(LayoutResources.upgrade_activity) {
    private val upgradeCheckPending = AtomicBoolean(true)

    /**
     * Registered as a property so the launcher exists before the activity starts, as the result
     * API requires; any result code other than RESULT_OK, a user cancel included, leads to the
     * manual dialog.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            // Update flow returned error, show the user a manual upgrade dialog
            if (result.resultCode != Activity.RESULT_OK) {
                showManualUpgradeDialog()
            }
        }

    /**
     * TaskStackBuilder clears the current task when it starts the first intent, so this blocking
     * screen is not left under the restarted app.
     */
    private fun restartApp() {
        homeIntents().let {
            TaskStackBuilder.create(this).addNextIntent(it).startActivities()
        }
    }

    /**
     * Builds a launcher-style main intent for the component that the application config names as
     * home.
     */
    private fun homeIntents(): Intent {
        return Intent
            .makeMainActivity(AppLocator.get(this, CytadexApplication::class.java).appConfig.homeComponent)
    }

    private fun showManualUpgradeDialog() {
        // When the store intent resolves, the method returns without showing anything, so the
        // dialog is built only when no activity handles that intent.
        if (ActivityLauncher.canResolve(this, ActivityLauncher.storeIntent(packageName))) {
            return
        }

        // A confirmation dialog with one positive button that only informs, since no action is
        // attached to the button here.
        val builder = AlertDialogFactory.ConfirmationDialogBuilder(this)
        builder.setImage(DrawableRes.img_not_supported_version, true)
        builder.setTitle(StringIds.app_is_not_supported_please_download_cytadex_manually_title)
        builder.setMessage(StringIds.app_is_not_supported_please_download_cytadex_manually_message)
        builder.setPositiveButton(StringIds.ok)

        val dialog = builder.build()
        dialog.show(supportFragmentManager, "manual_upgrade")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view's positive button opens the store page for this package name.
        findViewById<AlertMessageView>(ViewIds.alert_message).run {
            applyInsetsPaddingWithFlag(false)
            setPositiveButtonClickListener {
                startActivity(ActivityLauncher.storeIntent(packageName))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the store or from a finished update with a
        // version that meets the minimum leaves this screen; this is also false when no minimum is
        // stored.
        if (!UpgradeManager.isUpgradeRequired(this)) {
            restartApp()
            return
        }

        // A new manager and a new update-info query are made on each resume.
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        // Check if update is available
        appUpdateManager.appUpdateInfo.addOnCompleteListener(UpdateCompleteListener(this, appUpdateManager))
    }

    /**
     * Holds the activity so the result can reach its launcher and its manual dialog.
     */
    private class UpdateCompleteListener(val self: UpgradeActivity, private val appUpdateManager: AppUpdateManager) : OnCompleteListener<AppUpdateInfo> {
        override fun onComplete(task: Task<AppUpdateInfo>) {
            if (task.isSuccessful) {
                val appUpdateInfo = task.result
                // An immediate flow starts when an update is available and the immediate type is
                // allowed, or when an update started earlier is still in progress, so that flow is
                // resumed.
                if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) ||
                    appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, self.updateLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                    return
                } else {
                    Logger2.error("UpgradeActivity", null as Throwable?, "UpgradeActivity isUpgradeAvailable=false")
                }
            } else {
                Logger2.error("UpgradeActivity", null as Throwable?, "UpgradeActivity checkUpdateAvailable has failed")
            }

            // Reached after a failed query and after any info that qualifies for no immediate
            // flow.
            self.showManualUpgradeDialog()
        }
    }
}
