/*
 * Packs a case number and two untyped arguments into one Function0, so one class can serve as many
 * two-argument callbacks. invoke() dispatches on the case to a private branch. That branch casts
 * both arguments to the types it expects, then forwards them to a static helper or runs an inline
 * action, such as reconciling map markers with a trip update or opening a terms-of-use link. The
 * arguments are fixed at construction, so every invoke() repeats the same call on the same
 * objects. Wrong argument types for a case fail with ClassCastException only when invoke() runs.
 */
package app.braze.supplier

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.braze.Braze
import com.braze.BrazeUser
import com.braze.enums.DataStoreKey
import com.braze.events.internal.t_2
import com.braze.managers.s0_2
import com.braze.managers.w0_2
import com.braze.models.push.BrazeNotificationPayload
import com.braze.storage.DataStoreProvider
import com.braze.storage.z0_2
import com.braze.support.BrazeImageUtils
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.cytadex.app.accessibility.AccessibilityBridgeImpl
import com.cytadex.app.actions.tripOnMap.TripOnMapStopAndLines
import com.cytadex.app.stoparrivals.StopArrivalsMapHelper
import com.cytadex.app.stoparrivals.TripsUpdateResult
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.common.extension.ContextExtensions
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import com.cytadex.util.time.TimeVehicleLocation

import com.cytadex.feature.ticketing.sms.SmsTicketsUiState

import app.analytics2.AnalyticsSession
import app.analytics2.EventListener2
import lineitems.LineItemInfo
import mapcollections.MapCollection
import mapcollections.MarkerCollection
import app.home.clicks.PaymentAccountManager
import app.drawableres.StringResources

import java.net.URL
import java.util.concurrent.TimeUnit

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Invoker that runs one of several fixed actions on two arguments, chosen by case number.
 *
 * @param case The case number to call.
 * @param arg0 The first input parameter.
 * @param arg1 The second input parameter.
 */
