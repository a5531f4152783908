/*
 * Lets one callback class stand in for many listener, continuation, predicate and converter
 * interfaces, so a single object can be handed to a Task chain, a refresh widget, a value provider
 * or a mapping helper. Each instance holds only `target` and `kind`: most methods cast `target` to
 * the type their branch expects, and methods with more than one body use `kind` to choose one, so
 * a wrong pairing fails at the cast with a ClassCastException. Instances also point at each other;
 * for example onResult chains a deposit load and attaches `DispatchingCallback(liveData, 10)`,
 * which sends the chain's outcome into the kind 10 branch of onComplete. Several branches read or
 * write state that outlives one call, such as the static style caches on MapOverlayController, the
 * VerificationPoller.instances map and the AtomicReference inside MobileAdsManager. onResult,
 * apply, handle and onRefresh ignore `kind` entirely.
 */
package app.callbacks2

import accessibility.A11yUtils
import adapters.SectionedAdapter
import adapters.StaticLayoutAdapter
import additions.TripAdditionListener
import ads.MobileAdsManager
import alerts.DordeNexResult
import android.app.Activity
import android.app.PendingIntent
import android.location.Location
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.text.p2_2
import androidx.lifecycle.b0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import async.AsyncTransform
import cache.ObjectCache
import campaigns.CampaignManager
import clearance.ClearancePaymentFragment
import clearance.ClearanceRequest
import app.collections3.Converter
import collections.ListUtils
import app.collections3.Predicate
import collections.Transforms
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.n_2
import com.google.firebase.messaging.h_2
import com.cytadex.CytadexActivity
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.itinerary.schedule.ItineraryScheduleActivity
import com.cytadex.app.itinerary.schedule.ScheduleLoader
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotActivationStationInfo
import com.cytadex.app.mot.purchase.PurchaseStepAction
import com.cytadex.app.mot.qr.MotQrCodeFragment
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.tripplanner.PlannerTask
import com.cytadex.app.useraccount.manager.profile.UserAdsTargetingData
import com.cytadex.commons.geo.Polygon
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.commons.utils.Color
import com.cytadex.data.favorites.routes.FavoriteRoute
import com.cytadex.database.DbEntityRef
import com.cytadex.design.view.list.AbstractListItemView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.dorrono.DorronoReportCenterActivity
import com.cytadex.image.ImageConverters
import com.cytadex.image.model.Image
import com.cytadex.image.model.ImagePack
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItinerarySection
import com.cytadex.itinerary.model.ItinerarySectionBranding
import com.cytadex.map.LineStyle
import com.cytadex.map.MapFragment
import com.cytadex.map.MarkerZoomStyle
import com.cytadex.map.PolygonStyle
import com.cytadex.map.walking.MapWalkingDirectionsActivity
import com.cytadex.fentetix.FenteTixRideActivity
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.deposit.DepositActivity
import com.cytadex.payment.account.deposit.DepositInstructions
import com.cytadex.payment.account.model.PaymentAccountContext
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.clearance.ClearanceProvider
import com.cytadex.payment.clearance.ClearanceProviderType
import com.cytadex.payment.confirmation.options.PaymentOptions
import com.cytadex.payment.confirmation.summary.PaymentSummaryInfo
import com.cytadex.request.RequestContext
import com.cytadex.request.RequestOptions
import com.cytadex.ticketing.activation.BaseTicketActivationActivity
import com.cytadex.ticketing.purchase.PurchaseStep
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionItem
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitStop
import com.cytadex.tripplanner.TripPlannerSortType
import com.cytadex.util.ParcelableMemRef
import com.cytadex.view.cc.QrCodeConverter
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVImagePackReferenceWithParams
import com.telmezo.cytadex.protocol.share.MVGetShareEntityLinkRequest
import com.telmezo.cytadex.protocol.share.MVShareEntityType
import com.telmezo.cytadex.protocol.tripplanner.MVSectionSortType
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionBranding
import common.BooleanFunction
import common.Checks
import common.ObjectUtils
import common.ValuePair
import config.AppConfiguration
import config.ConfigKeys as ConfigurationKeys
import connectors.EventConnector
import crashes.ErrorReporter
import diagnostics.Tracer
import engagement.EngagementEvent
import errors.ErrorDialogListener
import app.analytics3.AnalyticsEvent
import favorites.FavoriteRoutesController
import geometry.PolygonTransformer
import inject.DeferredValue
import inject.ValueProvider
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import layeritems.PointItem
import layers.LayerData
import listeners.EventReceiver
import loaders.LoaderCallable
import logging.Logger
import mapitems.PolygonMapItem
import mapitems.ResultListener
import mapitems.ZoomStyle
import app.core.MetroContext
import navigation.NavigationCallback
import observers.ResultObserver
import overlays.MapOverlayController
import payments.PaymentContinuation
import phone.PaymentRegistrationEnterPhoneFragment
import pipeline.Stage
import registration.RegistrationFlow
import registration.TokenizationResult
import results.ResultCallback
import runnables.IndexedRunnable
import schedule.ScheduleSectionsAdapter
import app.share.GetShareEntityLinkRequest as ShareLinkRequest
import app.share.ShareEntityLinkResponse as ShareLinkResponse
import steps.StepContinuation
import sync.SyncController
import ticketstore.TicketStore
import tokens.PaymentTokenFragment
import verification.VerificationPoller
import walking.WalkingPolylineRequest

