/*
 * Forwards callbacks from Android, Play services tasks, Gson, maps and the app's own helpers to
 * the single object held in target. Every override casts target, and often its argument, to the
 * concrete type it expects and then calls into it. A router registered for a callback that does
 * not match its target fails with ClassCastException when that callback fires. Where one interface
 * method serves several uses, the integer kind picks the branch, and any unmatched kind falls to
 * the else branch. The router keeps no state beyond its two constructor values.
 */
package app.clicks

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.gestures.l_2
import androidx.compose.runtime.h3_2
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.graphics.colorspace.s_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorrono.ecsdk.api.ECAPI
import com.dorrono.ecsdk.api.ECAPIListener
import com.dorrono.ecsdk.api.ProgressCallback
import com.dorrono.ecsdk.ui.activity.ECMessageThreadActivity
import com.zalririx.sdk.internal.domains.DataEvent
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.firebase.FirebaseException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.ObjectConstructor
import com.google.maps.android.compose.b0_2
import com.google.maps.android.compose.e0_2
import com.google.maps.android.compose.n_2
import com.google.maps.android.compose.p_2
import com.google.maps.android.compose.r_2
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.general.settings.SettingsActivity
import com.cytadex.app.home.dashboard.DashboardSuggestionsFragment
import com.cytadex.app.home.dashboard.TaxiSectionFragment
import com.cytadex.app.itinerary.suggestion.TripPlanSuggestionView
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.lanlelin.LanleLinFragment2
import com.cytadex.app.tod.model.TodRideVehicleAction
import com.cytadex.app.tod.model.TodRideVehicleColorBar
import com.cytadex.app.tripplanner.TripPlannerEditFragment
import com.cytadex.commons.extension.getParcelableExtraCompat
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.UiUtils
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.location.LocationSettingsResolver
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStep
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.gateway.PaymentGatewayToken
import com.cytadex.payment.gateway.PaymentGatewayType
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGateway
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.payment.registration.steps.profile.certificate.address.ProfileCertificateAddressFragment
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData
import com.cytadex.payment.wallet.widget.MyWalletViewModel
import com.cytadex.dordenex.ServiceAlert
import com.cytadex.ticketing.protocol.QuickPurchaseIntent
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.quickpurchase.QuickPurchaseSelectionActivity
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseItem
import com.cytadex.ticketing.ticket.TicketFragment2
import com.cytadex.util.ParcelableMemRef
import com.passportparking.mobile.transit.jta.R
import com.vungle.ads.internal.platform.AndroidPlatform

import app.accessibility.AccessibilityUtils
import alerts.ServiceAlertDialog
import app.analytics3.AnalyticsEvent
import analyticsevents.AnalyticsValues
import appcheck.AppCheckState
import appcheck.TokenResult
import certificate.CertificateCallbacks
import app.collections3.Converter
import com.cytadex.CytadexFragment
import gatewaycache.PaymentGatewayCache
import fentetix.PurchaseStepNavigator
import reflection.ReflectionDescriptions
import requests.RequestTracker
import results.ResultCallback
import selection.SelectionAdapter
import todride.VehicleActionHandler
import tracking.TrackedEvent
import app.util.Predicate
import util.ThemeUtils

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList

import kotlin.math.pow

/**
 * Routes many callback types to [target]; [kind] picks the behaviour where one callback type
 * serves several uses.
 */
