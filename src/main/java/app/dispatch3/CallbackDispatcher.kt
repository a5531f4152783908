/*
 * Routes many unrelated callback interfaces through one class: each instance holds a target object
 * and an integer kind fixed at construction, and every callback casts target (and usually its
 * argument) to the types that kind expects before calling into it. Methods that serve several
 * callers branch on kind, and the else branch takes every value not listed, so a target paired
 * with the wrong kind fails with ClassCastException at the first cast. Some overrides, such as
 * perform, onTimeChanged, execute and attachCompleter, ignore kind and always use one target type.
 * No field changes here; all effects happen on the target or on objects it reaches.
 */
package app.dispatch3

import android.os.Parcelable
import android.text.format.DateUtils
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.k_2
import androidx.collection.n0_2
import androidx.concurrent.futures.CallbackToFutureAdapter

import app.activation.ActivationsFragment
import app.ads4.MobileAdsManager
import app.collections3.Condition
import app.collections3.Converter
import app.favoritelocations.FavoriteLocationsController
import app.files2.FavoriteMappers
import app.locationlist.LocationListAdapter
import app.locationservices.LocationProvider
import app.logging.AppLog
import app.paymentmethod.PaymentMethodFragment
import app.bridge.ProtocolConverters
import app.resources7.StringResources
import app.result.ResultCallback
import app.runnables.ActionRunnable
import app.scheduling.Worker
import app.searchlocation.LocationSearchFragment
import app.storedvalue.StoredValuePurchaseInfo
import app.synchronization.Guard
import app.tasks.TaskFragment
import app.tod.ride.TodRideVehicleActionListener
import app.util.MiscUtils
import app.util.Predicate
import app.views.ViewAction

import camera.capture.CaptureNode
import camera.capture.InputPacketImpl
import camera.executor.CameraExecutors
import camera.logging.CameraLogger

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.belsavik.talrovo.sdk.jobs.Job
import com.belsavik.talrovo.sdk.jobs.JobResult
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor
import com.cytadex.CytadexActivity
import com.cytadex.CytadexExecutors
import com.cytadex.app.ads.targerting.proximity.model.ProximityTagsInfo
import com.cytadex.app.itinerary.view.NextArrivalsView
import com.cytadex.app.tod.model.TodRideVehicleAC
import com.cytadex.app.tod.model.TodRideVehicleAction
import com.cytadex.app.tod.shuttle.model.TodZoneDaySchedule
import com.cytadex.barcode.Barcode
import com.cytadex.barcode.scan.BarcodeScannerFragment
import com.cytadex.data.favorites.routes.FavoriteRouteLocationType
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceLocation
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceTransport
import com.cytadex.data.favorites.routes.FavoriteRouteTransportType
import com.cytadex.database.DbEntityRef
import com.cytadex.domain.favorites.locations.FavoriteItem
import com.cytadex.dorrono.DorronoReportCenterActivity
import com.cytadex.metroentities.MetroEntitiesData
import com.cytadex.fentetix.FenteTixRideActivity
import com.cytadex.network.model.ServerId
import com.cytadex.notifications.NotificationsPermissionActivity
import com.cytadex.payment.account.external.ExternalPaymentAccountsFragment
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.gateway.PaymentGatewayToken
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.Schedule
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType
import com.cytadex.tripplanner.TripPlannerIntermediateRoute
import com.cytadex.tripplanner.TripPlannerRouteSequenceStep
import com.cytadex.tripplanner.TripPlannerTransportType
import com.cytadex.util.time.Time
import com.cytadex.view.ScheduleView
import com.cytadex.view.TimeMetadataView
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseStoreValueRequest

import java.util.Objects

import ticketing.requests.StoredValuePurchaseRequest
import ticketing.requests.StoredValuePurchaseResponse

/**
 * The constructor takes a non-null Any as target, and the same instance answers whichever
 * interface the caller registered it as, so for a given kind only the method that caller invokes
 * matters.
 */
