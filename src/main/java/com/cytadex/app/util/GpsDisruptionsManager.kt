/*
 * Once the app comes to the foreground, this checks whether the device lies inside a configured
 * GPS-disruption area but outside the current metro's boundary. If it does, it tracks a marketing
 * event. Building the manager registers it with the process lifecycle. onStart then launches a
 * coroutine that takes the current location, or waits for one fix through OneShotLocationListener.
 * It loads the configuration and metro context from the app data manager and runs the static
 * containment checks. The suspend wrappers turn any exception into false.
 */
package com.cytadex.app.util

import android.content.Context
import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.InitOnceHolder
import app.marketing.MarketingEvent
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.extension.appDataManager
import com.cytadex.extension.currentLocation
import com.cytadex.location.LocationProvider2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import converters2.AppConfigKeys
import app.core.MetroContext
import config.AppConfiguration
import logging.Logger2

class GpsDisruptionsManager(application: CytadexAppApplication) : DefaultLifecycleObserver {

    private val context: Context = application
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later onStart calls can
     * still launch.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        // Registering here means that building the manager is enough to start checks on each
        // process onStart.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    companion object {
        private const val LOGGER_TAG = "GpsDisruptionsManager"

        @JvmField
        val FACTORY = Factory()

        @JvmStatic
        fun isInGpsDisruptionArea(
            location: Location?,
            configuration: AppConfiguration,
            metroContext: MetroContext
        ): Boolean {
            val gpsDisruptionArea = configuration[AppConfigKeys.GPS_DISRUPTION_AREA]
            // A missing location or an unset config key both mean no disruption.
            if (location == null || gpsDisruptionArea == null) {
                return false
            }
            val polylon = Polylon.decode(-1.0f, gpsDisruptionArea)
            // Being inside the metro overrides the area. A point inside both the metro boundary
            // and the polygon gives false. A point inside the polygon and outside the metro gives
            // true.
            val isGpsDisruption = !isWithinMetro(location, metroContext) && polylon.contains(
                LatLonE6.fromLocation(location)
            )

            Logger2.log(LOGGER_TAG, "isGpsDisruption = $isGpsDisruption")
            return isGpsDisruption
        }

        @JvmStatic
        fun isWithinMetro(location: Location, metroContext: MetroContext): Boolean {
            val polygon = metroContext.metroInfo.boundary
            return polygon.contains(LatLonE6.fromLocation(location))
        }
    }

    private suspend fun isGpsDisruption(location: Location): Boolean {
        return try {
            val appDataManager = context.appDataManager
            // awaitPart suspends until the part is available. Any failure here is logged and gives
            // false, so no event is tracked.
            val configuration: AppConfiguration = appDataManager.awaitPart("CONFIGURATION")
            val metroContext: MetroContext = appDataManager.awaitPart("METRO_CONTEXT")
            isInGpsDisruptionArea(location, configuration, metroContext)
        } catch (e: Exception) {
            Logger2.logError(LOGGER_TAG, e, "Couldn't calculate GPS disruption")
            false
        }
    }

    suspend fun isLocationWithinMetro(location: Location): Boolean {
        return try {
            val appDataManager = context.appDataManager
            val metroContext: MetroContext = appDataManager.awaitPart("METRO_CONTEXT")
            isWithinMetro(location, metroContext)
        } catch (e: Exception) {
            Logger2.logError(LOGGER_TAG, e, "Couldn't check location within metro")
            false
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        scope.launch {
            // With no cached location, the coroutine suspends until the listener resumes it with
            // the first non-null fix. If no fix ever arrives, the check never runs.
            val location = context.currentLocation ?: suspendCoroutine {
                LocationProvider2.get(context)
                    .getPermissionAwareHighAccuracyFrequentUpdates().run {
                        // Inside run, this is the location source, which is handed to the listener
                        // so it can unregister itself.
                        requestUpdates(OneShotLocationListener(this, it))
                    }
            }
            if (isGpsDisruption(location)) {
                // The event is tracked on every onStart that finds a disruption, not only once.
                MarketingEvent.Builder("gps_disruption_se").track(context)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Builds the manager from the application for InitOnceHolder.
     */
    class Factory : InitOnceHolder<CytadexAppApplication, GpsDisruptionsManager>() {
        override fun create(arg: CytadexAppApplication) = GpsDisruptionsManager(arg)
    }

}
