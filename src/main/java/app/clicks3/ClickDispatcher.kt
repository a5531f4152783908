/*
 * Turns a view click into a screen-specific action, chosen by the actionId that is fixed at
 * construction along with the target object. Each branch casts the target to the one type it
 * expects, so actionId and target must be paired correctly. Most branches record a BUTTON_CLICK
 * analytics event and then navigate, dismiss or update a view. The feedback form and the
 * ride-booking origin step also start Tasks chains on background executors. The dispatcher holds
 * no state besides its two constructor values, so a single instance can take repeated clicks.
 */
package app.clicks3

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.camera.core.impl.e0_2

import app.callbacks.MultiTaskCallback

import app.map.overlay.ImageLoadTask

import app.util.ActivityLauncher
import app.util.LiveDataTaskListener
import app.util.MiscUtils
import util.Preconditions
import app.util.TaskResult
import app.util.TextUtilities

import com.dorrono.ecsdk.utils.ECPreferenceManager
import com.google.android.gms.tasks.Tasks
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.barcode.UniversalTicketBarcodeFragment
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.gallery.GalleryActivity
import com.cytadex.app.gallery.embedded.ZendeskGalleryFragment
import com.cytadex.app.help.feedback.FeedbackFormActivity
import com.cytadex.app.intro.UserCreationFailureActivity
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel
import com.cytadex.app.tod.bookingflow.model.TodBookingPickupLocationState
import com.cytadex.app.tod.bottomsheet.stateviews.TodAutonomousRideHeadingToPickupView
import com.cytadex.app.tod.model.TodRideVehicleAction
import com.cytadex.app.wla.arriva.ArrivaBlockScreenActivity
import com.cytadex.design.view.TextPicker
import com.cytadex.dorrono.DorronoEulaActivity
import com.cytadex.dorrono.DorronoReportCenterActivity
import com.cytadex.extension.logEventFromFragment
import com.cytadex.feature.settings.metro.select.SelectMetroActivity
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.search.SearchLocationActivity
import com.cytadex.view.PromotionBannerView
import com.passportparking.mobile.transit.jta.R
import com.vungle.ads.internal.i_2

import app.analytics3.AnalyticsEvent
import app.resources3.DorronoContext
import app.mot.activation2.MotQrCodeFareSummaryFragment
import helpsections.HelpCenterArticleFragment
import app.help.sections.HelpCenterArticlesFragment
import app.metro3.MetroRevisionMismatchDialog
import app.tod.bookingorder.OriginStepFragment
import app.home.clicks.PaymentAccountManager
import listeners.TaskCompletionListener
import callbacks.FeedbackRequest
import callbacks.MultiListener
import help.center.HelpArticle
import favorite.route.dialog.FavoriteRouteAddedDialogFragment
import config.ConfigKeys
import config.AppConfiguration
import tripplanner.TripPlannerConfiguration
import user.UserContext
import paymentscreen.PaymentAccountFragment

import java.util.Collections

/** Generic click dispatcher for the package. The actionId is used to route
 *  the click to the correct handler method. */
