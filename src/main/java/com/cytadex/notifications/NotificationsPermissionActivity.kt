/*
 * Asks the user to allow notifications. The permission result, any result from `activityLauncher`
 * and the dismiss button all end in `startNextActivityAndFinish`. That method starts the `Intent`
 * passed as the "activity_to_start_on_finish" extra, if there is one, and finishes. The permission
 * outcome is not checked, so the flow moves on whether the permission is granted or denied.
 */
package com.cytadex.notifications

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import annotations.NoAdsAnnotation
import com.cytadex.CytadexActivity
import com.cytadex.braze.InheritedMarker
import java.util.HashSet
import com.passportparking.mobile.transit.jta.R.layout as Layouts
import app.core.ViewIds

@InheritedMarker
@NoAdsAnnotation
class NotificationsPermissionActivity : CytadexActivity() {
    /**
     * Registered in a property initializer, so it is in place before the activity is started, as
     * `registerForActivityResult` requires.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        startNextActivityAndFinish()
    }

    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        startNextActivityAndFinish()
    }

    /**
     * The extra is re-read on each access. The class loader is set so that parcelable extras
     * inside the nested intent can be unmarshalled.
     */
    private val startActivityIntentOnFinish: Intent?
        get() = intent?.let { IntentCompat.getParcelableExtra(it, "activity_to_start_on_finish", Intent::class.java) }
            ?.also {
                it.setExtrasClassLoader(classLoader)
            }

    fun startNextActivityAndFinish() {
        startActivityIntentOnFinish?.let {
            startActivity(it)
        }

        finish()
    }

    override fun getAppDataPartDependencies(): Set<String> {
        val dependencies = super.getAppDataPartDependencies()
        (dependencies as HashSet<*>).clear()
        return dependencies
    }

    /**
     * The base implementation is not called.
     */
    override fun onAppCreated() {
        // Do nothing
    }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)

        setContentViewWithWindowInsets(Layouts.notifications_permission_activity)

        findViewById<View>(ViewIds.action_button).setOnClickListener {
            // `POST_NOTIFICATIONS` is a runtime permission on Android 13 and later.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        findViewById<View>(ViewIds.dismiss_button).setOnClickListener {
            startNextActivityAndFinish()
        }
    }
}
