/*
 * Gathers many unrelated callbacks into one class: each instance holds a target and a kind, and
 * each method casts target and its argument to the types its branch expects. Methods with several
 * uses switch on kind, and their else branch takes every unlisted value; the other methods ignore
 * kind. The kinds handled are 0, 2, 4 and 5 in invoke, 3 and 10 in onSuccess, 6 in onFailure and 9
 * in convert. A kind paired with a target of the wrong type fails with a ClassCastException only
 * when the callback fires.
 */
package app.callbacks4

import android.app.Activity
import android.hardware.camera2.CameraCharacteristics
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.analytics3.AnalyticsEvent
import app.collections3.Converter
import app.location.LocationProvider
import app.notifications.NotificationPermissionPrefs
import app.payment.api.WebInstructionResponse
import app.places.LocationController
import app.realtime.RealTimeUpdater
import app.registration.steps.RegistrationStepFragment
import app.ticketing.additions.TripAdditionsConverter
import app.util.Predicate
import app.webinstruction.WebInstructionClient
import app.webinstruction.WebInstructionFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.config.RemoteConfigManager
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.linedetail.ui.LineDetailController
import com.cytadex.app.reports.list.StopsReportsListActivity
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel
import com.cytadex.design.view.list.AbstractListItemView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.metroentities.MetroEntities
import com.cytadex.fentetix.FenteTixRideActivity
import com.cytadex.notifications.NotificationsPermissionActivity
import com.cytadex.payment.account.personalinfo.PaymentAccountEditDetailsActivity
import com.cytadex.payment.account.profile.PaymentAccountEditProfileActivity
import com.cytadex.payment.registration.AccountConnectInfo
import com.cytadex.payment.registration.steps.cc.WebInstruction
import com.cytadex.payment.registration.steps.input.InputSecondaryAction
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.cytadex.util.time.Time
import com.cytadex.util.time.TimeVehicleLocation
import com.cytadex.view.address.AddressInputView
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoResult

/** Shared callback object; [kind] selects which action a callback runs on [target]. */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Predicate<Any?>,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    f.a_2<Any?>,
    Converter<Any?, Any?>,
    Continuation<Any?, Any?>,
    b0.c_2<Any?, Any?>,
    j0.a_2<Any?>,
    AddressInputView.OnAddressChangeListener {

    /** Reports the notifications permission answer and counts the request. */
    override fun a(result: Any?) {
        // The casts run first, so a wrong target, or a result that is null or not a Boolean,
        // throws before anything is reported.
        val activity = target as NotificationsPermissionActivity
        val granted = result as Boolean
        val type = if (granted) {
            "allow_notifications_android_popup_clicked"
        } else {
            "deny_notifications_android_popup_clicked"
        }
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.set(AnalyticsAttributeKey.TYPE, type)
        activity.submit(builder.build())
        // The denial time is stored only when permission was refused; a grant leaves any earlier
        // stored value in place.
        if (!granted) {
            val deniedPrefs = activity.getSharedPreferences("notification_permission_manager", 0)
            NotificationPermissionPrefs.lastDeniedTime.set(deniedPrefs, System.currentTimeMillis())
        }
        val prefs = activity.getSharedPreferences("notification_permission_manager", 0)
        val requestCount = NotificationPermissionPrefs.requestCount
        val count = requestCount.get(prefs)
        // The counter saturates instead of wrapping: a stored 4 becomes 5, while Int.MAX_VALUE
        // stays Int.MAX_VALUE.
        requestCount.set(prefs, if (count < Int.MAX_VALUE) count + 1 else Int.MAX_VALUE)
        // Runs last, after the analytics event and both preference writes.
        activity.onPermissionRequestHandled()
    }

    /**
     * The input is ignored; every call wraps a new o0.l_2 built from target.a.h in a fresh adapter
     * future.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        val camera = (target as x.v_2.g_2).a.h
        return CallbackToFutureAdapter.a(o0.l_2(camera, 17))
    }

    override fun onAddressChange(isValid: Boolean) {
        val activity = target as PaymentAccountEditDetailsActivity
        // Every change, valid or not, refreshes the save button.
        activity.updateSaveButton()
    }

    override fun convert(value: Any?): Any? {
        when (kind) {
            9 -> {
                val updater = target as RealTimeUpdater
                // A time without a vehicle location passes through unchanged; otherwise the entry
                // stored in vehicleLocations under its vehicle id replaces it when the two differ.
                var time = value as Time
                val vehicleLocation = time.vehicleLocation
                if (vehicleLocation != null) {
                    // A vehicle id that is missing from the map yields null, which differs from
                    // the non-null current location, so the returned copy carries a null location.
                    val location = updater.vehicleLocations[vehicleLocation.vehicleId] as TimeVehicleLocation?
                    // Copy the time with the latest known location of its vehicle.
                    if (vehicleLocation != location) {
                        time = time.withVehicleLocation(location)
                    }
                }
                return time
            }
            else -> {
                // Every kind other than 9 lands here and treats value as a RalvaZoResult that the
                // target visitor converts.
                val visitor = target as TripAdditionsConverter.ProtocolVisitor
                return (value as RalvaZoResult).accept(visitor) as MVPurchaseItineraryRalvaZoResult
            }
        }
    }

    override fun get(): Any? {
        // Reads the FLASH_INFO_AVAILABLE camera characteristic through the target's a method; kind
        // is not consulted.
        val key = CameraCharacteristics.FLASH_INFO_AVAILABLE
        return (target as y.l_2).a(key)
    }

    /**
     * Kinds 0 and 2 return true after notifying the item and kinds 4 and 5 return false; every
     * other kind goes to the LocationController branch and also returns false.
     */
    override fun invoke(item: Any?): Boolean {
        when (kind) {
            0 -> {
                val action = target as InputSecondaryAction
                (item as InputActionsStep.Listener).onSecondaryAction(action)
                return true
            }
            2 -> {
                val info = target as AccountConnectInfo
                (item as RegistrationStepFragment).onAccountConnectInfo(info)
                return true
            }
            4 -> {
                val line = target as TransitLine
                (item as LineDetailController.Listener).onLineLoaded(line)
                return false
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val lines = target as List<TransitLine>
                (item as LineDetailController.Listener).onLinesLoaded(lines)
                return false
            }
            else -> {
                val descriptor = target as LocationDescriptor
                (item as LocationController.Listener).onLocationDescriptor(descriptor)
                return false
            }
        }
    }

    /**
     * Passes false to loading.j whenever the task completes, whether it succeeded or not, and
     * ignores kind.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as TodBookingOrderViewModel).loading.j(false)
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            // Kind 6 closes the ride activity and drops the exception; any other kind hands the
            // exception to the profile screen.
            6 -> {
                val activity: Activity = target as FenteTixRideActivity
                activity.finish()
            }
            else -> {
                val activity = target as PaymentAccountEditProfileActivity
                activity.onProfileUpdateFailure(e)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 3 forwards the target and a possibly null Boolean result to
            // RemoteConfigManager.b.
            3 -> RemoteConfigManager.b(target as RemoteConfigManager, result as Boolean?)
            10 -> {
                val activity = target as StopsReportsListActivity
                val entities = result as MetroEntities
                // The stop is looked up by the activity's stopId in the loaded entities, and its
                // name, image and code fill the header before the adapter is set.
                val stop: TransitStop = entities.getStop(activity.stopId)
                val view: AbstractListItemView = activity.findViewById<ListItemView>(R.id.reports_list_title)
                view.setTitle(stop.name)
                view.setIcon(stop.image)
                view.setSubtitle(stop.code)
                activity.setReportsAdapter(activity.createReportsAdapter())
            }
            else -> {
                val fragment = target as WebInstructionFragment
                val response = result as WebInstructionResponse
                val url = response.url
                val instruction: WebInstruction = response.instruction
                val headers = response.headers
                // When the fragment has no view, the response is dropped without touching the
                // WebView.
                if (fragment.view != null) {
                    // The client is installed before loadUrl, so this load already goes through
                    // the client built for the new instruction.
                    fragment.webView.setWebViewClient(WebInstructionClient(fragment, instruction))
                    fragment.webView.loadUrl(url, headers)
                }
            }
        }
    }

    /** Keeps a successful non-empty location task, otherwise falls back to the last known location. */
    override fun then(task: Task<Any?>): Any? {
        val provider = target as LocationProvider
        // A failed task, or a successful one with a null result, falls through, and the caller
        // then gets a new Task from lastLocation instead of the original task.
        if (task.isSuccessful && task.result != null) {
            return task
        }
        return provider.fusedLocationClient.lastLocation
    }
}