@Suppress("NOTHING_TO_INLINE", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST", "ReplacePutWithAssignment", "OVERRIDE_DEPRECATION", "PLUGIN_WARNING", "MemberVisibilityCanBePrivate", "ObjectLiteralToLambda", "RedundantOverride", "ArrayInDataClass", "IMPLICIT_INTEGER_COERCION")
class CallbackDispatcher(val target: Any, val kind: Int) : Job, Converter<Any, Any>, ImageReaderProxy.OnImageAvailableListener, OnCompleteListener<Any>, ResultCallback<Any>, OnSuccessListener<Any>, SuccessContinuation<Any, Any>, Predicate, OnFailureListener, Condition<Any, Any>, CallbackToFutureAdapter.Resolver<Any>, Guard.Section<Any>, ViewAction, ScheduleView.OnTimeChangedListener, Continuation<Any, Any>
{
    /**
     * Kind 4 expects an ActivationsFragment, kind 21 a LocationSearchFragment, and any other kind
     * a NotificationsPermissionActivity; in every case o must be an ActivityResult.
     */
    override fun onResult(o: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as ActivationsFragment
                val result = o as ActivityResult
                val data = result.data
                // -1 is Activity.RESULT_OK; the list is shown only when the result is OK, carries
                // an Intent, and that Intent holds an "activations" extra.
                if (result.resultCode == -1 && data != null) {
                    val activations = data.getParcelableArrayListExtra<Parcelable>("activations")
                    if (activations != null) {
                        fragment.showActivations(activations)
                        // Returning here is what keeps the screen open; a cancelled result, a null
                        // Intent or a missing list all fall through to finishing the hosting
                        // activity.
                        return
                    }
                }
                fragment.requireCytadexActivity().finish()
            }
            21 -> {
                val fragment = target as LocationSearchFragment
                val result = o as ActivityResult
                // Unlike kind 4, a non-OK result does nothing here: no search result is delivered
                // and nothing is finished.
                if (result.resultCode == -1) {
                    val data = result.data
                    val location: LocationDescriptor? = if (data != null) {
                        data.getParcelableExtra<LocationDescriptor>("search_result")
                    } else {
                        null
                    }
                    // A missing "search_result" extra is ignored without notifying the fragment.
                    if (location != null) {
                        fragment.onSearchResult(location)
                    }
                }
            }
            else -> {
                val activity = target as NotificationsPermissionActivity
                // The cast only checks the argument's type; neither the result code nor the data
                // is read, so every result leads to the same onPermissionResult call.
                o as ActivityResult
                activity.onPermissionResult()
            }
        }
    }

    /**
     * Kind 2 forwards the reader to a k_2 target; every other kind takes one image from the reader
     * for a CaptureNode.
     */
    override fun onImageAvailable(reader: ImageReaderProxy) {
        when(kind) {
            2 -> {
                val node = target as k_2
                // Only the increment runs while holding the monitor of node.a; node.j is called
                // after the block is left.
                synchronized(node.a) {
                    node.c++
                }
                node.j(reader)
            }
            else -> {
                val node = target as CaptureNode
                // The whole read-and-dispatch sits inside the try, so an IllegalStateException
                // from reader.a() or from passing the image on is logged and dropped rather than
                // thrown back to the reader.
                try {
                    val imageProxy = reader.a()
                    if (imageProxy != null) {
                        // With no request in progress the image has no consumer, so it is closed
                        // right away to release it.
                        if (node.currentRequest == null) {
                            CameraLogger.log("CaptureNode")
                            imageProxy.close()
                        } else {
                            val output = node.output
                            // Throws NullPointerException if output is unset, before any packet is
                            // built.
                            Objects.requireNonNull(output)
                            val imageEdge = output.imageEdge
                            val request = node.currentRequest
                            // The packet pairs the image with the request current at this moment,
                            // read again after the null check above.
                            imageEdge.accept(InputPacketImpl(request, imageProxy))
                        }
                    }
                } catch (ignored: IllegalStateException) {
                    CameraLogger.log("CaptureNode")
                }
            }
        }
    }

    /**
     * kind is not consulted; the target's c() result is returned unchanged.
     */
    override fun perform(view: View): Boolean {
        val sheet = target as BottomSheetDragHandleView
        return sheet.c()
    }

    /**
     * arg!! throws NullPointerException when a null item is delivered; otherwise its time is
     * passed on.
     */
    override fun onTimeChanged(arg: ScheduleView.ScheduleItem?) {
        val view = target as TimeMetadataView
        view.setTimeOrGone(arg!!.time)
    }

    /**
     * The && matters: task.result is read only after isSuccessful, since reading it on a failed
     * task throws. A successful task with a non-null result is returned as is, while a failed,
     * cancelled or empty one is replaced by provider.getLastLocation().
     */
    override fun then(task: Task<Any>): Any? {
        val provider = target as LocationProvider
        if (task.isSuccessful && task.result != null) {
            return task
        }
        return provider.getLastLocation()
    }

    /**
     * Kind 5 targets DorronoReportCenterActivity, 15 PaymentMethodFragment, and every other kind
     * MobileAdsManager; the delivered value may be null in each case.
     */
    override fun onSuccess(arg: Any?) {
        when (kind) {
            5 -> {
                val activity = target as DorronoReportCenterActivity
                val value = arg as Boolean?
                activity.updateState(value, null)
            }
            // The fragment's own paymentContext is paired with the loaded method, and a null
            // method is forwarded as well.
            15 -> {
                val fragment = target as PaymentMethodFragment
                val method = arg as PaymentMethod?
                fragment.onPaymentMethodLoaded(fragment.paymentContext, method)
            }
            else -> {
                val manager = target as MobileAdsManager
                val info = arg as ProximityTagsInfo?
                AppLog.debug("MobileAdsManager", "setProximityTagsInfo: %s", info)
                val targeting = androidx.compose.animation.core.k_2.c(info)
                val reference = manager.proximityTargeting
                // Work happens only when the computed targeting differs from the stored one: the
                // reference is updated, an ActionRunnable of kind 8 is queued on the single
                // executor, and ads are refreshed. An equal value leaves everything untouched, so
                // repeated identical tags trigger no refresh.
                if (!MiscUtils.areEqual(reference.get(), targeting)) {
                    reference.set(targeting)
                    CytadexExecutors.SINGLE.execute(ActionRunnable(8, manager, info))
                    manager.refreshAds("proximity_tags_info_changes", 0L, true)
                }
            }
        }
    }

    /**
     * Kinds 7 and 9 and the else branch each notify a listener taken from o about the target; kind
     * 9 returns true and the other two return false.
     */
    override fun invoke(o: Any?): Boolean {
        return when (kind) {
            7 -> {
                val barcode = target as Barcode
                val listener = o as BarcodeScannerFragment.OnBarcodeScannedListener
                listener.onBarcodeScanned(barcode)
                false
            }
            9 -> {
                val ac1 = target as TodRideVehicleAC
                val listener = o as TodRideVehicleActionListener
                listener.onRideVehicleActionInfo(TodRideVehicleAction.AC, ac1)
                true
            }
            else -> {
                val descriptor = target as LocationDescriptor
                val listener = o as LocationListAdapter.Listener
                listener.onLocationClicked(descriptor)
                false
            }
        }
    }

    /**
     * Kind 6 checks the argument's type only and returns an already completed task holding the
     * target; every other kind starts a stored-value purchase from a StoredValuePurchaseInfo and a
     * RequestContext.
     */
    override fun then(arg: Any?): Task<Any> {
        when (kind) {
            6 -> {
                val response = target as ConfigFetchHandler.a_2
                arg as com.google.firebase.remoteconfig.internal.b_2
                return Tasks.forResult<Any>(response)
            }
            else -> {
                val purchase = target as StoredValuePurchaseInfo
                val context = arg as RequestContext
                val service = CytadexExecutors.IO
                // The callable is built first but only gets its body at the end, after the token
                // has been applied to it.
                val callable = StoredValuePurchaseRequest(context, StringResources.server_path_app_server_secured_url, StringResources.api_path_purchase_stored_value, true, StoredValuePurchaseResponse::class.java)
                val paymentContext = purchase.paymentContext
                val id = purchase.agency.id
                val paymentMethodId = purchase.paymentMethodId
                val amount = ProtocolConverters.toCurrencyAmount(purchase.price.amount)
                val request = MVPurchaseStoreValueRequest(paymentContext, id, paymentMethodId, amount)
                val extras = purchase.extras
                // The payment gateway token is optional; when extras.values at 1 is null the
                // request is sent without it.
                val token = extras.values.get(1) as PaymentGatewayToken?
                if (token != null) {
                    token.applyTo(callable, request)
                }
                // Likewise a null entry at 3 leaves discountContextId unset on the request.
                val discountContextId = extras.values.get(3) as String?
                if (discountContextId != null) {
                    request.discountContextId = discountContextId
                }
                // Setting the body last means the token and discount changes made above are part
                // of what is sent.
                callable.body = request
                // Tasks.call runs the callable on the IO executor; if it throws, the returned task
                // fails with that exception instead of this method throwing.
                return Tasks.call(service, callable) as Task<Any>
            }
        }
    }

    /**
     * Delegates to the sync executor without looking at kind; its JobResult is returned unchanged.
     */
    override fun execute(): JobResult {
        val executor = target as SyncTicketsJobExecutor
        return executor.execute()
    }

    /**
     * Clears the worker's store and always returns null; kind is ignored.
     */
    override fun execute_2(): Any? {
        (target as Worker).store.clear()
        return null
    }

    /**
     * Kind 10 reports the failure to the fragment without passing the exception on; every other
     * kind hands both the manager and the exception to RemoteConfigManager.a.
     */
    override fun onFailure(arg: Exception) {
        when (kind) {
            10 -> {
                val payments = target as ExternalPaymentAccountsFragment
                payments.onLoadFailed()
            }
            else -> RemoteConfigManager.a(target as RemoteConfigManager, arg)
        }
    }

    /**
     * Runs once the task finishes, whether it succeeded, failed or was cancelled; the task is
     * never inspected, so for kind 3 and the default branch progress is hidden in every outcome.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            3 -> {
                val activity: CytadexActivity = target as PurchaseTicketActivity
                activity.hideProgress()
            }
            20 -> (target as TaskFragment).onTaskComplete()
            else -> {
                val activity: CytadexActivity = target as FenteTixRideActivity
                activity.hideProgress()
            }
        }
    }

    /**
     * Kinds 1, 11, 12, 14 and 17 each convert o with their own target type; any other kind turns a
     * trip-planner step into a favorite-route element using the target map.
     */
    override fun convert(o: Any?): Any? {
        return when (kind) {
            1 -> {
                val view = target as View
                val schedule = o as TodZoneDaySchedule
                val context = view.context
                val startDateTime = schedule.startTime
                val i = 131092
                // startTime is treated as epoch milliseconds, which DateUtils.formatDateTime
                // takes, and formatted with the view's context.
                DateUtils.formatDateTime(context, startDateTime, i)
            }
            11 -> {
                val entities = target as MetroEntitiesData
                val intValue = o as Int
                // The same ServerId serves as the reference key and the lookup key, so the
                // reference and the map entry always agree.
                val key = ServerId(intValue)
                val ref = DbEntityRef.newShapeSegmentRef(key)
                val value = entities.shapeSegments.get(key)
                // A segment missing from shapeSegments still yields a reference, just left
                // unresolved.
                if (value != null) ref.resolveTo(value)
                ref
            }
            12 -> {
                val schedule = target as NextArrivalsView.LegSchedule
                val time = o as Time
                val leg = schedule.leg
                // A new LegSchedule is built rather than the old one changed: the leg is kept, the
                // schedule comes from the single time, and the flag records whether that time is
                // real-time.
                val schedule2 = Schedule.fromTime(time)
                val origin = time.isRealTime()
                NextArrivalsView.LegSchedule(leg, schedule2, origin)
            }
            14 -> {
                val map: n0_2<String, String> = target as androidx.collection.a_2<String, String>
                val id = o as String
                // Unmapped ids pass through: if "x" has no entry, or maps to null, the result is
                // "x" itself, so this branch never returns null.
                map[id] ?: id
            }
            17 -> {
                val observer = target as FavoriteLocationsController.LocationsObserver
                val item = o as FavoriteItem
                // `this$0` is the outer controller; one helper is created on it for each item
                // converted.
                val observer2 = observer.`this$0`
                observer2.LocationsObserverHelper(item)
            }
            else -> {
                val map = target as Map<*, *>

                val origin = o as TripPlannerRouteSequenceStep

                // Eight transport types map one to one by name; any other route type throws
                // IllegalStateException with the type in the message, which aborts the whole
                // conversion.
                if (origin is TripPlannerIntermediateRoute) {
                    val type = when (origin.routeType) {
                        TripPlannerTransportType.TRAM -> FavoriteRouteTransportType.TRAM
                        TripPlannerTransportType.SUBWAY -> FavoriteRouteTransportType.SUBWAY
                        TripPlannerTransportType.TRAIN -> FavoriteRouteTransportType.TRAIN
                        TripPlannerTransportType.BUS -> FavoriteRouteTransportType.BUS
                        TripPlannerTransportType.FERRY -> FavoriteRouteTransportType.FERRY
                        TripPlannerTransportType.CABLE -> FavoriteRouteTransportType.CABLE
                        TripPlannerTransportType.GONDOLA -> FavoriteRouteTransportType.GONDOLA
                        TripPlannerTransportType.FUNICULAR -> FavoriteRouteTransportType.FUNICULAR
                        else -> throw IllegalStateException("Invalid TripPlannerTransportType: ${origin.routeType}")
                    }
                    FavoriteRouteSequenceTransport(type)
                } else {
                    // Any step that is not an intermediate route is taken to be a location;
                    // another subtype would fail this cast.
                    val location = origin as TripPlannerIntermediateLocation
                    val type = when (location.type) {
                        // Only IMPLICIT stays implicit; every other location type becomes
                        // EXPLICIT.
                        TripPlannerIntermediateLocationType.IMPLICIT -> FavoriteRouteLocationType.IMPLICIT
                        else -> FavoriteRouteLocationType.EXPLICIT
                    }
                    // The target map is passed to FavoriteMappers together with the step's
                    // location.
                    val favoriteLocation = FavoriteMappers.toFavoriteLocation(map, location.location)
                    FavoriteRouteSequenceLocation(type, favoriteLocation)
                }
            }
        }
    }

    /**
     * The completer is driven by a listener run on the camera executor once the target future
     * finishes; the returned string only labels the operation for debugging and includes the
     * future's toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        val runnable = target as ListenableFuture<*>
        val executor = CameraExecutors.executor()
        runnable.addListener(androidx.activity.d_2(completer, 17), executor)
        return "transformVoidFuture [" + runnable + "]"
    }
}
