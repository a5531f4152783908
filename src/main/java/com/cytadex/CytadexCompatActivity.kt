/*
 * Tracks whether the activity is started or resumed, and routes location-related results to
 * LocationProvider2.get(this). Activity results with codes 105 and 100, permission results with
 * code 104, and clicks or cancels on the dialog tagged LOCATION_PERMISSIONS_RATIONAL_FRAGMENT all
 * go to that provider. Activity results with other codes fall through to the superclass. The Up
 * button acts as Back when no parent activity intent exists.
 */
package com.cytadex

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.cytadex.location.LocationProvider2
import dialog.AlertDialogFactory

abstract class CytadexCompatActivity : CytadexBaseComponentActivity(), AlertDialogFactory.ShuttleDialogListener {
    /**
     * Set to true after super.onResume and to false after super.onPause, so code running inside
     * those super calls still sees the old value.
     */
    private var isResumedFlag: Boolean = false
    /**
     * Follows the same pattern with onStart and onStop: it changes only after the superclass call
     * returns.
     */
    private var isStartedFlag: Boolean = false

    final override fun isActivityResumed(): Boolean = isResumedFlag

    final override fun isStarted(): Boolean = isStartedFlag

    /**
     * Code 105 is the return from the permission settings screen and 100 is the location settings
     * resolution; neither of these reaches the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Back from the permission settings screen
            105 -> {
                @Suppress("DEPRECATION")
                LocationProvider2.get(this).onPermissionSettingsResult(this)
            }
            // Back from the location settings resolution
            100 -> @Suppress("DEPRECATION")
            LocationProvider2.get(this).onLocationSettingsResolutionResult(this, resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns true for every tag, including tags it does not act on.
     */
    override fun onAlertDialogButtonClicked(tag: String?, buttonId: Int, args: Bundle): Boolean {
        if ("LOCATION_PERMISSIONS_RATIONAL_FRAGMENT" == tag) {
            @Suppress("DEPRECATION")
            LocationProvider2.get(this@CytadexCompatActivity)
                    .onRequestPrePermissionResult(this@CytadexCompatActivity, buttonId)
        }
        return true
    }

    /**
     * A cancelled rationale dialog is reported as BUTTON_NEGATIVE, so cancelling counts the same
     * as declining.
     */
    override fun onAlertDialogCancelled(tag: String?, args: Bundle) {
        if ("LOCATION_PERMISSIONS_RATIONAL_FRAGMENT" == tag) {
            @Suppress("DEPRECATION")
            LocationProvider2.get(this@CytadexCompatActivity)
                    .onRequestPrePermissionResult(this@CytadexCompatActivity, DialogInterface.BUTTON_NEGATIVE)
        }
    }

    override fun onAlertDialogDismissed(tag: String?, args: Bundle) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // With no parent activity intent, Up behaves like Back and the event is consumed;
            // otherwise the superclass handles it.
            android.R.id.home -> if (supportParentActivityIntent == null) {
                onBackPressed()
                true
            } else super.onOptionsItemSelected(item)
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        isResumedFlag = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The superclass always sees the result; for code 104 the permission tracker is updated
        // before LocationProvider2 is told.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location permission request
        if (requestCode == 104) {
            appPermissionTracker.onPermissionResult(permissions, grantResults)
            @Suppress("DEPRECATION")
            LocationProvider2.get(this).onRequestPermissionResult(this, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        isResumedFlag = true
    }

    override fun onStart() {
        super.onStart()
        isStartedFlag = true
    }

    override fun onStop() {
        super.onStop()
        isStartedFlag = false
    }
}
