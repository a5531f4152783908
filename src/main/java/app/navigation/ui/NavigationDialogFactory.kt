/*
 * Starts live navigation for an itinerary in stages. First, LocationSettingsFixer asks for
 * location, including background location. Only on its success callback is a request context built
 * from the application. ItineraryNavigationRequest then runs on the IO executor to get a
 * navigable. On success, the navigation service is started with that navigable and the multi-leg
 * navigation screen is opened by its id. Request failures go to ErrorMessageFactory. The callback
 * is given the message resource for the case where location is not permitted.
 */
package app.navigation.ui

import android.location.Location
import android.os.Build
import app.bridge.ErrorMessageFactory
import app.util.ActivityLauncher
import app.util.CompatUtils
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.CytadexExecutors
import com.cytadex.app.navigation.MultiLegNavActivity
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.navigation.NavigationService
import com.cytadex.request.RequestContextProvider
import com.cytadex.app.CytadexAppApplication
import com.google.android.gms.tasks.Tasks
import app.navigation.protocol.ItineraryNavigationRequest
import com.passportparking.mobile.transit.jta.R

/**
 * Starts the live navigation of an itinerary.
 */
object NavigationDialogFactory {

    /**
     * Once location is on, the server turns the itinerary into the navigable that the navigation
     * service follows, and the navigation screen opens on it.
     */
    @JvmStatic
    fun show(activity: CytadexBaseComponentActivity, itinerary: Itinerary) {
        val builder = LocationSettingsFixer.Builder(activity)
        builder.requestBackgroundLocation = true
        builder.showRationaleEvenIfNeverAsked = true
        builder.title = activity.getText(R.string.location_rational_start_itinerary_navigation_title)
        // PackageManager.backgroundPermissionOptionLabel exists only from API 30 (R). On older
        // versions, the builder's default message is left in place.
        if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.R)) {
            builder.message = activity.getString(R.string.location_rational_start_itinerary_navigation_message_new,
                activity.packageManager.backgroundPermissionOptionLabel)
        }
        builder.launch(object : LocationSettingsFixer.Callback(
            activity, R.string.location_rational_start_itinerary_navigation_not_permitted_message) {
            override fun onSuccess(lastLocation: Location?) {
                // The last known location is not used. The request context comes from the
                // application, not from the activity.
                val requestContext = RequestContextProvider(CytadexAppApplication.getInstance()).requestContext
                // The request blocks an IO thread, not the main thread. Both listeners are bound
                // to the activity, and the Tasks API removes such listeners when the activity
                // stops. If the user leaves first, neither the service nor the screen starts and
                // no error is shown.
                Tasks.call(CytadexExecutors.IO) { ItineraryNavigationRequest(requestContext, itinerary).run().navigable }
                    .addOnSuccessListener(activity) { navigable ->
                        activity.startService(NavigationService.createStartIntent(activity, navigable))
                        // The screen finds the navigation the service just started through the
                        // shared navigableId.
                        ActivityLauncher.launch(activity, MultiLegNavActivity.createResumeIntent(activity, navigable.navigableId))
                    }
                    .addOnFailureListener(activity) { e -> ErrorMessageFactory.showError(activity, e) }
            }
        })
    }
}
