package com.zalririx.sdk.internal.services.position

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import androidx.annotation.RequiresApi
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class GnssPositionProvider(positionListener: LocationStatusRegistration.PositionListener, private val handler: Handler) : LocationStatusRegistration(positionListener) {
  private var gnssCallback: GnssStatus.Callback? = null

  @RequiresApi(Build.VERSION_CODES.N)
  override fun startListening(locationManager: LocationManager) {
    val nextGnssCallback =
      object : GnssStatus.Callback() {
        // A started GNSS engine reports ENABLED without checking the individual providers.
        override fun onStarted() {
          notifyStatus(PositionProviderStatus.ENABLED)
        }

        override fun onStopped() {
          // Let's also try to get the current status of the
          // location-related providers
          // (GPS and Network Provider). With all this information
          // we can compute a more detailed value on how to resolve
          // the availability of the GNSS functionality.
          var gpsOn = false
          var networkOn = false

          // Each provider is queried in its own try so a failure on one still lets the other be
          // read; a failing query counts as off.
          try {
            gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
          } catch (e: Exception) {
            e.printStackTrace()
          }

          try {
            networkOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
          } catch (e: Exception) {
            e.printStackTrace()
          }

          // If both the GPS provider and the network provider are disabled,
          // we send the user to the configuration page (see if the user can turn on
          // the location by himself).
          if (gpsOn || networkOn) {
            notifyStatus(PositionProviderStatus.DISABLED)
          } else {
            notifyStatus(PositionProviderStatus.RESOLUTION_REQUIRED)
          }
        }
      }

    // Callbacks run on the given handler's thread; the callback is kept only after registration
    // succeeds so stop can unregister it.
    locationManager.registerGnssStatusCallback(nextGnssCallback, handler)
    gnssCallback = nextGnssCallback
  }

  @RequiresApi(Build.VERSION_CODES.N)
  override fun stopListening(locationManager: LocationManager) {
    // Safe to call before start or twice, since a null callback is skipped.
    gnssCallback?.let { locationManager.unregisterGnssStatusCallback(it) }
    gnssCallback = null
  }
}
