/*
 * Routes callbacks from Google Play services tasks, CameraX future adapters, AndroidX fragment and
 * input hooks, and app listener interfaces to a single object held in target. Each instance is
 * built from a target and type pair. Methods that do not read type cast target straight to the
 * class they need, so an instance must only be called through the interface that matches its
 * target; otherwise a ClassCastException follows. onSuccess, onComplete and attachCompleter switch
 * on type, and any value not listed falls into an else branch that also assumes one particular
 * target class. The dispatcher keeps no state of its own beyond those two values; all effects land
 * on the target's fields, views or callbacks.
 */
package app.dispatch4

import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.SequentialExecutor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.d_2
import androidx.core.view.k0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.x_2
import androidx.recyclerview.widget.RecyclerView

import accountcallbacks.AddProfileClickListener

import cancellation.CancellationToken

import certificatecallbacks.CertificateDataCallback

import clearance.ClearancePaymentFragment

import clearancecallbacks.PaymentMethodSetCallback

import collections.CollectionUtils
import app.collections3.Converter
import app.collections3.Predicate
import app.image.glide.ImageLoadHelper

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.jobs.Job
import com.belsavik.talrovo.sdk.jobs.JobResult
import com.belsavik.talrovo.sdk.jobs.storage.DeleteOldCachedFilesJob
import com.cytadex.CytadexActivity
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.MobileAdsFenceReceiver
import com.cytadex.app.reports.community.CommunityLineReportsActivity
import androidx.core.os.BundleCompat as BundleUtils
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.commons.utils.TextViewUtils
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.AbstractListItemView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.image.model.Image
import com.cytadex.inputfields.InputFieldValue
import com.cytadex.l10n.LinePresentationType
import com.cytadex.l10n.LineTemplateFormatter
import com.cytadex.metroentities.MetroEntitiesResult
import com.cytadex.fentetix.FenteTixRideDetailsActivity
import com.cytadex.fentetix.action.FenteTixAction
import com.cytadex.fentetix.damage.FenteTixReportedDamagesActivity
import com.cytadex.fentetix.ride.FenteTixRide
import com.cytadex.fentetix.ride.FenteTixRideDetails
import com.cytadex.fentetix.ride.FenteTixRideMetric
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.account.model.PaymentAccountProfile
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.account.paymentmethod.PaymentMethodsStore
import com.cytadex.payment.account.profile.PaymentAccountProfilesFragment
import com.cytadex.payment.clearance.ClearanceProvider
import com.cytadex.payment.clearance.ClearanceProviderPaymentInstructions
import com.cytadex.payment.clearance.ClearanceProviderType
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData
import com.cytadex.ticketing.activation.BaseTicketActivationActivity
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitLine
import com.cytadex.util.ServerIdMap
import com.cytadex.util.time.TimeFormatUtils
import com.passportparking.mobile.transit.jta.R
import com.vungle.ads.internal.executor.e_2

import configuration.Configuration

import emptystate.EmptyStateAdapter

import app.analytics3.AnalyticsEvent

import googlepay.GooglePayHelper
import googlepay.IsReadyToPayResultTask

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import lifecycle.LifecycleHelper

import logging.Logger

import app.core.MetroContext

import fentetix.RideMapController
import fentetix.ShowRideTask
import com.passportparking.mobile.transit.jta.R as FenteTixR

import micromobilityanalytics.FenteTixAnalytics

import paymentconfig.PaymentConfigs

import com.passportparking.mobile.transit.jta.R as PaymentR

import paymentui.ProfileViewBinder

import profilecallbacks.ProfileClickListener

import profilecertificate.ProfileCertificateFragment
import profilecertificate.ProfileCertificateStep

import providers.ProviderRegistry

import resources.ResourceUtils

import rideactions.FenteTixActionsFragment

import ridecallbacks.RideOperatorListener

import ridehistory.RideHistoryResponse

import ridemetrics.MetricAccessory

import ticketrefresh.TicketsRefresher

