/*
 * Creates the app user during app-data loading by picking the first usable metro or location, then
 * runs post-login setup. The sources are tried in this order: the metroId field, a cached metro
 * id, a cached location, and finally a live location. A live location comes from the last known
 * fix, then a single update, then a geolocate web request. Every failure surfaces as
 * AppDataPartLoadFailedException carrying a FailureReason. Subclasses set metroId and
 * locationPermissionsAllowed before createTelmeFen runs, and cannot override createTelmeFen or
 * onInitialize.
 */
package telmefen

import app.analytics3.FirebaseUserProperties
import android.content.Context
import android.net.Uri
import android.telephony.TelephonyManager
import app.user.User as User2
import attribution.InstallAttributionMessage
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.app.braze.BrazeRecoveryManager
import com.cytadex.app.tracking.TrackingCondition
import com.cytadex.appdata.UserContextLoader
import com.cytadex.commons.appdata.AppDataPartLoadFailedException
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.request.ServerException
import com.cytadex.domain.user.CreateAppUserByLocationSyncUseCase
import com.cytadex.domain.user.CreateAppUserByMetroSyncUseCase
import com.cytadex.location.LocationProvider2
import com.cytadex.maintenance.MaintenanceManager
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.cytadex.user.LocaleInfo
import app.core.RequestHolder
import crash.CrashReporter
import app.locate.GoogleLocateRequest
import app.locate.GoogleLocateResponse
import kinesis.KinesisPrefs
import locale.LocaleSettings
import app.location.LocationCallback2 as LocationCallbacks
import locating.LocationSource
import logging.Logger2
import metro.MetroLocationCache
import app.referrer.ReferrerManager
import session.UserSession
import app.util.LocationUtils
import java.io.IOException
import java.util.concurrent.TimeUnit

abstract class TelmeFenLoaderBase : UserContextLoader() {
    /**
     * When set, this wins over every cache and location, and its value is passed to the metro use
     * case as a string.
     */
    var metroId: ServerId? = null
    /**
     * When true, a missing permission leads to the geolocate request instead of an immediate
     * failure.
     */
    var locationPermissionsAllowed: Boolean = false