class CallbackRouter(val target: Any, val kind: Int) :
    Predicate<Any?>,
    ResultCallback<Any?>,
    i_2,
    CallbackToFutureAdapter.Resolver<Any?>,
    OnSuccessListener<Any?>,
    ProgressCallback,
    SwipeRefreshLayout.OnRefreshListener,
    com.zalririx.sdk.internal.services.idle.a_2,
    ObjectConstructor<Any?>,
    GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnCameraMoveListener,
    Converter<Any?, Any?>,
    LocationSettingsResolver.Callback<Any?>,
    SuccessContinuation<Any?, Any?>,
    OnFailureListener,
    SelectionAdapter.OnItemSelectedListener<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?> {

    /**
     * Stores the completer on the tracked listener so the listener can later finish the future.
     * The returned string becomes the adapter's debug tag for that future and is built from the
     * listener's own toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>) =
        (target as RequestTracker.RequestCompleteListener).run {
            this.completer = completer
            "RequestCompleteListener[$this]"
        }

    /**
     * Builds a fresh instance through the constructor held in target. Reflective failures are
     * rethrown as unchecked RuntimeException, so callers need no checked handling.
     */
    override fun construct(): Any? {
        // newInstance is called with no arguments, so a constructor that takes parameters throws
        // IllegalArgumentException, which none of the catches below handle.
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionDescriptions.describeConstructor(constructor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            // For InvocationTargetException the cause passed on is the exception the constructor
            // body itself threw, not the reflective wrapper.
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionDescriptions.describeConstructor(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            // Access failures get their own message because they come from reflection access
            // limits rather than from the constructor body.
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * host must be a CytadexFragment. Its activity and the fragment itself go to the fixer
     * together with requestCode and a constant true flag.
     */
    override fun resolveLocationSettings(requestCode: Int, host: Any?) {
        val fragment = host as CytadexFragment
        (target as LocationSettingsFixer).fix(fragment.requireCytadexActivity(), fragment, requestCode, true)
    }

    /**
     * Predicate test whose meaning depends on kind. Each branch acts on p1 and returns a fixed
     * Boolean: true for kind 0 and the default, false for kinds 17 and 18.
     */
    override fun invoke(p1: Any?): Boolean {
        return when (kind) {
            0 -> {
                // kind 0 hands the token stored in target to the gateway host passed as p1.
                val payload = (p1 as PaymentGatewayFragment.PaymentGatewayHost)

                val paymentGatewayToken: PaymentGatewayToken = (target as PaymentGatewayToken)
                payload.onPaymentGatewayToken(paymentGatewayToken)
                true
            }

            17 -> {
                val host = p1 as SuggestRoutesActivity
                // kind 17 copies the current trip planner options from the fragment in target into
                // the activity's trip planner fragment, with 0L as the second argument.
                val options = (target as LanleLinFragment2).tripPlannerOptions
                // When findTripPlannerFragment returns null nothing is updated, but false is still
                // returned.
                host.findTripPlannerFragment()?.updateOptions(options, 0L)
                false
            }

            // kind 18 wraps the Color held in target in a colour bar and reports it to the handler
            // as a COLOR_BAR action.
            18 -> {
                (p1 as VehicleActionHandler).onVehicleAction(
                    TodRideVehicleAction.COLOR_BAR,
                    TodRideVehicleColorBar(target as Color)
                )
                false
            }

            else -> {
                (p1 as TripPlannerEditFragment.ItemSelectionListener).onItemSelected(
                    (target as TripPlannerEditFragment).getSelectedItem()
                )
                // Every unmatched kind first passes the edit fragment's selected item to the
                // listener in p1, then reports true.
                true
            }
        }
    }

    /**
     * Numeric mapping whose formula is chosen by kind.
     */
    override fun l(p1: Double): Double =
        when (kind) {
            // kind 2 applies k.l to the input and clamps the output into e..f. For example, an
            // output of 1.3 with e = 0 and f = 1 becomes 1.0.
            2 -> (target as Rgb).run { k.l(p1).coerceIn(e, f) }
            else -> with(target as s_2) {
                // Other kinds use a piecewise formula on target's fields. At or above the
                // threshold e*d, the input is raised to 1/a, reduced by c and divided by b; below
                // it, the input is only divided by d. With a=2, b=1, c=0, d=1 and e=0.5, an input
                // of 0.81 gives 0.9, while 0.25 gives 0.25.
                if (p1 >= e * d) (p1.pow(1.0 / a) - c) / b else (p1 / d)
            }
        }

    /**
     * Only the tapped item is used; the list and position are ignored, and the item must be a
     * QuickPurchaseItem.
     */
    override fun onItemSelected(items: List<Any?>, item: Any?, position: Int) =
        (target as QuickPurchaseSelectionActivity).run {
            val quickPurchaseItem = item as QuickPurchaseItem

            // The tap is recorded twice, once through the analytics tracker with the item id and
            // once as a tracked event, before the purchase screen opens.
            analyticsTracker.addEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
                    put(AnalyticsAttributeKey.TYPE, "quick_purchase_selection_item_clicked")
                    put(AnalyticsAttributeKey.ID, quickPurchaseItem.id)
                    build()
                })
            TrackedEvent.Builder("quick_purchase_item_tap").track(this)
            // The purchase screen is started for the selected item's id, with null as the last
            // argument.
            startActivity(PurchaseTicketActivity.createStartIntent(this, QuickPurchaseIntent(quickPurchaseItem.id), null))
        }

    /**
     * On every camera move the current camera position of a is written into the state at d.c. That
     * state is cast unchecked to h3_2<CameraPosition>, and each write replaces the previous
     * position.
     */
    override fun onCameraMove() {
        (target as e0_2).run {
            (d.c as h3_2<CameraPosition>).value = a.cameraPosition
        }
    }

    /**
     * The dialog is filled only when the task succeeded with a non-null result, which must be a
     * ServiceAlert. A failed task or a null result dismisses the dialog instead.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ServiceAlertDialog).run {
            if (task.isSuccessful && task.result != null) {
                val result = task.result as ServiceAlert
                serviceAlert = result
                // The assignment above must come first, because the analytics event reads
                // serviceAlert rather than result.
                reportEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SERVICE_ALERT_SHOWN).run {
                    putOptional(AnalyticsAttributeKey.SERVICE_ALERT_TYPE, AnalyticsValues.toAnalyticsValue(serviceAlert?.status?.type))
                    putOptional(AnalyticsAttributeKey.ALERT_ID, serviceAlert?.id)
                    build()
                })
                result.status.also {
                    // The status bar colour is resolved from the status type's theme attribute,
                    // using the status view's context.
                    statusBar.setBackgroundColor(
                        ThemeUtils.resolveAttribute(
                            statusItemView.context,
                            it.type.colorAttrId
                        ).data
                    )
                    statusItemView.setIcon(it.type.iconResId)
                    statusItemView.setText(it.title)
                    UiUtils.setTextOrHide(messageView, result.message)
                    // view may be null here; the title and message are joined into one
                    // accessibility description.
                    view?.contentDescription = AccessibilityUtils.joinDescriptions(it.title, result.message)
                }
                onAlertDisplayed()
            } else {
                // dismissAllowingStateLoss lets the dismissal proceed even if the dialog's state
                // has already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The exception is never inspected. Kind 23 clears the wallet data, and every other kind binds
     * a null ticket.
     */
    override fun onFailure(exception: Exception) {
        when (kind) {
            23 -> (target as MyWalletViewModel).walletData.value = null
            else -> (target as TicketFragment2).bindTicket(null)
        }
    }

    override fun onGroundOverlayClick(overlay: GroundOverlay) {
        (target as r_2).run {
            for (node in g as ArrayList<b0_2>) {
                if ((node !is n_2 || null != overlay) && node is p_2) {
                    throw NullPointerException()
                }
            }
        }
    }

    override fun onRefresh() =
        ECMessageThreadActivity.B1(target as ECMessageThreadActivity)

    /**
     * Success handler whose target and result types depend on kind. Kinds 10, 16 and 26 pass the
     * result straight on to the calls shown.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            5 -> (target as SettingsActivity).run {
                val paymentAccount = result as PaymentAccount?
                findViewById<View>(R.id.payment_account_settings).apply {
                    // The payment settings entry is made visible and wired to the activity as its
                    // click listener only when an account with payment info exists. Otherwise its
                    // visibility is left as it was.
                    if (paymentAccount != null && paymentAccount.accountDetails.paymentInfo != null) {
                        setOnClickListener(this@run)
                        visibility = View.VISIBLE
                    }
                }
            }

            10 -> FirebaseMessaging.i(target as FirebaseMessaging, result as CloudMessage?)
            15 -> (target as TaxiSectionFragment).setPaymentAccount(result as PaymentAccount?)
            16 -> (target as l_2).invoke(result)
            26 -> AndroidPlatform.a(target as AndroidPlatform, result as AppSetIdInfo)
            else -> (target as PurchaseStepNavigator).run {
                // Any unmatched kind treats result as a step key. The matching step in the host
                // activity's purchase flow is started with that key, and a key with no step fails
                // the non-null cast.
                val step = result as String?
                val activity = host as FenteTixPurchaseActivity

                (activity.purchaseFlow.steps.get(step) as FenteTixPurchaseStep).start(
                    activity, step
                )
            }
        }
    }

    /**
     * result must be a PaymentDataRequest, which is loaded through a payments client built on the
     * activity. The returned task carries whatever loadPaymentData produces.
     */
    override fun then(result: Any?): Task<Any?> = (target as CytadexActivity).run {
        Wallet.getPaymentsClient(
            this as Context,
            Wallet.WalletOptions.Builder().setEnvironment(1).build()
        ).loadPaymentData(result as PaymentDataRequest) as Task<Any?>
    }

    override fun update(progress: Long, total: Long, completed: Boolean) = ECAPI.d(
        target as ECAPIListener, progress, total, completed
    )

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // kind 1 handles only RESULT_OK; any other result code leaves the gateway selection
            // untouched.
            1 -> (target as PaymentGatewayFragment).run {
                val activityResult = result as ActivityResult

                if (activityResult.resultCode == Activity.RESULT_OK) {
                    Toast.makeText(
                        requireContext(),
                        R.string.payment_change_card_success,
                        Toast.LENGTH_SHORT
                    ).show()
                    // The chosen method arrives wrapped in a ParcelableMemRef under the
                    // paymentMethod extra. A missing intent or extra yields null, and that null
                    // gateway is then both cached and selected.
                    val paymentMethod = activityResult.data
                        ?.getParcelableExtra<ParcelableMemRef<*>>("paymentMethod")
                        ?.get() as PaymentMethod?
                    val paymentMethodGateway = paymentMethod?.let { PaymentMethodGateway(it) }
                    viewModel.let { model ->
                        PaymentGatewayCache.getInstance().put(PaymentGatewayType.PAYMENT_METHOD, paymentMethodGateway)
                        model.selectedGateway.update(paymentMethodGateway)
                    }
                }
            }

            else -> (target as ProfileCertificateAddressFragment).run {
                // The default branch takes a nullable result and does nothing for null, for a
                // non-OK code or for a missing intent.
                val activityResult = result as ActivityResult?

                if (activityResult != null && activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data

                    if (data != null) {
                        addressData =
                            data.getParcelableExtraCompat("certificateAddressData", ProfileCertificateAddressData::class.java)

                        // The status becomes APPROVED whenever an intent is present, even if no
                        // address could be read from it. Listeners are notified only with a
                        // non-null address.
                        setCertificateStatus(PaymentCertificateStatus.APPROVED)

                        addressData?.let {
                            notifyCallback(
                                CertificateCallbacks.CertificateDataListener::class.java,
                                { listener ->
                                    listener.onCertificateData(it)
                                    true
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The incoming task is ignored; the result depends only on the cached token and the clock. For
     * example, a token received at 1,000,000 ms with a 3,600,000 ms lifetime, checked at 4,000,000
     * ms, has 600,000 ms left and is returned.
     */
    override fun then(task: Task<Any?>): Any? = (target as AppCheckState).run {
        // the cached token is used only while it stays valid for more than five minutes
        if (cachedToken?.run { receivedAtMillis + expiresInMillis }
                ?.minus(clock.currentTimeMillis())?.let {
                    // Exactly 300,000 ms remaining, or no cached token at all, sends control to
                    // the else branch.
                    it > 300000L
                } == true) Tasks.forResult(TokenResult(cachedToken!!.token, null))
        else {
            // The task returned here is still successful. It carries a fixed token string together
            // with the exception, so callers must check the error field rather than task success.
            val exception = FirebaseException("No AppCheckProvider installed.")
            Tasks.forResult(
                TokenResult(
                    "eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==",
                    Preconditions.checkNotNull(exception)
                )
            )
        }
    }

    override fun a(event: DataEvent) {
        com.zalririx.sdk.internal.services.idle.e_2.b(target as com.zalririx.sdk.internal.services.idle.e_2, event)
    }

    /**
     * Maps an itinerary to the first non-null view its legs produce through the leg view factory.
     * It returns null when there are no legs or every leg yields null.
     */
    override fun convert(value: Any?): Any? {
        val fragment = target as DashboardSuggestionsFragment
        val itinerary = value as Itinerary
        val legViewFactory = TripPlanSuggestionView.LegViewFactory(
            fragment.requireContext(), itinerary
        )

        return itinerary.legs.firstNotNullOfOrNull { it.accept(legViewFactory) }
    }
}