/**
 * One callback object shared by many listeners; [kind] selects which body runs for [target].
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int,
) : OnFailureListener, SuccessContinuation<Any?, Any?>, BooleanFunction<Any?>, OnSuccessListener<Any?>,
    Predicate<Any?>, Converter<Any?, Any?>, ResultCallback<Any?>, OnCompleteListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener, DeferredValue.Handler<Any?>, AsyncTransform<Any?, Any?> {

    /**
     * Handles an activity result for a DepositActivity. A PaymentMethod is taken from the
     * "paymentMethod" ParcelableMemRef extra. Without one, the method returns having done nothing:
     * no task is started and no observer is attached. With one, a fresh b0_2 is created and either
     * given false at once or filled by an asynchronous chain. It is then handed, with the activity
     * and a ResultObserver, to e.
     */
    override fun onResult(variable: Any?) {
        val activity = target as DepositActivity
        val result = variable as ActivityResult
        val data = result.data
        var method: PaymentMethod? = null
        // A result that carries no Intent gives a null reference here and so a null method, which
        // makes the rest of this method a no-op.
        val parcelableExtra: ParcelableMemRef<*>? = if (data != null) {
            data.getParcelableExtra<ParcelableMemRef<*>>("paymentMethod")
        } else {
            null
        }
        if (parcelableExtra != null) {
            // The unwrapped value is cast with a nullable cast, so a reference holding null still
            // leads to the no-method path.
            method = parcelableExtra.unwrap() as PaymentMethod?
        }
        if (method != null) {
            val viewModel = activity.viewModel
            val liveData = b0_2<Boolean>()
            // When the view model holds no deposit instructions, the chain is skipped and the b0_2
            // gets false through j.
            val instructions = viewModel.depositInstructions.d() as DepositInstructions?
            if (instructions == null) {
                liveData.j(false)
            } else {
                // The steps run in this order: LoaderCallable(viewModel, 1) on the IO executor,
                // then PaymentContinuation(instructions, 19), then StepContinuation(12), both on
                // COMPUTATION. onSuccessTask skips the later steps once one fails, but the
                // complete listener still fires, with isSuccessful false. The p2_2 listener built
                // from the view model and the method runs on the main thread only when the whole
                // chain succeeds.
                val task = Tasks.call(CytadexExecutors.IO, LoaderCallable(viewModel, 1))
                val service = CytadexExecutors.COMPUTATION
                task.onSuccessTask(service, PaymentContinuation(instructions, 19)).onSuccessTask(service, StepContinuation(12))
                    .addOnCompleteListener(service, DispatchingCallback(liveData, 10))
                    .addOnSuccessListener(CytadexExecutors.MAIN_THREAD, p2_2(8, viewModel, method))
            }
            // This runs on both paths, after the chain has been started, so
            // ResultObserver(activity, liveData, 0) is wired to the same b0_2 that receives either
            // the immediate false or the chain's outcome.
            liveData.e(activity, ResultObserver(activity, liveData, 0))
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun apply(p1: Any?): n_2 {
        val ac: Future<*> = target as n_2
        val va = p1 as Stage
        // The Stage that gets started is the future's value, not the argument. The argument is
        // still cast to Stage first, so a non-Stage argument throws before get is reached.
        val up = ac.get() as Stage
        val result = up.start()
        return result
    }

    /**
     * Kind 8 maps a Polygon through the PolygonTransformer's converter. Kind 19 wraps a
     * FavoriteRoute in a RouteItem. Every other kind converts a protocol MVTripPlanSection into an
     * ItinerarySection, using the AppConfiguration target for one field.
     */
    override fun convert(variable: Any?): Any? {
        when (kind) {
            8 -> {
                val helper = target as PolygonTransformer
                return Transforms.map(variable as Polygon, null, helper.converter)
            }
            19 -> {
                val helper = target as FavoriteRoutesController.RouteLoader
                val route = variable as FavoriteRoute
                // RouteItem is built on the RouteLoader's enclosing controller, which is reached
                // through its `this$0` field.
                return helper.`this$0`.RouteItem(route)
            }
            else -> {
                // Because this is the else branch, any kind other than 8 or 19 takes the
                // section-conversion path and expects an AppConfiguration target.
                val configuration = target as AppConfiguration
                val section = variable as MVTripPlanSection
                val sectionId = section.sectionId
                val id = ServerId(sectionId)
                val sectionType: MVSectionType? = section.sectionType
                // A null section type, or any enum value not listed, becomes UNSPECIFIED instead
                // of failing. WALK_ONLY and WALK_AND_RIDE both become GO_GREEN, so the difference
                // between them is lost after conversion.
                val type: ItinerarySection.Type = if (sectionType == null) {
                    ItinerarySection.Type.UNSPECIFIED
                } else {
                    when (sectionType) {
                        MVSectionType.WALK_ONLY, MVSectionType.WALK_AND_RIDE -> ItinerarySection.Type.GO_GREEN
                        MVSectionType.CARPOOL -> ItinerarySection.Type.CARPOOL
                        MVSectionType.ROUTES_WITH_BIKE -> ItinerarySection.Type.BICYCLE
                        MVSectionType.ROUTES_WITH_RENTAL_BIKE -> ItinerarySection.Type.BICYCLE_RENTAL
                        MVSectionType.EVENT -> ItinerarySection.Type.EVENTS
                        MVSectionType.NO_GROUPING -> ItinerarySection.Type.NO_GROUPING
                        MVSectionType.SUGGESTED_ROUTES -> ItinerarySection.Type.SUGGESTED_ROUTES
                        MVSectionType.FLEX_TIME -> ItinerarySection.Type.FLEX_TIME
                        else -> ItinerarySection.Type.UNSPECIFIED
                    }
                }
                // The sort type is read only when it is set. An unset sort type gives null. A set
                // value outside the eight listed, null included, throws ApplicationBugException,
                // so a newer server enum value fails the whole conversion. CO2 is renamed to
                // EMISSION.
                val hasSortType = section.isSetSortType()
                val image: Image? = null
                val sortType1: TripPlannerSortType? = if (hasSortType) {
                    val sortType: MVSectionSortType? = section.sortType
                    when (sortType) {
                        MVSectionSortType.NO_CLIENT_SORTING -> TripPlannerSortType.NO_CLIENT_SORTING
                        MVSectionSortType.PRICE -> TripPlannerSortType.PRICE
                        MVSectionSortType.DURATION -> TripPlannerSortType.DURATION
                        MVSectionSortType.CO2 -> TripPlannerSortType.EMISSION
                        MVSectionSortType.LEAST_WALKING -> TripPlannerSortType.LEAST_WALKING
                        MVSectionSortType.LEAST_TRANSFERS -> TripPlannerSortType.LEAST_TRANSFERS
                        MVSectionSortType.EARLIEST_DEPARTURE -> TripPlannerSortType.EARLIEST_DEPARTURE
                        MVSectionSortType.EARLIEST_ARRIVAL -> TripPlannerSortType.EARLIEST_ARRIVAL
                        else -> throw ApplicationBugException("Unknown section sort type: $sortType")
                    }
                } else {
                    null
                }
                val name = section.name
                // An unset maximum means no limit. A set value of 5 becomes 5, while an unset one
                // becomes Int.MAX_VALUE.
                val maxItems = if (section.isSetMaxItemsToDisplay()) section.maxItemsToDisplay.toInt() else Int.MAX_VALUE
                // Branding exists only when the section sets it. The background and name colors
                // are always converted, while the backdrop ImagePack is built only when a backdrop
                // is set, with the rtl image passed before the ltr one. A missing logo falls back
                // to `image`, which is null.
                val branding: ItinerarySectionBranding? = if (section.isSetBranding()) {
                    val sectionBranding: MVTripPlanSectionBranding = section.branding
                    val color = ProtocolConversions.toColor(sectionBranding.bgColor)
                    val color1 = ProtocolConversions.toColor(sectionBranding.nameColor)
                    val pack: ImagePack? = if (sectionBranding.isSetBackdropImage()) {
                        val backdropImage: MVImagePackReferenceWithParams = sectionBranding.backdropImage
                        val rtlImage = ImageConverters.toImage(backdropImage.rtl)
                        val ltrImage = ImageConverters.toImage(backdropImage.ltr)
                        ImagePack(rtlImage, ltrImage)
                    } else {
                        null
                    }
                    val logo = if (sectionBranding.isSetLogo()) ImageConverters.toImage(sectionBranding.logo) else image
                    ItinerarySectionBranding(color, color1, pack, logo)
                } else {
                    null
                }
                // The configuration value is read again on every conversion and passed as the
                // constructor's last argument, next to the fixed -1 and false.
                val intValue = configuration.read(ConfigurationKeys.ITINERARY_SECTION_CONFIG).toInt()
                return ItinerarySection(id, type, sortType1, name, maxItems, -1, false, branding, intValue)
            }
        }
    }

    /**
     * Takes the EventConnector from the provider on every call and registers the target receiver
     * with it; `kind` is not consulted.
     */
    override fun handle(provider: ValueProvider<Any?>) {
        val receiver = target as EventReceiver
        (provider.get() as EventConnector).register(receiver)
    }

    /**
     * Kind 2 pushes the RegistrationFlow's current state to the listener and returns false. Every
     * other kind reports the target option as clicked to a TripAdditionListener and returns true.
     */
    override fun invoke(variable: Any?): Boolean {
        return when (kind) {
            2 -> {
                val flow = target as RegistrationFlow
                (variable as RegistrationFlow.Listener).onStateChanged(flow.state)
                false
            }
            else -> {
                val addition = target as RalvaZoOptionItem
                (variable as TripAdditionListener).onOptionClicked(addition)
                true
            }
        }
    }

    /**
     * Kind 4 returns true when the ticket has no record in the store. Every other kind returns
     * true when the target map contains the PaymentAccountContext's value as a key.
     */
    override fun test(variable: Any?): Boolean {
        return when (kind) {
            4 -> {
                val store = target as TicketStore
                val ticketId = variable as TicketId
                // The lock is the store object itself, so ensureLoaded and the lookup run as one
                // step against other code that synchronizes on the same store. The record map is
                // checked with keyOf's result, not the TicketId itself.
                synchronized(store) {
                    store.ensureLoaded()
                    val key = store.keyOf(ticketId)
                    return !store.storage.records.containsKey(key)
                }
            }
            else -> {
                (target as Map<*, *>).containsKey((variable as PaymentAccountContext).value)
            }
        }
    }

    /**
     * `list` is used only by the default ticket-activation branch; every branch returns once its
     * work is done.
     */
    override fun onComplete(task: Task<Any?>) {
        var list: List<Any?>? = null
        when (kind) {
            10 -> {
                (target as b0_2<Boolean>).k(task.isSuccessful)
                return
            }
            11 -> {
                val activity = target as ItineraryScheduleActivity
                // Both a successful task and a non-null result are needed. A successful task with
                // a null result takes the error path, which logs a null exception.
                if (task.isSuccessful && task.result != null) {
                    val result = task.result as ScheduleLoader.ScheduleResult
                    val view: AbstractListItemView = activity.findViewById<ListItemView>(R.id.header)
                    view.setTitle(result.origin.stationName())
                    val destination = result.destination
                    view.setSubtitle(activity.getString(R.string.to_specific_destination, destination.displayName()))
                    A11yUtils.applyDefaults(view)
                    val string = activity.getString(R.string.voice_over_home_station_name, result.origin.stationName())
                    A11yUtils.setDescription(view, string, activity.getString(R.string.voice_over_towards, destination.displayName()))
                    val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view)
                    // An existing ScheduleSectionsAdapter is reused, so a repeated completion
                    // replaces its sections in place. A new adapter is created with the
                    // MetroContext system service and attached only after its sections are set.
                    val hasAdapter = recyclerView.adapter is ScheduleSectionsAdapter
                    val adapter: SectionedAdapter
                    if (hasAdapter) {
                        adapter = recyclerView.adapter as ScheduleSectionsAdapter
                    } else {
                        val metroContext = activity.getSystemService("metro_context") as MetroContext
                        adapter = ScheduleSectionsAdapter(activity, metroContext)
                    }
                    adapter.setSections(result.sections)
                    if (!hasAdapter) {
                        recyclerView.adapter = adapter
                    }
                } else {
                    Logger.error("ItineraryScheduleActivity", task.exception, "Failed to build schedule sections")
                    val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view)
                    val layouts = intArrayOf(R.layout.response_read_error_view)
                    // On failure the list shows a single static error layout in place of any
                    // schedule already shown.
                    recyclerView.adapter = StaticLayoutAdapter(layouts)
                }
                return
            }
            13 -> {
                // Kind 13 does not read the task's outcome; any completion triggers a new
                // walking-polyline request.
                val activity = target as MapWalkingDirectionsActivity
                Logger.debug("MapWalkingDirectionsActivity", "Update walking polyline")
                // The earlier request is cancelled and the field cleared first, so walkingRequest
                // holds at most one request, even when the method then clears the polyline instead
                // of sending.
                val pendingRequest = activity.walkingRequest
                if (pendingRequest != null) {
                    pendingRequest.cancel(true)
                    activity.walkingRequest = null
                }
                val origin = activity.origin
                val type = LocationDescriptor.LocationType.CURRENT
                // An endpoint of type CURRENT uses the provider's last location, which may be
                // null. Any other endpoint uses its stored coordinates.
                val location: Location? = if (origin.isLocationType(type)) {
                    activity.locationProvider.lastLocation()
                } else {
                    origin.coordinates().toLocation(null)
                }
                val destination = activity.destination
                val location1: Location? = if (destination.isLocationType(type)) {
                    activity.locationProvider.lastLocation()
                } else {
                    destination.coordinates().toLocation(null)
                }
                // A request is sent only when both endpoints have a location; otherwise the
                // polyline is cleared. The request bypasses the cache through ignoreCache, and its
                // handle is kept so the next call can cancel it.
                if (location != null && location1 != null) {
                    val request = WalkingPolylineRequest(activity.requestManager.requestContext(), location, location1)
                    val options = RequestOptions()
                    options.ignoreCache = true
                    val callback = activity.walkingCallback
                    activity.walkingRequest = activity.requestManager.sendRequest(request.requestId, request, options, callback)
                } else {
                    activity.clearWalkingPolyline()
                }
                return
            }
            15 -> {
                // Kind 15 only reports the outcome. A failure is also recorded with ErrorReporter,
                // in addition to being logged.
                if (task.isSuccessful) {
                    Logger.info("NavigableManager", "Un-registering critical area geofences succeeded.")
                } else {
                    ErrorReporter.getInstance().recordError(task.exception)
                    Logger.error("NavigableManager", task.exception, "Un-registering critical area geofences failed.")
                }
                return
            }
            25 -> {
                (target as SyncController).onTaskCompleted()
                return
            }
            26 -> {
                val activity = target as LineDetailActivity
                // Kind 26 shows the result only on success. A failure is only debug-logged with
                // the line group id, and whatever was shown before is left in place.
                if (task.isSuccessful) {
                    activity.showDordeNex(task.result as DordeNexResult)
                } else {
                    Logger.debug("LineDetailActivity", "failed to get service alert for lineGroupId=%s", activity.lineGroupId.id)
                }
                return
            }
            else -> {
                // The default branch fills a ticket activation screen. When the activity is not
                // started it does nothing, not even hide the progress indicator.
                val activity = target as BaseTicketActivationActivity
                val tickets = activity.tickets
                if (activity.isStarted) {
                    activity.setProgressVisible(false)
                    if (task.isSuccessful) {
                        list = task.result as List<Any?>?
                    }
                    // A failed task leaves `list` null, and a null or empty list keeps the current
                    // tickets and view. A non-empty result replaces the activity's ticket list and
                    // is then shown.
                    if (!ListUtils.isEmpty(list)) {
                        tickets.clear()
                        tickets.addAll(list!!)
                        activity.showTickets(list)
                    }
                }
                return
            }
        }
    }

    /**
     * Kind 0 records a "general_error" analytics event with the purchase source and the error
     * code, hides loading, and shows the error on the host activity. Kind 5 reports a failed SDK
     * initialization. Every other kind shows an error dialog built for the FenteTixRideActivity
     * target.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                val fragment = target as FenteTixPurchaseFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                builder.putString(AnalyticsAttributeKey.TYPE, "general_error")
                builder.putString(AnalyticsAttributeKey.SOURCE, fragment.purchaseInfo.source)
                builder.putInt(AnalyticsAttributeKey.ERROR_CODE, ErrorUtils.errorCode(e))
                fragment.submit(builder.build())
                fragment.hideLoading()
                (fragment.hostActivity as FenteTixPurchaseActivity).showError(e)
                return
            }
            5 -> {
                val activity = target as DorronoReportCenterActivity
                activity.onSdkInitialized(false, e)
                return
            }
            else -> {
                val activity: CytadexActivity = target as FenteTixRideActivity
                activity.showAlertDialog(ErrorUtils.errorDialog(activity, null, e))
                return
            }
        }
    }

    /**
     * Turns the refresh indicator on before reloading; this method never turns it off, and `kind`
     * is not consulted.
     */
    override fun onRefresh() {
        val activity = target as SelvoRoActivity
        activity.swipeRefreshLayout.isRefreshing = true
        activity.reloadDepartures()
    }

    override fun onSuccess(variable: Any?) {
        when (kind) {
            3 -> {
                val activity = target as PurchaseTicketActivity
                val stepId = variable as String
                (activity.purchaseState.steps.lookup(stepId) as PurchaseStep).perform(activity, stepId)
                return
            }
            7 -> {
                val fragment = target as MotQrCodeFragment
                val activations = variable as List<MotActivation>
                // With no host activity the activations are dropped. An empty or null list
                // finishes the activity instead of showing codes.
                val activity: Activity? = fragment.hostActivity
                if (activity != null) {
                    if (ListUtils.isEmpty(activations)) {
                        activity.finish()
                    } else {
                        fragment.activations = activations
                        // The station name comes from the first activation only. A missing
                        // stationInfo or stop gives a null name.
                        val stationInfo: MotActivationStationInfo? = (ListUtils.first(activations) as MotActivation).stationInfo
                        val stop: TransitStop? = if (stationInfo != null) {
                            stationInfo.stopRef.get()
                        } else {
                            null
                        }
                        val stationName = if (stop != null) stop.name else null
                        fragment.qrCodesView.setStationName(stationName)
                        // One QR code is built for each activation, using QrCodeConverter(14).
                        val qrCodes = Transforms.map(activations, null, QrCodeConverter(14))
                        fragment.qrCodesView.setQrCodes(qrCodes)
                        val activation = ListUtils.first(activations) as MotActivation
                        // The analytics event uses the first activation's id, agency id and agency
                        // name, together with the count of all activations. A missing agency
                        // reference sends a null agency id. An engagement event is then tracked
                        // through CampaignManager.
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                        builder.putString(AnalyticsAttributeKey.TYPE, "mot_activation_qr_viewer_station_entrance_impression")
                        builder.putServerId(AnalyticsAttributeKey.ID, activation.id)
                        builder.putNumber(AnalyticsAttributeKey.COUNT, activations.size)
                        val key = AnalyticsAttributeKey.AGENCY_ID
                        val agencyRef: DbEntityRef<TransitAgency>? = activation.agencyRef
                        builder.putServerId(key, if (agencyRef != null) agencyRef.serverId else null)
                        builder.putOptionalString(AnalyticsAttributeKey.AGENCY_NAME, activation.agencyName())
                        fragment.submit(builder.build())
                        val eventBuilder = EngagementEvent.Builder("train_ride_entrance_view")
                        eventBuilder.put("mot", "feature")
                        val event = eventBuilder.build()
                        CampaignManager.track(fragment.requireContext(), fragment, event)
                    }
                }
                return
            }
            16 -> {
                val fragment = target as ClearancePaymentFragment
                val result = variable as ClearanceRequest.Result
                // With a redirect, PlannerTask(2, fragment, result) runs on IO, and its listeners
                // are bound to the host activity. Without one, ClearanceProvider.Listener
                // callbacks get a PurchaseStepAction(10, providerType, result), but only while a
                // host activity exists.
                if (result.redirect != null) {
                    // A null host activity ends this branch before any task is started.
                    val activity: CytadexActivity = fragment.hostActivity ?: return
                    Tasks.call(CytadexExecutors.IO, PlannerTask(2, fragment, result))
                        .addOnSuccessListener(activity, NavigationCallback(fragment, 3))
                        .addOnFailureListener(activity, ErrorDialogListener(activity, 7))
                        .addOnCompleteListener(activity, h_2(9, fragment, result))
                } else {
                    val instructions = fragment.paymentInstructions
                    if (fragment.hostActivity != null) {
                        val listenerClass = ClearanceProvider.Listener::class.java
                        val providerType: ClearanceProviderType = instructions.provider.info.type
                        fragment.notifyCallback(listenerClass, PurchaseStepAction(10, providerType, result))
                    }
                }
                return
            }
            20 -> {
                // Kind 20 acts only when the new targeting data differs from the stored value by
                // ObjectUtils.areEqual. It then updates the AtomicReference, runs
                // IndexedRunnable(14) on the SINGLE executor and schedules an update with delay 0.
                // Equal data only produces the trace line.
                val manager = target as MobileAdsManager
                val data = variable as UserAdsTargetingData
                Tracer.debug("MobileAdsManager", "setUserAdsTargetingData: %s", data)
                val targetingData: AtomicReference<UserAdsTargetingData> = manager.targetingData
                if (!ObjectUtils.areEqual(targetingData.get(), data)) {
                    targetingData.set(data)
                    CytadexExecutors.SINGLE.execute(IndexedRunnable(14, manager, data))
                    manager.scheduleUpdate("targeting_data_changes", 0L, true)
                }
                return
            }
            22 -> {
                val fragment = target as PaymentRegistrationEnterPhoneFragment
                val intent = variable as PendingIntent
                // The picker is marked as shown, and its analytics event is sent, only after
                // launch returns. Any exception while building or launching the request goes to
                // onPhoneNumberError, and isPhonePickerShown stays unchanged.
                try {
                    val intentSender = intent.intentSender
                    val request = IntentSenderRequest(intentSender, null, 0, 0)
                    fragment.phoneNumberHintLauncher.launch(request)
                    fragment.isPhonePickerShown = true
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                    builder.putString(AnalyticsAttributeKey.TYPE, "phone_number_picker")
                    fragment.submit(builder.build())
                } catch (e: Exception) {
                    Tracer.error("PaymentRegistrationEnterPhoneFragment", e, "Launching the PendingIntent failed!")
                    fragment.onPhoneNumberError(null, e, false)
                }
                return
            }
            else -> {
                // The default branch draws a map layer. Each item may add a polygon, a marker,
                // both or neither, depending on whether its area and point are set.
                val controller = target as MapOverlayController
                val layerData = variable as LayerData
                val mapFragment: MapFragment = controller.mapFragment
                for (item in layerData.items) {
                    val area = item.area
                    if (area != null) {
                        val color = area.color
                        var minZoom = area.minZoom
                        // -1 marks an open bound: a minZoom of -1 becomes 0 and a maxZoom of -1
                        // becomes 256. For example, an area with -1 and 14 is drawn from zoom 0 to
                        // 14.
                        if (minZoom == -1) {
                            minZoom = 0
                        }
                        var maxZoom = area.maxZoom
                        if (maxZoom == -1) {
                            maxZoom = 256
                        }
                        // Styles are cached per color and zoom range.
                        val styleKey = arrayOf<Any?>(color, minZoom, maxZoom)
                        // The cache is static on MapOverlayController, so the styles it holds are
                        // shared by all controllers and all layers.
                        val polygonStyles: ObjectCache = MapOverlayController.polygonStyles
                        var zoomStyle: ZoomStyle<*>? = polygonStyles.map.get(styleKey)
                        if (zoomStyle == null) {
                            // The fill is the area color with alpha 20. The outline is the same
                            // color at width 5.0 with round joins, and the two checks run against
                            // those constant values.
                            val fillColor = Color.withAlpha(color, 20)
                            val join = LineStyle.LineJoin.ROUND
                            Checks.notNull(join, "lineJoin")
                            Checks.nonNegative(5.0f, "strokeWidth")
                            val style = LineStyle(color, 5.0f, join, null, null, 0.0f, null)
                            val polygonStyle = PolygonStyle(fillColor, style)
                            zoomStyle = ZoomStyle(polygonStyle, minZoom, maxZoom, null)
                            polygonStyles.put(styleKey, zoomStyle)
                        }
                        val outline = area.outline
                        val holes: List<Polygon> = area.holes
                        // Each map item keeps the area together with its outline, its holes and
                        // the cached zoom style.
                        val mapItem = PolygonMapItem(area, outline, holes, zoomStyle)
                        Checks.assertState(1)
                        mapFragment.mapController.polygonLayer().add(mapItem)
                    }
                    val point: PointItem? = item.point
                    if (point != null) {
                        val images = point.images
                        val markerStyles: ObjectCache = MapOverlayController.markerStyles
                        // Marker styles are cached by the point's images. A missing style is
                        // created with MarkerZoomStyle.create(images, null, 255) and wrapped with
                        // ZoomStyle.of.
                        var zoomStyle: ZoomStyle<*>? = markerStyles.map.get(images)
                        if (zoomStyle == null) {
                            zoomStyle = ZoomStyle.of(MarkerZoomStyle.create(images, null, 255))
                            markerStyles.put(images, zoomStyle)
                        }
                        val location = point.location
                        mapFragment.addMarker(location, location, zoomStyle)
                    }
                }
                return
            }
        }
    }

    /**
     * Kind 1 builds a share-link request for the itinerary and runs it on IO. Kind 6 stores the
     * tokenization outputs and returns an already completed task. Every other kind runs
     * PlannerTask(4, options, info) on COMPUTATION.
     */
    override fun then(variable: Any?): Task<Any?> {
        when (kind) {
            1 -> {
                val itinerary = target as Itinerary
                val context = variable as RequestContext
                val service = CytadexExecutors.IO
                val request = MVGetShareEntityLinkRequest(MVShareEntityType.ITINERARY, itinerary.id)
                // The request carries both the itinerary id and the full protocol form of the
                // itinerary.
                request.itinerary = ItineraryProtocol.toProtocol(itinerary)
                val shareRequest = ShareLinkRequest(context, R.string.api_path_get_share_entity_link, true, ShareLinkResponse::class.java)
                shareRequest.requestBody = request
                return Tasks.call(service, shareRequest) as Task<Any?>
            }
            6 -> {
                val fragment = target as PaymentTokenFragment
                val result = variable as TokenizationResult
                // The token and the verification id are overwritten on every call, even with null,
                // before the check for a verification id.
                fragment.paymentToken = result.paymentToken
                fragment.verificationId = result.verificationId
                if (fragment.verificationId != null) {
                    val context = fragment.createRequestContext()
                    val verificationId = fragment.verificationId
                    val listener = ResultListener(fragment, 3)
                    val pollers = VerificationPoller.instances
                    // Pollers are kept per fragment in the static VerificationPoller.instances
                    // map. An existing poller for the same verification id is kept as it is.
                    val poller = pollers.get(fragment) as VerificationPoller?
                    // Replace the lifecycle-bound poller only when the verification id changed.
                    if (poller == null || poller.verificationId != verificationId) {
                        val lifecycle = fragment.lifecycle
                        // The old poller is removed as a lifecycle observer before the new one is
                        // stored and added, so the replaced poller no longer receives the
                        // fragment's lifecycle events.
                        if (poller != null) {
                            lifecycle.removeObserver(poller)
                        }
                        val newPoller = VerificationPoller(context, verificationId, listener)
                        pollers.put(fragment, newPoller)
                        lifecycle.addObserver(newPoller)
                    }
                }
                val title = result.title
                val instruction = result.webInstruction
                // The returned task is already complete and holds the title and web instruction,
                // whether or not polling was started.
                return Tasks.forResult<Any?>(ValuePair(title, instruction))
            }
            else -> {
                val options = target as PaymentOptions
                val info = variable as PaymentSummaryInfo
                return Tasks.call(CytadexExecutors.COMPUTATION, PlannerTask(4, options, info)) as Task<Any?>
            }
        }
    }
}