class ClickDispatcher(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    /**
     * Every actionId from 0 to 14 has its own branch, and any other value, including negatives,
     * goes to the else branch. If the target's runtime type differs from the cast in the chosen
     * branch, a ClassCastException is thrown.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // Only records the click through the handler's activity. No navigation happens here.
            0 -> (target as SearchLocationActivity.MapEmptyClickHandler).activity.trackClick("choose_map_empty_clicked")
            1 -> {
                val fragment = target as MotQrCodeFareSummaryFragment
                // The nullable cast lets a fragment with no activity through, and in that case
                // nothing is logged or finished. An activity of another type still throws.
                val activity = fragment.cytadexActivity as MotQrCodeActivationActivity?
                if (activity != null) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.put(AnalyticsAttributeKey.TYPE, "change_line_clicked")
                    builder.put(AnalyticsAttributeKey.SELECTED_TYPE, "mot_activation_fare_summary_impression")
                    fragment.logEvent(builder.build())
                    // The event is logged before finishFlow so that it is recorded while the
                    // activity is still running.
                    activity.finishFlow()
                }
            }
            2 -> {
                val activity = target as DorronoEulaActivity
                // DorronoContext must have been initialized before this screen is clicked;
                // otherwise the preference write cannot happen and this throws.
                val dorronoContext = DorronoContext.instance
                    ?: throw IllegalStateException("you must call initialize first")
                ECPreferenceManager.putBoolean(dorronoContext, "eula_accepted", true)
                activity.startActivity(Intent(activity, DorronoReportCenterActivity::class.java))
                // Starting the report center first and then finishing takes the EULA screen off
                // the back stack, so Back cannot return to it.
                activity.finish()
            }
            3 -> {
                val activity = target as FeedbackFormActivity
                // Clearing focus from all four fields before validating ensures that a later
                // requestFocus moves to the field that failed.
                activity.nameLayout.clearFocus()
                activity.phoneLayout.clearFocus()
                activity.emailLayout.clearFocus()
                activity.feedbackLayout.clearFocus()
                var validForm = true
                // A form with no ownerId or ticketId shows an error on the type header and scrolls
                // the list up to it. The later checks are then skipped.
                if (activity.ownerId == null || activity.ticketId == null) {
                    activity.typeHeader.setSubtitle(R.string.feedback_form_type_error)
                    activity.typeHeader.setSubtitleThemeTextColor(com.appsflyer.R.attr.colorError)
                    activity.findViewById<View>(R.id.feedback_list).scrollTo(0, activity.typeHeader.top)
                    validForm = false
                }
                // Each check runs only while validForm is still true. Only the first failing field
                // gets an error and focus, in the order type, name, email, feedback.
                if (validForm) {
                    if (!TextUtilities.hasText(activity.nameInput.text)) {
                        activity.nameLayout.error = activity.getString(R.string.feedback_form_required_empty)
                        activity.nameLayout.requestFocus()
                        validForm = false
                    }
                }
                if (validForm) {
                    if (!TextUtilities.isEmailAddress(activity.emailInput.text)) {
                        activity.emailLayout.error = activity.getString(R.string.email_error)
                        activity.emailLayout.requestFocus()
                        validForm = false
                    }
                }
                val minSize = 5
                if (validForm) {
                    val feedback = activity.feedbackInput.text.toString().trim()
                    // Whitespace is trimmed before counting, so "abc  " becomes "abc". Its length
                    // of 3 is below 5 and the error is shown.
                    if (feedback.length < minSize) {
                        activity.feedbackLayout.error = activity.getString(R.string.feedback_form_your_feedback_error, minSize)
                        activity.feedbackLayout.requestFocus()
                        validForm = false
                    }
                }
                // The submit event is logged whether or not the form is valid, and IS_VALID
                // records the outcome.
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "submit_clicked")
                builder.put(AnalyticsAttributeKey.IS_VALID, validForm)
                activity.logEvent(builder.build())
                if (validForm) {
                    // A valid form is still not submitted when ownerId or ticketId has become null
                    // or the gallery fragment is missing. In that case nothing further happens.
                    val galleryFragment = activity.findFragmentById(R.id.gallery) as ZendeskGalleryFragment?
                    if (activity.ownerId != null && activity.ticketId != null && galleryFragment != null) {
                        val nameS = TextUtilities.toStringOrNull(activity.nameInput.text)
                        val emailS = TextUtilities.toStringOrNull(activity.emailInput.text)
                        val phoneS = TextUtilities.toStringOrNull(activity.phoneInput.text)
                        val feedbackS = TextUtilities.toStringOrNull(activity.feedbackInput.text)
                        val userId = (activity.getSystemService("user_context") as UserContext).userInfo.userId
                        val paymentAccountId = PaymentAccountManager.getInstance().paymentAccountId
                        val collection = galleryFragment.attachmentsByKey.values
                        // The attachment values are used as they are when they already form a
                        // List; otherwise they are copied into an ArrayList. The request then
                        // holds an unmodifiable view of them.
                        val attachments = if (collection is List) collection else ArrayList(collection)
                        val feedbackRequest = FeedbackRequest(
                            activity.formType, activity.ownerId, activity.ticketId, nameS,
                            emailS, userId, paymentAccountId, phoneS, feedbackS, Collections.unmodifiableList(attachments)
                        )
                        // The form is put into the submitting state before the async chain starts.
                        activity.setSubmitting(true)
                        val userContext = activity.holder.get("USER_CONTEXT") as UserContext
                        val configuration = activity.holder.get("TRIP_PLANNER_CONFIGURATION") as TripPlannerConfiguration
                        // The ImageLoadTask runs on the IO executor, and MultiTaskCallback runs
                        // afterwards on IO only if that task succeeds. The completion listener is
                        // tied to the activity, as Play services Tasks allows for activity-scoped
                        // listeners.
                        Tasks.call(CytadexExecutors.IO, ImageLoadTask(activity, userContext, configuration, 1))
                            .onSuccessTask(CytadexExecutors.IO, MultiTaskCallback(5, activity, feedbackRequest))
                            .addOnCompleteListener(activity, MultiListener(activity, 0))
                    }
                }
            }
            4 -> {
                val fragment = target as FavoriteRouteAddedDialogFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "favorite_route_added_dialog_dismiss")
                fragment.logEventFromFragment(builder.build())
                // dismissAllowingStateLoss lets the dismiss go through even after the host's state
                // has been saved.
                fragment.dismissAllowingStateLoss()
            }
            5 -> UniversalTicketBarcodeFragment.u1(target as UniversalTicketBarcodeFragment, view)
            6 -> {
                val fragment = target as HelpCenterArticlesFragment
                // The clicked row carries its HelpArticle in the view tag. A null tag or a null
                // controller makes the click do nothing.
                val article = view.tag as HelpArticle?
                if (article != null) {
                    val articleId = article.id
                    val controller = fragment.controller
                    if (controller != null) {
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.put(AnalyticsAttributeKey.TYPE, "help_center_article_clicked")
                        builder.put(AnalyticsAttributeKey.ID, articleId)
                        controller.logEvent(builder.build())
                        val helpCenterActivity = controller.cytadexActivity
                        val sectionName = controller.sectionName
                        val bundle = Bundle()
                        bundle.putLong("articleId", articleId)
                        bundle.putString("ownerSectionName", sectionName)
                        val articleFragment = HelpCenterArticleFragment()
                        articleFragment.arguments = bundle
                        // The article screen gets its articleId and the current section name as
                        // arguments, and it is shown through the controller's activity.
                        helpCenterActivity.showFragment(articleFragment, true)
                    }
                }
            }
            7 -> {
                val dialog = target as MetroRevisionMismatchDialog
                val hostActivity = dialog.hostActivity
                // Navigation happens only when a host activity exists and is active, but the
                // dialog is dismissed in every case.
                if (hostActivity != null && hostActivity.isActive) {
                    CytadexApplication.getInstance().navigate(hostActivity.createIntent(), hostActivity, null)
                }
                dialog.dismissAllowingStateLoss()
            }
            8 -> {
                val fragment = target as OriginStepFragment
                val viewModel = fragment.getViewModel()
                val stateData = viewModel.pickupStateLiveData
                val orderData = viewModel.orderInformationLiveData
                // The click does nothing unless the pickup state result exists, succeeded and
                // holds a value.
                val stateResult = stateData.d() as TaskResult<*>?
                if (stateResult != null && stateResult.success) {
                    val state = stateResult.value
                    if (state != null) {
                        val pickupState = state as TodBookingPickupLocationState
                        val pickupLocation = pickupState.location
                        // The map is redrawn only when a pickup point exists. Clearing the
                        // callback, logging and the order update below still run without one.
                        if (pickupState.pickupPoint != null) {
                            val controller = fragment.getPickupMapController()
                            val locationDescriptor = pickupLocation.location
                            val mapFragment = controller.mapFragment
                            val polylines = mapFragment.mapDelegate.createPolylineCollection()
                            Preconditions.verify(1)
                            // Existing polylines are cleared only once the map is ready. The
                            // default items and the pickup marker are applied either way.
                            if (mapFragment.isMapReady()) {
                                polylines.clear()
                            }
                            mapFragment.applyItems(mapFragment.mapDelegate.getDefaultItems())
                            controller.setLocationMarker(locationDescriptor, R.drawable.wdg_tod_img_pickup_location_24, true)
                        }
                        // The pickup callback receives null after the origin has been submitted.
                        fragment.getPickupCallback().set(null)
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.put(AnalyticsAttributeKey.TYPE, "tod_order_origin_submitted")
                        builder.put(AnalyticsAttributeKey.QUERY_STRING, pickupLocation.location.toQueryString())
                        val information = orderData.d() as TodBookingOrderViewModel.OrderInformation?
                        builder.put(AnalyticsAttributeKey.DEPART_NOW, (information?.departureTime ?: -1L) == -1L)
                        fragment.logEvent(builder.build())

                        val originStepData = viewModel.originStepLiveData
                        val orderInfo = orderData.d() as TodBookingOrderViewModel.OrderInformation?
                        if (orderInfo != null) {
                            // A new OrderInformation is built with the same session, order type
                            // and departure time, the chosen pickup location and null as its last
                            // argument, and then it is passed to orderData.
                            orderData.k(TodBookingOrderViewModel.OrderInformation(orderInfo.sessionId, orderInfo.orderType, orderInfo.departureTime, pickupLocation, null))
                            // orderInfo was read before this update, so this compares the previous
                            // pickup location with the newly chosen one.
                            val locationChanged = !MiscUtils.equalsNullSafe(orderInfo.pickupLocation, pickupLocation)
                            val pickupResult = originStepData.d() as TaskResult<*>?
                            val needsPickupUpdate = pickupResult == null || !pickupResult.success || pickupResult.value == null

                            // The origin step is reloaded when the location changed or when the
                            // last origin result is missing, failed or empty. For example,
                            // resubmitting the same location after a failed load still reloads.
                            if (locationChanged || needsPickupUpdate) {
                                val sessionId = orderInfo.sessionId
                                val departureTime = orderInfo.departureTime
                                // Before the reload, originStepData and errorLiveData receive null
                                // and loadingLiveData receives true.
                                originStepData.j(null)
                                viewModel.errorLiveData.j(null)
                                viewModel.loadingLiveData.j(true)
                                // The first step runs on IO, and the second runs on the
                                // computation executor only after the first succeeds. It uses the
                                // session, pickup location and departure time captured above. Both
                                // completion listeners are attached to the same chain, one for
                                // originStepData and one for the view model.
                                Tasks.call(CytadexExecutors.IO, i_2(viewModel, 5))
                                    .onSuccessTask(CytadexExecutors.COMPUTATION, e0_2(sessionId, pickupLocation, departureTime, 9))
                                    .addOnCompleteListener(LiveDataTaskListener(originStepData))
                                    .addOnCompleteListener(TaskCompletionListener(viewModel, 5))
                            }
                        }
                    }
                }
            }
            9 -> (target as TodAutonomousRideHeadingToPickupView).dispatchAction(TodRideVehicleAction.COLOR_BAR)
            // Clicks coming from the gallery screen are ignored
            10 -> target as GalleryActivity
            11 -> {
                val activity = target as ArrivaBlockScreenActivity
                // Opens a fixed web address in whatever app handles view intents.
                ActivityLauncher.launch(activity, ActivityLauncher.createViewIntent(Uri.parse("https://link.example/app")))
            }
            12 -> {
                val picker = target as TextPicker
                val animator = picker.animator
                // The picker's previous-direction animations are set before showPrevious so that
                // the transition runs backwards. The change is then reported and the picker
                // refreshed.
                animator.setInAnimation(picker.previousInAnimation)
                animator.setOutAnimation(picker.previousOutAnimation)
                animator.showPrevious()
                picker.onValueChanged()
                picker.refresh()
            }
            13 -> {
                val fragment = target as PaymentAccountFragment
                // Without a CONFIGURATION entry the click is ignored and no event is logged.
                if (fragment.configurations.containsKey("CONFIGURATION")) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.put(AnalyticsAttributeKey.TYPE, "payment_account_login_clicked")
                    fragment.logEvent(builder.build())
                    val config = fragment.configurations.get("CONFIGURATION") as AppConfiguration
                    val registrationUrl: String? = config.getValue(ConfigKeys.REGISTRATION_URL)
                    // The registration screen opens only when the configuration has a registration
                    // URL. The login click is logged either way.
                    if (registrationUrl != null) {
                        fragment.startActivity(PaymentRegistrationActivity.createIntent(view.context, PaymentRegistrationType.REGISTRATION, registrationUrl))
                    }
                }
            }
            14 -> {
                val banner = target as PromotionBannerView
                val listener = banner.promotionBannerListener
                // Without a registered banner listener the click has no effect.
                listener?.onBannerClicked()
            }
            else -> {
                val activity = target as UserCreationFailureActivity
                // SelectMetroActivity is started with request code 1042, and then the current flow
                // is finished.
                activity.startActivityForResult(Intent(activity, SelectMetroActivity::class.java), 1042)
                activity.finishFlow()
            }
        }
    }
}