import tracking.TrackingEvent

import utils.ItemCallback
import utils.ObjectUtils
import utils.ThemeUtils

import work.PendingWork

import x.i0_2
import x.p_2
import x.v_2

import y.r_2

/**
 * Shared implementation of several callback interfaces: [type] selects the behaviour
 * and [target] is the object the callback acts on.
 */
class CallbackDispatcher(val target: Any, val type: Int) :
        Converter<Any?, Any?>,
        Predicate<Any?>,
        ProviderRegistry.ProviderListener,
        OnSuccessListener<Any?>,
        CancellationToken,
        Continuation<Any?, Any?>,
        OnFailureListener,
        x_2,
        OnCompleteListener<Any?>,
        j4.b_2.c_2,
        SuccessContinuation<Any?, Any?>,
        ItemCallback<Any?>,
        CallbackToFutureAdapter.Resolver<Any?>,
        Job<Any?> {

    /**
     * Forwards creation to the helper's delegate with the same saved-state bundle, which may be
     * null. Type is not read here, so target must be a LifecycleHelper.
     */
    override fun onCreate(bundle: Bundle?) {
        (target as LifecycleHelper).delegate.onCreate(bundle)
    }

    /**
     * Restores the entered value from the bundle, marks the certificate as pending and then
     * reports the current certificate data upward. The status changes even when no data exists and
     * no callback is sent.
     */
    override fun b(bundle: Bundle, key: String) {
        val fragment = target as ProfileCertificateFragment
        // BundleUtils is androidx BundleCompat, whose getParcelable returns null when the key is
        // absent. In that case inputFieldValue may become null here.
        fragment.inputFieldValue = BundleUtils.getParcelable(bundle, "inputFieldValue", InputFieldValue::class.java)
        fragment.setCertificateStatus(PaymentCertificateStatus.PENDING)
        val data: ProfileCertificateData? = fragment.getCertificateData()
        if (data != null) {
            // The data is cast to ProfileCertificateTextData, so any other ProfileCertificateData
            // subtype throws here. Null data sends no callback.
            fragment.notifyCallback(ProfileCertificateStep.Callback::class.java, CertificateDataCallback(data as ProfileCertificateTextData, 15))
        }
    }

    /**
     * Commits rich content from an input method into the edit text. It returns false when the
     * preparation step throws; otherwise it returns true only when the final commit call returns
     * null.
     */
    override fun c(inputContentInfo: n4.d_2, flags: Int, opts: Bundle?): Boolean {
        val appCompatEditText = target as AppCompatEditText
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // The extra preparation runs only on API 25 and newer, and only when bit 1 of flags is
        // set. For example, flags 3 passes this check and flags 2 skips it.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                // Any exception from this call ends the method with false before the edit text is
                // touched.
                inputContentInfo.a.c()
            } catch (e: Exception) {
                return false
            }
            val parcelable = inputContentInfo.a.a() as Parcelable
            // The put below writes into a new or copied Bundle, so the caller's opts bundle is not
            // changed.
            if (extras == null) {
                extras = Bundle()
            } else {
                extras = Bundle(extras)
            }
            // The raw content object travels in the extras under this key. On lower APIs, or
            // without bit 1, the extras stay exactly as opts was passed in.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val info = inputContentInfo.a
        // The clip holds one item built from the content's description and the value of info.b().
        val clipData = ClipData(info.getDescription(), ClipData.Item(info.b()))
        val builder: d_2.b_2
        // API 31 and newer use one builder; older APIs use a compatibility builder whose fields
        // are set directly. Both receive the same clip and source value 2.
        if (sdkInt >= 31) {
            builder = d_2.a_2(clipData, 2)
        } else {
            val compatBuilder = d_2.c_2()
            builder = compatBuilder
            compatBuilder.a = clipData
            compatBuilder.b = 2
        }
        builder.a(info.d())
        builder.setExtras(extras)
        // The result is true exactly when k0_2.n returns null for the built payload.
        return k0_2.n(appCompatEditText, builder.build()) == null
    }

    /**
     * Looks up the map entry for a ServerId. A null or non-ServerId argument throws at the cast.
     */
    override fun convert(obj: Any?): Any? {
        return (target as ServerIdMap<*>).get(obj as ServerId)
    }

    /**
     * Returns a label string that CallbackToFutureAdapter uses to describe the future. The
     * completer itself is finished elsewhere, or right away with an exception when opening fails.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (type) {
            // Type 18 opens the camera once, with a single combined state callback that carries
            // the completer.
            18 -> {
                val camera2CameraImpl = target as Camera2CameraImpl
                try {
                    val sessionConfig: SessionConfig = camera2CameraImpl.a_5.a().b()
                    // The session's own device callbacks are copied into a new list, so adding two
                    // more does not alter the session config.
                    val callbacks = ArrayList<CameraDevice.StateCallback>(sessionConfig.c)
                    callbacks.add(camera2CameraImpl.y.f)
                    // The completer is handed to the last callback in the list.
                    callbacks.add(p_2(camera2CameraImpl, completer))
                    val cameraManager: r_2 = camera2CameraImpl.b
                    val cameraId: String = camera2CameraImpl.j.a
                    val executor: SequentialExecutor = camera2CameraImpl.c
                    // All collected callbacks are merged into one, because the open call below
                    // takes a single callback.
                    val callback: CameraDevice.StateCallback = i0_2.a(callbacks)
                    cameraManager.a.c(cameraId, executor, callback)
                } catch (e: CameraAccessExceptionCompat) {
                    camera2CameraImpl.u("Unable to open camera for configAndClose: " + e.message)
                    completer.setException(e)
                } catch (e: SecurityException) {
                    camera2CameraImpl.u("Unable to open camera for configAndClose: " + e.message)
                    completer.setException(e)
                }
                return "configAndCloseTask"
            }
            else -> {
                (target as v_2.h_2).a.j.a(completer, true)
                // Any other type passes the completer, with true, into the torch path. This method
                // does not resolve it.
                return "TorchOn"
            }
        }
    }

    /**
     * Runs the cached-file cleanup through the SDK helper and returns its JobResult unchanged.
     */
    override fun execute(): JobResult<Any?> {
        return AndroidTalroVoSdk.a(target as DeleteOldCachedFilesJob)
    }

    /**
     * Cancellation is just the flag's current value. It turns true as soon as any holder sets the
     * AtomicBoolean, and no cancel callback is fired.
     */
    override fun isCancelled(): Boolean {
        return (target as AtomicBoolean).get()
    }

    /**
     * Delivers the notifier's current value to one listener per call, and always returns false.
     */
    override fun invoke(obj: Any?): Boolean {
        val notifier = target as PaymentMethodsStore.ChangeNotifier
        (obj as PaymentMethodsStore.Listener).onPaymentMethodChanged(notifier.value)
        return false
    }

    /**
     * Membership test against the sparse array. Keys that were never stored read as false, as
     * SparseBooleanArray.get does by default. A non-Int obj throws at the cast.
     */
    override fun test(obj: Any?): Boolean {
        return (target as SparseBooleanArray).get((obj as Int).toInt())
    }

    /**
     * Type 11 reports a finished refresh, type 15 loads tickets into the activation screen, and
     * any other type fills the payment profile list. Only the last two check whether the task
     * succeeded.
     */
    override fun onComplete(task: Task<Any?>) {
        when (type) {
            // Runs whether the task succeeded or failed.
            11 -> {
                (target as TicketsRefresher).onRefreshCompleted()
                return
            }
            15 -> {
                val baseTicketActivationActivity = target as BaseTicketActivationActivity
                val tickets = baseTicketActivationActivity.tickets
                // An inactive activity ignores the result entirely, including the progress
                // indicator, so no view work runs once the screen is no longer active.
                if (baseTicketActivationActivity.isActive) {
                    baseTicketActivationActivity.showProgress(false)
                    var list: List<*>? = null
                    // Reading result only on success avoids the exception getResult throws for a
                    // failed task. A failed task leaves list null.
                    if (task.isSuccessful) {
                        list = task.result as List<*>?
                    }
                    // A null or empty result keeps the tickets already held and skips
                    // onTicketsLoaded. Only a non-empty list replaces them.
                    if (!CollectionUtils.isEmpty(list)) {
                        tickets.clear()
                        tickets.addAll(list!!)
                        baseTicketActivationActivity.onTicketsLoaded(list)
                    }
                }
                return
            }
            else -> {
                // A failed task or a null account gives an empty profile list, which shrinks the
                // container to zero rows.
                val paymentAccountProfilesFragment = target as PaymentAccountProfilesFragment
                var paymentAccount: PaymentAccount? = null
                if (task.isSuccessful) {
                    paymentAccount = task.result as PaymentAccount?
                }
                val profiles: List<PaymentAccountProfile> =
                        if (paymentAccount != null) paymentAccount.profiles else Collections.emptyList()
                if (profiles.isEmpty()) {
                    PaymentAccountProfilesFragment.ensureChildCount(paymentAccountProfilesFragment.profilesContainer, 0)
                } else {
                    // An extra add-discount-profile row appears only when the account has
                    // CONNECTED status for the configured payment context.
                    val canAddDiscountProfile = PaymentAccount.hasContextStatus(
                            paymentAccount,
                            (paymentAccountProfilesFragment.appDataManager.getPart("CONFIGURATION") as Configuration)
                                    .get(PaymentConfigs.PAYMENT_CONTEXT),
                            PaymentAccountContextStatus.CONNECTED)
                    // Example: 2 profiles with the extra row enabled gives 3 children. The
                    // profiles bind to children 0 and 1, and index ends at 2 for the add row.
                    val count = if (canAddDiscountProfile) profiles.size + 1 else profiles.size
                    // The container is resized before binding, because the loop below reads
                    // children by index and casts each one to ListItemView.
                    PaymentAccountProfilesFragment.ensureChildCount(paymentAccountProfilesFragment.profilesContainer, count)
                    var index = 0
                    for (paymentAccountProfile in profiles) {
                        val listItemView = paymentAccountProfilesFragment.profilesContainer.getChildAt(index) as ListItemView
                        // Each profile row gets a new click listener tied to this fragment.
                        ProfileViewBinder.bind(paymentAccountProfilesFragment.requireContext(), listItemView,
                                paymentAccountProfile, ProfileClickListener(paymentAccountProfilesFragment, 3))
                        index++
                    }
                    if (canAddDiscountProfile) {
                        // Last child offers adding a discount profile
                        val listItemView = paymentAccountProfilesFragment.profilesContainer.getChildAt(index) as ListItemView
                        listItemView.setTitle(PaymentR.string.payment_mot_discount_profile)
                        listItemView.setSubtitle(PaymentR.string.payment_mot_discount_profile_add)
                        listItemView.setIcon(PaymentR.drawable.ic_add_24_on_surface_emphasis_low)
                        listItemView.setIconTopEndDecorationDrawable(null)
                        listItemView.setOnClickListener(AddProfileClickListener(paymentAccountProfilesFragment, 17))
                    }
                }
                // Visibility 8 (View.GONE) hides the whole section when the container ended with
                // no children; 0 (View.VISIBLE) shows it otherwise.
                paymentAccountProfilesFragment.profilesSection.visibility =
                        if (paymentAccountProfilesFragment.profilesContainer.childCount <= 0) 8 else 0
                return
            }
        }
    }

    /**
     * Logs the failed readiness request, then posts a result of false to run on the activity's UI
     * thread.
     */
    override fun onFailure(exception: Exception) {
        val googlePayHelper = target as GooglePayHelper
        val tag = googlePayHelper.tag
        Logger.error(tag, exception, "requestIsReadyToPay() failure")
        Logger.debug(tag, "onIsReadyToPayResult()")
        googlePayHelper.activityProvider.getActivity().runOnUiThread(IsReadyToPayResultTask(googlePayHelper, false))
    }

    /**
     * Switches on type: 3 handles a payment method being set, 6 resets the fence preference, 7
     * toggles a button, 14 binds ride details, 16 binds a line header, and any other type shows
     * reported damages.
     */
    override fun onSuccess(obj: Any?) {
        when (type) {
            3 -> {
                // The payment method cast runs first, so a wrong result type throws even when
                // there is no activity. With a null activity nothing is recorded or notified.
                val clearancePaymentFragment = target as ClearancePaymentFragment
                val paymentMethod = obj as PaymentMethod
                val clearanceProviderPaymentInstructions: ClearanceProviderPaymentInstructions =
                        clearancePaymentFragment.paymentInstructions
                val cytadexActivity: CytadexActivity? = clearancePaymentFragment.cytadexActivity
                if (cytadexActivity != null) {
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SET_CREDIT_CARD_RESULT)
                    eventBuilder.setBoolean(AnalyticsAttributeKey.SUCCESS, true)
                    clearancePaymentFragment.submitEvent(eventBuilder.build())
                    val trackingBuilder = TrackingEvent.Builder("payment_method_tap")
                    trackingBuilder.put(clearanceProviderPaymentInstructions.paymentContext, "payment_context")
                    trackingBuilder.send(cytadexActivity)
                    val providerType: ClearanceProviderType = clearanceProviderPaymentInstructions.provider.info.type
                    // Listeners receive the provider's type together with the chosen payment
                    // method.
                    clearancePaymentFragment.notifyCallback(ClearanceProvider.Callback::class.java,
                            PaymentMethodSetCallback(6, providerType, paymentMethod))
                }
                return
            }
            6 -> {
                val sharedPreferences = target as SharedPreferences
                // Success only clears the stored fence flag; the result object is ignored.
                MobileAdsFenceReceiver.FENCE_PREFERENCE.set(sharedPreferences, false)
                return
            }
            7 -> {
                (target as Button).visibility = if (obj == null) 4 else 0
                return
            }
            14 -> {
                // Binds a loaded ride to the details screen in this order: map, date, status,
                // provider, trip, metrics, rating, actions fragment, and finally an impression
                // event.
                val fenteTixRideDetailsActivity = target as FenteTixRideDetailsActivity
                val fenteTixRide = obj as FenteTixRide
                val rideId: ServerId = fenteTixRide.rideId
                Logger.debug("FenteTixRideDetailsActivity", "onRideLoaded: rideId=%s", rideId)
                val fenteTixRideDetails: FenteTixRideDetails = fenteTixRide.details
                val mapController: RideMapController = fenteTixRideDetailsActivity.mapController
                // The ride is drawn through a queued task that runs only once the map is ready.
                mapController.mapFragment.runWhenMapReady(ShowRideTask(mapController, fenteTixRide))
                val rideMapController: RideMapController = fenteTixRideDetailsActivity.mapController
                val location = LatLonE6.from(rideMapController.mapFragment.getCameraPosition().getTarget())
                // The call runs on the computation pool with the ride and the camera's target
                // location. Its success result goes to the ride operator listener on the main
                // thread.
                Tasks.call(CytadexExecutors.COMPUTATION, e_2(3, fenteTixRide, location))
                        .addOnSuccessListener(CytadexExecutors.MAIN_THREAD,
                                RideOperatorListener(16, rideMapController, fenteTixRide))
                val dateView = fenteTixRideDetailsActivity.findViewById<View>(FenteTixR.id.date) as TextView
                val status = fenteTixRide.state.status
                // Completed rides show their end time; cancelled and expired rides show their
                // start time.
                dateView.setText(TimeFormatUtils.formatDate(fenteTixRideDetailsActivity,
                        if (status == FenteTixRide.Status.COMPLETED) fenteTixRideDetails.endTime else fenteTixRide.startTime))
                val statusView = fenteTixRideDetailsActivity.findViewById<View>(FenteTixR.id.status) as TextView
                val context: Context = statusView.context
                val iconRes: Int
                val textRes: Int
                val colorAttr: Int
                // Any status other than these three throws. By that point the map task, the
                // background call and the date text have already been set up.
                when (status) {
                    FenteTixRide.Status.COMPLETED -> {
                        iconRes = FenteTixR.drawable.ic_alert_complete_16_good
                        textRes = FenteTixR.string.micro_mobility_ride_status_completed
                        colorAttr = FenteTixR.attr.colorGood
                    }
                    FenteTixRide.Status.CANCELLED -> {
                        iconRes = FenteTixR.drawable.ic_alert_cancelled_16_critical
                        textRes = FenteTixR.string.micro_mobility_ride_status_canceled
                        colorAttr = FenteTixR.attr.colorCritical
                    }
                    FenteTixRide.Status.EXPIRED -> {
                        iconRes = FenteTixR.drawable.ic_alert_warning_16_problem
                        textRes = FenteTixR.string.micro_mobility_ride_status_expired
                        colorAttr = FenteTixR.attr.colorProblem
                    }
                    else -> throw IllegalStateException("Ride details screen should be open only with COMPLETED / CANCELLED / EXPIRED statuses.")
                }
                statusView.setText(textRes)
                // The text color is resolved from a theme attribute at runtime, so it follows the
                // current theme.
                statusView.setTextColor(ThemeUtils.resolveAttribute(context, colorAttr).data)
                TextViewUtils.setStartDrawable(statusView, iconRes)
                // The accessibility description wraps the status text that was set just above.
                statusView.contentDescription = context.getString(FenteTixR.string.voiceover_ride_status, statusView.text)
                val providerView: AbstractListItemView =
                        fenteTixRideDetailsActivity.findViewById<View>(FenteTixR.id.provider_details) as ListItemView
                val image: Image = fenteTixRideDetails.providerImage
                val destination: LocationDescriptor? = fenteTixRideDetails.destination
                val origin: LocationDescriptor = fenteTixRideDetails.origin
                providerView.setIcon(image)
                providerView.setTitle(fenteTixRideDetails.providerName)
                providerView.setSubtitle(fenteTixRideDetails.providerDescription)
                val tripDetailsGroup = fenteTixRideDetailsActivity.findViewById<View>(FenteTixR.id.trip_details_group)
                // A ride without a destination hides the whole trip group, and its origin is not
                // bound either.
                if (destination == null) {
                    tripDetailsGroup.visibility = 8
                } else {
                    fenteTixRideDetailsActivity.bindLocation(
                            fenteTixRideDetailsActivity.findViewById<View>(FenteTixR.id.origin) as TextView, origin)
                    fenteTixRideDetailsActivity.bindLocation(
                            fenteTixRideDetailsActivity.findViewById<View>(FenteTixR.id.destination) as TextView, destination)
                    fenteTixRideDetailsActivity.updateTripDetails()
                }
                val metrics: List<FenteTixRideMetric>? = fenteTixRideDetails.metrics
                // Null or empty metrics count as 0 rows. The metrics!! below never runs when
                // metrics is null, because size is then 0.
                val size = if (CollectionUtils.isEmpty(metrics)) 0 else metrics!!.size
                val viewGroup: ViewGroup =
                        fenteTixRideDetailsActivity.findViewById<View>(FenteTixR.id.container) as LinearLayout
                // The container is brought to size rows of the metric layout before the loop reads
                // them by index.
                UiUtils.ensureChildCount(viewGroup, FenteTixR.layout.micro_mobility_metric_view, 0, size)
                for (index in 0 until size) {
                    val listItemView: AbstractListItemView = viewGroup.getChildAt(index) as ListItemView
                    val fenteTixRideMetric = metrics!![index]
                    listItemView.setIcon(fenteTixRideMetric.icon)
                    listItemView.setTitle(fenteTixRideMetric.title)
                    listItemView.setSubtitle(fenteTixRideMetric.subtitle)
                    val accessory: MetricAccessory? = fenteTixRideMetric.accessory
                    // A missing accessory clears the accessory view. An accessory with text takes
                    // priority over its image; one with neither clears the accessory view too.
                    if (accessory == null) {
                        listItemView.setAccessoryView(null)
                    } else if (accessory.hasText()) {
                        listItemView.setAccessoryText(accessory.text)
                    } else {
                        val accessoryImage: Image? = accessory.image
                        if (accessoryImage != null) {
                            // The accessory image is shown in the accessory view; the metric icon
                            // set above stays.
                            val imageView = ImageView(listItemView.context)
                            ImageLoadHelper.loadImage(imageView, accessoryImage)
                            listItemView.setAccessoryView(imageView)
                        } else {
                            listItemView.setAccessoryView(null)
                        }
                    }
                }
                val rating = fenteTixRideDetails.rating
                // A rating of -1 means the ride has no rating. Any other value, including 0, shows
                // the bar with that value.
                val hasRating = rating != -1
                val ratingView: AbstractListItemView =
                        fenteTixRideDetailsActivity.findViewById<View>(FenteTixR.id.ride_rating) as ListItemView
                val divider = fenteTixRideDetailsActivity.findViewById<View>(FenteTixR.id.divider3)
                if (hasRating) {
                    (ratingView.getAccessoryView() as RatingBar).rating = rating.toFloat()
                    // The divider is shown or hidden together with the rating row.
                    UiUtils.setVisibility(0, ratingView, divider)
                } else {
                    UiUtils.setVisibility(8, ratingView, divider)
                }
                val actions: List<FenteTixAction> = fenteTixRideDetails.actions
                val fragmentManager: FragmentManager = fenteTixRideDetailsActivity.supportFragmentManager
                // The actions fragment is replaced only when it is missing or was built for a
                // different ride or different actions. Reloading the same ride therefore keeps the
                // existing fragment.
                val actionsFragment = fragmentManager.findFragmentByTag("micro_mobility_actions") as FenteTixActionsFragment?
                if (actionsFragment == null || !rideId.equals(actionsFragment.rideId)
                        || !ObjectUtils.equals(actions, actionsFragment.actions)) {
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    val containerId = FenteTixR.id.fragment_container
                    val bundle = Bundle()
                    bundle.putParcelable("rideId", rideId)
                    // The actions are converted to an ArrayList so they can be stored in the
                    // bundle.
                    bundle.putParcelableArrayList("actions", CollectionUtils.toArrayList(actions))
                    val fragment: Fragment = FenteTixActionsFragment()
                    fragment.arguments = bundle
                    transaction.h(containerId, fragment, "micro_mobility_actions")
                    transaction.m(true, true)
                }
                val originName = origin.getTitle()
                // The destination title stays null when there is no destination, and setOptional
                // then receives that null.
                var destinationName: String? = null
                if (destination != null) {
                    destinationName = destination.getTitle()
                }
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                eventBuilder.set(AnalyticsAttributeKey.TYPE, "micro_mobility_ride_details_impression")
                eventBuilder.setId(AnalyticsAttributeKey.ID, rideId)
                eventBuilder.set(AnalyticsAttributeKey.PROVIDER, fenteTixRide.providerId)
                eventBuilder.set(AnalyticsAttributeKey.ITEM_ID, fenteTixRide.itemId)
                eventBuilder.setId(AnalyticsAttributeKey.VEHICLE_TYPE_ID, fenteTixRide.vehicleTypeId)
                eventBuilder.set(AnalyticsAttributeKey.STATUS, FenteTixAnalytics.toAnalyticsValue(status))
                eventBuilder.setOptional(AnalyticsAttributeKey.ORIGIN, originName)
                eventBuilder.setOptional(AnalyticsAttributeKey.DESTINATION, destinationName)
                fenteTixRideDetailsActivity.submitEvent(eventBuilder.build())
                return
            }
            16 -> {
                val communityLineReportsActivity = target as CommunityLineReportsActivity
                val metroEntities = obj as MetroEntitiesResult
                // The line can be null when the result does not contain it; it is passed to
                // bindLine as is.
                val line: TransitLine? = metroEntities.getLine(communityLineReportsActivity.lineId)
                val header = communityLineReportsActivity.findViewById<View>(R.id.header) as ListItemView
                // The presentation comes from the metro_context system service, so the activity's
                // context must supply that service or the cast fails.
                LineTemplateFormatter.bindLine((communityLineReportsActivity.getSystemService("metro_context") as MetroContext)
                        .getLinePresentation(LinePresentationType.LINE_NEWS), header, line)
                return
            }
            else -> {
                val fenteTixReportedDamagesActivity = target as FenteTixReportedDamagesActivity
                // A null result throws at this cast, so the isEmpty check below only catches an
                // empty list. The event logs the list size, which is 0 for an empty list.
                val damages = obj as List<*>
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                eventBuilder.set(AnalyticsAttributeKey.TYPE, "micro_mobility_reported_damages")
                eventBuilder.setInt(AnalyticsAttributeKey.NUMBER_OF_RESULTS, damages.size)
                fenteTixReportedDamagesActivity.submitEvent(eventBuilder.build())
                if (CollectionUtils.isEmpty(damages)) {
                    val recyclerView: RecyclerView = fenteTixReportedDamagesActivity.recyclerView
                    val drawable: Drawable? = ResourceUtils.getDrawable(fenteTixReportedDamagesActivity,
                            FenteTixR.drawable.img_micro_mobility_car)
                    val titleRes = FenteTixR.string.micro_mobility_report_damage_empty_title
                    // A zero resource ID yields null text instead of a lookup. The message check
                    // below does the same thing with the condition in the opposite order.
                    val title: CharSequence? = if (titleRes == 0) null else fenteTixReportedDamagesActivity.getText(titleRes)
                    val messageRes = FenteTixR.string.micro_mobility_report_damage_empty_message
                    val message: CharSequence? = if (messageRes != 0) fenteTixReportedDamagesActivity.getText(messageRes) else null
                    recyclerView.adapter = EmptyStateAdapter(drawable, title, message)
                } else {
                    fenteTixReportedDamagesActivity.recyclerView.adapter =
                            FenteTixReportedDamagesActivity.DamagesAdapter(damages)
                }
                return
            }
        }
    }

    /**
     * Picks the ride whose rideId equals target from the history response. If ids repeat, the
     * first match wins.
     */
    override fun then(result: Any?): Task<Any?> {
        val rideId = target as ServerId
        val rides: Iterable<*>? = (result as RideHistoryResponse).rides
        var found: Any? = null
        // A null ride list behaves the same as a list with no match.
        if (rides != null) {
            for (candidate in rides) {
                if ((candidate as FenteTixRide).rideId.equals(rideId)) {
                    found = candidate
                    break
                }
            }
        }
        val fenteTixRide = found as FenteTixRide?
        if (fenteTixRide != null) {
            return Tasks.forResult(fenteTixRide)
        }
        // When nothing matches, the returned task fails with ApplicationBugException naming the
        // id, so success steps chained after it do not run.
        return Tasks.forException(ApplicationBugException("Couldn't find ride history with id: " + rideId))
    }

    /**
     * Runs the pending work and returns whatever it produces.
     */
    fun executeWork(): Any? {
        return (target as PendingWork).execute()
    }

    /**
     * Runs the Runnable after the preceding task finishes, whatever its outcome, because the task
     * is never read. It then returns an already completed task with a null result.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as Runnable).run()
        return Tasks.forResult<Any?>(null)
    }
}