class BinaryCaseInvoker(
    @JvmField val case: Int,
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
) : Function0<Any?> {

    /**
     * Cases match exactly: 0 through 20 each have their own branch, and every other value,
     * negatives included, runs binary_else_, so a new branch needs its own number ahead of else.
     */
    override fun invoke(): Any? = when (case) {
        0 -> binary_0(arg0, arg1)
        1 -> binary_1(arg0, arg1)
        2 -> binary_2(arg0, arg1)
        3 -> binary_3(arg0, arg1)
        4 -> binary_4(arg0, arg1)
        5 -> binary_5(arg0, arg1)
        6 -> binary_6(arg0, arg1)
        7 -> binary_7(arg0, arg1)
        8 -> binary_8(arg0, arg1)
        9 -> binary_9(arg0, arg1)
        10 -> binary_10(arg0, arg1)
        11 -> binary_11(arg0, arg1)
        12 -> binary_12(arg0, arg1)
        13 -> binary_13(arg0, arg1)
        14 -> binary_14(arg0, arg1)
        15 -> binary_15(arg0, arg1)
        16 -> binary_16(arg0, arg1)
        17 -> binary_17(arg0, arg1)
        18 -> binary_18(arg0, arg1)
        19 -> binary_19(arg0, arg1)
        20 -> binary_20(arg0, arg1)
        else -> binary_else_(arg0, arg1)
    }

    /**
     * Casts the first argument to the trigger action and hands both to the static a, returning its
     * result unchanged; the second argument's type is checked only by its cast.
     */
    private fun binary_0(arg0: Any?, arg1: Any?): Any? {
        // com/braze/triggers/actions/g
        val triggerAction = arg0 as com.braze.triggers.actions.g_2
        return com.braze.triggers.actions.g_2.a(
            triggerAction,
            arg1 as com.braze.triggers.events.b_2,
        )
    }

    /**
     * Writes the supplier's result into the shared ObjectRef, so code holding the same ref reads
     * the new element once invoke returns; the supplier runs again on every invoke.
     */
    private fun binary_1(arg0: Any?, arg1: Any?): Any? {
        // kotlin/jvm/internal/Ref$ObjectRef
        val objectRef = arg0 as Ref.ObjectRef<Any?>
        objectRef.element = (arg1 as Function0<*>).invoke()
        return Unit
    }

    /**
     * Both arguments must be ObjectRef; their element types are not checked here.
     */
    private fun binary_2(arg0: Any?, arg1: Any?): Any? {
        // com/braze/communication/dust/h
        return com.braze.communication.dust.h_2.a(
            arg0 as Ref.ObjectRef<*>,
            arg1 as Ref.ObjectRef<*>,
        )
    }

    /**
     * Forwards the Uri and String to the listener's static g and returns what it returns.
     */
    private fun binary_3(arg0: Any?, arg1: Any?): Any? {
        // com/braze/ui/inappmessage/listeners/DefaultInAppMessageWebViewClientListener
        return DefaultInAppMessageWebViewClientListener.g(
            arg0 as Uri,
            arg1 as String,
        )
    }

    private fun binary_4(arg0: Any?, arg1: Any?): Any? {
        // com/zalririx/sdk/internal/services/beout/f
        val beOutService = arg0 as com.zalririx.sdk.internal.services.beout.f_2
        return com.zalririx.sdk.internal.services.beout.f_2.f(
            beOutService,
            arg1 as BeOutNotificationPayload,
        )
    }

    /**
     * Takes the context from the bridge and hands it, with the receiver, to requestAccountStatus;
     * this branch always returns Unit whatever the request does.
     */
    private fun binary_5(arg0: Any?, arg1: Any?): Any? {
        val accessibilityBridgeImpl = arg0 as AccessibilityBridgeImpl
        val receiver = arg1 as BroadcastReceiver
        PaymentAccountManager.requestAccountStatus(accessibilityBridgeImpl.context, receiver)
        return Unit
    }

    /**
     * Reconciles the map with a trip update. It first drops the highlighted shape, shape markers
     * and vehicle markers whose ids the update no longer lists, then adds or refreshes shapes and
     * vehicles for each stop arrival. Pruning must run first so the null lookups in shapeMarkers
     * and vehicleMarkers further down see only current entries.
     */
    private fun binary_6(arg0: Any?, arg1: Any?): Any? {
        // com/cytadex/app/stoparrivals/TripsUpdateResult
        val tripsUpdateResult = arg0 as TripsUpdateResult
        val mapHelper = arg1 as StopArrivalsMapHelper
        val mapFragment = mapHelper.mapFragment

        val vehicleTrips = tripsUpdateResult.shapeIdToSegments.keys
        val vehicles = tripsUpdateResult.vehicleIdToPosition.keys

        // With no highlighted shape the membership test uses null, but run on a null shape does
        // nothing, so only a highlighted shape missing from the update is removed and cleared.
        if (vehicleTrips.contains(mapHelper.highlightedShape?.d() as ServerId?).not()) {
            mapHelper.highlightedShape?.run {
                mapFragment.removeShape(this.b())
                mapHelper.highlightedShape = null
            }
        }

        // Removing through the iterator lets the map shrink while it is walked without a
        // ConcurrentModificationException.
        val tripsIterator = mapHelper.shapeMarkers.iterator()
        while (tripsIterator.hasNext()) {
            val (vehicleId, vehicleTrip) = tripsIterator.next()
            if (vehicleTrips.contains(vehicleId).not()) {
                tripsIterator.remove()
                mapFragment.removeMarker(vehicleTrip)
            }
        }

        // Same pruning for vehicle markers, checked against the update's vehicle ids instead of
        // its shape ids.
        val itemsIterator = mapHelper.vehicleMarkers.iterator()
        while (itemsIterator.hasNext()) {
            val (vehicleId, triple) = itemsIterator.next()
            if (vehicles.contains(vehicleId).not()) {
                itemsIterator.remove()
                mapFragment.removeItem(triple.f(), triple.e() as MapCollection)
            }
        }

        tripsUpdateResult.stopArrivals.forEach { stopArrival ->
            val stopTrip = stopArrival.arrival.shapeId
            // A shape is added only for a shape id not yet in shapeMarkers and not equal to the
            // highlighted shape's id; arrivals without a shape id skip this step.
            if (stopTrip != null && mapHelper.shapeMarkers[stopTrip] == null) {
                if (stopTrip != mapHelper.highlightedShape?.d() as ServerId?) {
                    mapHelper.addShape(stopArrival, stopTrip)
                }
            }
            stopArrival.arrival.vehicleLocation?.let { vehicleLocation ->
                val vehicleId = vehicleLocation.vehicleId
                val existingVehicle = mapHelper.vehicleMarkers[vehicleId]
                if (existingVehicle != null) {
                    // Ages are whole minutes truncated toward zero, so a reading 1 minute 59
                    // seconds old counts as 1; a timestamp ahead of the clock gives a negative
                    // age, which passes both under-limit tests.
                    val now = System.currentTimeMillis()
                    val timeInMin =
                        TimeUnit.MILLISECONDS.toMinutes(now - vehicleLocation.time)
                    val oldTimeInMin =
                        TimeUnit.MILLISECONDS.toMinutes(
                            now - (existingVehicle.d() as TimeVehicleLocation).time,
                        )
                    // Re-add the vehicle once its age crosses the 2 or 5 minute mark
                    if (timeInMin < 2 && oldTimeInMin >= 2 ||
                        timeInMin < 5 && oldTimeInMin >= 5
                    ) {
                        // For example, a stored reading 3 minutes old and a new one 1 minute old
                        // give ages 3 and 1, passing the 2 minute test, so the marker is rebuilt;
                        // ages 4 and 3 pass neither test and the marker only moves.
                        mapHelper.removeVehicle(vehicleId)
                        mapHelper.addVehicle(stopArrival, vehicleLocation)
                    } else {
                        // This branch animates the existing marker to the new position with the
                        // helper's animation settings and does not replace the vehicleMarkers
                        // entry.
                        mapFragment.moveMarker(
                            existingVehicle.e() as MarkerCollection,
                            existingVehicle.f(),
                            vehicleLocation.location,
                            mapHelper.animationConfig,
                        )
                    }
                } else {
                    // A vehicle id absent from vehicleMarkers after pruning gets a new marker.
                    mapHelper.addVehicle(stopArrival, vehicleLocation)
                }
            }
        }

        return Unit
    }

    /**
     * Opens the dialog URI inside this app with the terms-of-use URL and action label appended as
     * the query parameters url and t; Uri.Builder percent-encodes both values, and any query
     * already on the URI is kept with the new pairs after it.
     */
    private fun binary_7(arg0: Any?, arg1: Any?): Any? {
        val context = arg0 as Context
        val uiState = arg1 as SmsTicketsUiState
        val url = uiState.dialogUri
        val consumeText = context.getString(StringResources.ataf_terms_of_use_action)
        val termsOfUseUrl = context.getString(StringResources.terms_of_use_url)
        val urlUri = url.buildUpon()
            .appendQueryParameter("url", termsOfUseUrl)
            .appendQueryParameter("t", consumeText)
            .build()
        val intent = Intent(
            Intent.ACTION_VIEW,
            urlUri,
        )
        // Binding the intent to this app's package keeps ACTION_VIEW from resolving to a browser
        // or any other app's activity.
        intent.setPackage(context.packageName)
        ContextExtensions.startActivity(context, intent)
        return Unit
    }

    /**
     * Sends the edit-time dialog event with the negative button action type before the callback
     * runs, so the event is logged even when the callback throws.
     */
    private fun binary_8(arg0: Any?, arg1: Any?): Any? {
        val eventListener = arg0 as EventListener2
        val onClick = arg1 as Function0<*>

        // Dialog - action clicked
        val builder =
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_TIME_DIALOG)
        builder.put(AnalyticsAttributeKey.DIALOG_ACTION_TYPE, "dialog_negative_btn")
        val dialogNegativeBtn = builder.build()
        eventListener.onEvent(dialogNegativeBtn)
        onClick.invoke()
        return Unit
    }

    /**
     * The second argument is passed on without any cast.
     */
    private fun binary_9(arg0: Any?, arg1: Any?): Any? {
        // com/braze/events/d
        val clazz = arg0 as java.lang.Class<*>
        return com.braze.events.d_2.a(
            clazz,
            arg1,
        )
    }

    private fun binary_10(arg0: Any?, arg1: Any?): Any? {
        // com/braze/managers/f
        val name = arg0 as String
        return com.braze.managers.f_2.a(name, arg1 as View)
    }

    private fun binary_11(arg0: Any?, arg1: Any?): Any? {
        val manager = arg0 as com.braze.managers.g_2
        return com.braze.managers.g_2.a(manager, arg1 as List<*>)
    }

    private fun binary_12(arg0: Any?, arg1: Any?): Any? {
        val event = arg0 as t_2
        return w0_2.a(
            event,
            arg1 as s0_2,
        )
    }

    /**
     * The String comes first in this invoker but second in the call to i.
     */
    private fun binary_13(arg0: Any?, arg1: Any?): Any? {
        // com/braze/models/push/BrazeNotificationPayload
        val string = arg0 as String
        return BrazeNotificationPayload.i(
            arg1 as Bundle,
            string,
        )
    }

    /**
     * Starts a record and adds the supplier's event only when no record is active; with a record
     * already open the supplier is never called and nothing is added.
     */
    private fun binary_14(arg0: Any?, arg1: Any?): Any? {
        val analyticsSession = arg0 as AnalyticsSession
        val cleanupEvent = arg1 as Function0<*>
        if (analyticsSession.currentRecord == null) {
            analyticsSession.startRecord()
            analyticsSession.addEvent(cleanupEvent.invoke() as AnalyticsEvent)
        }
        return kotlin.Unit
    }

    /**
     * The second argument is passed as is, without a cast.
     */
    private fun binary_15(arg0: Any?, arg1: Any?): Any? {
        // com/braze/storage/DataStoreProvider
        val dataStoreKey = arg0 as DataStoreKey
        return DataStoreProvider.a(dataStoreKey, arg1)
    }

    private fun binary_16(arg0: Any?, arg1: Any?): Any? {
        // kotlin/jvm/internal/Ref$ObjectRef
        val objectRef = arg0 as Ref.ObjectRef<*>
        return z0_2.a(objectRef, arg1 as String)
    }

    /**
     * Only the line id of the line item is used; it is paired with the stop in a new
     * TripOnMapStopAndLines on each invoke.
     */
    private fun binary_17(arg0: Any?, arg1: Any?): Any? {
        val transitStop = arg0 as TransitStop
        val lineItemInfo = arg1 as LineItemInfo
        val serverId = lineItemInfo.lineId
        return TripOnMapStopAndLines(
            transitStop,
            serverId,
        )
    }

    private fun binary_18(arg0: Any?, arg1: Any?): Any? {
        val url = arg0 as URL
        return BrazeImageUtils.t(
            url,
            arg1 as BitmapFactory.Options,
        )
    }

    private fun binary_19(arg0: Any?, arg1: Any?): Any? {
        // com/braze/Braze
        val intent = arg0 as Intent
        return Braze.v0(intent, arg1 as Braze)
    }

    private fun binary_20(arg0: Any?, arg1: Any?): Any? {
        // com/braze/Braze
        return Braze.e0(
            arg0 as String,
            arg1 as String,
        )
    }

    /**
     * Runs for every case other than 0 through 20, including negative ones.
     */
    private fun binary_else_(arg0: Any?, arg1: Any?): Any? {
        // com/braze/BrazeUser
        val key = arg0 as String
        return BrazeUser.b(
            key,
            arg1 as JSONObject,
        )
    }
}
