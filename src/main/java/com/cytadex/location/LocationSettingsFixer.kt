package com.cytadex.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cytadex.CytadexBaseComponentActivity
import com.passportparking.mobile.transit.jta.R
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes sure the app may and can locate the device before an action that needs it: the location
 * permission (after a rationale with the builder's title and message), the background location
 * permission when asked for, and the device's location settings. The callback then gets the last
 * known location; when the user refuses, it tells why the action cannot go on.
 */
class LocationSettingsFixer private constructor(private val builder: Builder, private val callback: Callback) {

    class Builder(val activity: CytadexBaseComponentActivity) {
        var requestBackgroundLocation = false
        var showRationaleEvenIfNeverAsked = false
        var title: CharSequence? = null
        var message: CharSequence? = null

        fun launch(callback: Callback) = LocationSettingsFixer(this, callback).fixPermission()
    }

    abstract class Callback(val activity: CytadexBaseComponentActivity, @StringRes private val notPermittedMessage: Int) {

        abstract fun onSuccess(lastLocation: Location?)

        open fun onFailure() {
            Toast.makeText(activity, notPermittedMessage, Toast.LENGTH_LONG).show()
        }
    }

    private val activity = builder.activity

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun fixPermission() {
        if (FOREGROUND_PERMISSIONS.any { isGranted(it) }) {
            fixBackgroundPermission()
            return
        }
        if (builder.showRationaleEvenIfNeverAsked ||
            FOREGROUND_PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setPositiveButton(R.string.location_rational_positive_button) { _, _ -> requestForegroundPermission() }
                .setNegativeButton(R.string.location_rational_negative_button) { dialog, _ -> dialog.cancel() }
                .setOnCancelListener { callback.onFailure() }
                .show()
        } else {
            requestForegroundPermission()
        }
    }

    private fun requestForegroundPermission() {
        launch(ActivityResultContracts.RequestMultiplePermissions(), FOREGROUND_PERMISSIONS) { result ->
            if (result.values.any { it }) fixBackgroundPermission() else callback.onFailure()
        }
    }

    /**
     * Background location is asked for on its own after the foreground one, as Android 10 on
     * requires; without it the action still goes on while the app is in the foreground.
     */
    private fun fixBackgroundPermission() {
        if (!builder.requestBackgroundLocation || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            fixSettings()
            return
        }
        launch(ActivityResultContracts.RequestPermission(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) { fixSettings() }
    }

    /**
     * With the device location off, the location settings check of the provider gives the
     * resolution that asks the user to turn it on.
     */
    private fun fixSettings() {
        val provider = LocationProvider2.get(activity)
        if (provider.locationSettings.isLocationServiceEnabled()) {
            callback.onSuccess(provider.lastKnownLocation)
            return
        }
        provider.requestLocationSettings().addOnCompleteListener(activity) { task ->
            val resolution = if (task.isSuccessful) task.result.resolution else null
            if (resolution == null) {
                callback.onFailure()
                return@addOnCompleteListener
            }
            launch(ActivityResultContracts.StartIntentSenderForResult(),
                IntentSenderRequest.Builder(resolution.resolution).build()) { result ->
                if (result.resultCode == Activity.RESULT_OK) callback.onSuccess(provider.lastKnownLocation) else callback.onFailure()
            }
        }
    }

    private fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<I>
        launcher = activity.activityResultRegistry.register("location_settings_fixer_${KEYS.incrementAndGet()}", contract) {
            launcher.unregister()
            onResult(it)
        }
        launcher.launch(input)
    }

    private companion object {
        val FOREGROUND_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val KEYS = AtomicInteger()
    }
}