    @Throws(AppDataPartLoadFailedException::class, ServerException::class)
    final override fun createTelmeFen(context: RequestContext): User2 {
        val appContext = context.context

        // If whichever use case runs returns null, the elvis throw after this expression fails the
        // load with UNSUPPORTED_METRO.
        val user = if (metroId != null) {
            CreateAppUserByMetroSyncUseCase.invoke(appContext, metroId!!.value.toString())
        } else {
            val metroLocationCache = MetroLocationCache.instance
            val cachedMetroId = metroLocationCache.getCachedMetroId()
            if (cachedMetroId != null) {
                CreateAppUserByMetroSyncUseCase.invoke(appContext, cachedMetroId.value.toString())
            } else {
                val cachedLocation = metroLocationCache.getCachedLocation()
                if (cachedLocation != null) {
                    // The cached latE6/lonE6 pair is rebuilt as a LatLonE6 for the location use
                    // case.
                    val locationCoordinate = com.cytadex.commons.geo.LatLonE6(cachedLocation.latE6, cachedLocation.lonE6)
                    CreateAppUserByLocationSyncUseCase.invoke(appContext, locationCoordinate)
                } else {
                    val hasLocationPermission = LocationUtils.hasLocationPermission(appContext)
                    // Example: allowed=false and permission=false throws
                    // LOCATION_PERMISSION_MISSING. Allowed=true and permission=false goes on to
                    // the geolocate request.
                    if (!locationPermissionsAllowed && !hasLocationPermission) {
                        throw AppDataPartLoadFailedException(FailureReason.LOCATION_PERMISSION_MISSING, null, null)
                    }
                    var coordinate: LatLonE6? = null
                    try {
                        if (!hasLocationPermission) {
                            Logger2.debug(TAG, "Using Google locate location due to lack of location permissions.")
                            // The geolocate request needs no device location, so it is the only
                            // source used without permission.
                            val request = GoogleLocateRequest(appContext, Uri.parse(GOOGLE_LOCATE_URL), true, GoogleLocateResponse::class.java, true)
                            coordinate = (request.executeSync() as GoogleLocateResponse).location
                        } else {
                            // Try to get location from last location request.
                            Logger2.debug(TAG, "Trying last known location")
                            val locationProvider2 = LocationProvider2.get(appContext)
                            // Tasks.await blocks until the last-location task finishes, so this
                            // method must be called off the main thread.
                            coordinate = LatLonE6.fromLocation(Tasks.await(locationProvider2.lowAccuracyRareUpdates.lastLocation))
                            if (coordinate != null) {
                                Logger2.debug(TAG, "Using last known location")
                            } else {
                                // Try to get single location update.
                                Logger2.debug(TAG, "Trying single update location")
                                // Used only when the last known fix gave no coordinate; it waits
                                // at most LOCATION_TIMEOUT_MS.
                                coordinate = requestSingleLocationUpdate(appContext, locationProvider2.lowAccuracyRareUpdates)
                                if (coordinate != null) {
                                    Logger2.debug(TAG, "Using location from single update")
                                } else {
                                    // Fallback to google locate service.
                                    Logger2.debug(TAG, "Trying Google locate request")
                                    val locateRequest = GoogleLocateRequest(appContext, Uri.parse(GOOGLE_LOCATE_URL), true, GoogleLocateResponse::class.java, true)
                                    coordinate = (locateRequest.executeSync() as GoogleLocateResponse).location
                                    if (coordinate != null) {
                                        Logger2.debug(TAG, "Using Google locate location")
                                    }
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        Logger2.error(TAG, exception, "Failed to obtain a location")
                        CrashReporter.getInstance().report(IOException("Failed to obtain a location", exception))
                        coordinate = null
                    }
                    if (coordinate == null) {
                        // Example: with permission granted but no fix, no update and no geolocate
                        // result, the reason is LOCATION_NOT_DETECTED. Without permission, the
                        // reason is LOCATION_PERMISSION_MISSING.
                        val reason = if (hasLocationPermission) FailureReason.LOCATION_NOT_DETECTED else FailureReason.LOCATION_PERMISSION_MISSING
                        throw AppDataPartLoadFailedException(reason, null, null)
                    }
                    CreateAppUserByLocationSyncUseCase.invoke(appContext, com.cytadex.commons.geo.LatLonE6(coordinate.latE6, coordinate.lonE6))
                }
            }
        } ?: throw AppDataPartLoadFailedException(FailureReason.UNSUPPORTED_METRO, null, null)

        return user
    }

    /**
     * Saves the current locale first, then notifies the analytics, maintenance, session and
     * messaging hooks in a fixed sequence.
     */
    final override fun onInitialize(context: Context, requestHolder: RequestHolder) {
        val localeInfo = LocaleInfo.fromContext(context)
        LocaleSettings.USER_LOCALE.save(context.getSharedPreferences("user_locale", Context.MODE_PRIVATE), localeInfo)
        KinesisPrefs.onKinesisReady(context, requestHolder)
        FirebaseUserProperties.setUserProperties(context, requestHolder)
        MaintenanceManager.refresh(context)
        UserSession.onUserLogin(context, requestHolder)
        BrazeRecoveryManager.onUserInfoChanged(context, restoreInAppMessages = false, force = false)
        // Without stored referrer info, setup ends here and no attribution message is sent.
        val referrerInfo = ReferrerManager.lastReferrerInfo ?: return
        Logger2.debug("ReferrerManager", "Sending installation attribution message for %s", referrerInfo.attributionId)
        // The safe cast leaves carrierName null when no telephony service is available.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val carrierName = tm?.networkOperatorName
        val message = InstallAttributionMessage(context, referrerInfo, carrierName)
        AppLocator.get(context, CytadexApplication::class.java).kinesisRecorderHolder.flush(listOf(message), true)
        // The install-referrer tracking condition is marked only after the attribution message has
        // been flushed.
        TrackingCondition.INSTALL_REFERRER.mark(context)
    }

    @Throws(Exception::class)
    fun requestSingleLocationUpdate(context: Context, locationProvider: LocationSource): LatLonE6? {
        val locationSettings = LocationProvider2.get(context).locationSettings

        // If either the permission or the location service is off, this returns null without
        // requesting updates.
        if (locationSettings.isLocationPermissionGranted() && locationSettings.isLocationServiceEnabled()) {
            val callback = LocationCallbacks.DefaultLocationCallback()
            locationProvider.requestLocationUpdates(callback)

            // Waits up to LOCATION_TIMEOUT_MS (3000 ms). It returns true if the callback opened
            // its condition in time, and false on timeout.
            val updated = callback.condition.block(LOCATION_TIMEOUT_MS)
            return if (updated) {
                LatLonE6.fromLocation(callback.result)
            } else {
                // Make sure the location updates are cleaned.
                locationProvider.removeLocationUpdates(callback)
                null
            }
        }

        return null
    }

    companion object {
        private const val TAG = "AbstractTelmeFenLoader"
        private const val GOOGLE_LOCATE_URL = "https://www.googleapis.com/geolocation/v1/geolocate"
        /**
         * Three seconds converted to 3000 milliseconds for ConditionVariable.block.
         */
        val LOCATION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(3)
    }
}
