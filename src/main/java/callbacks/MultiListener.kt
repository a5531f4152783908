/*
 * Bundles many callback interfaces into one class, so a single object can be handed to camera,
 * task, view, window-insets and filter APIs. Each instance carries a target object and an integer
 * kind. The method that is called casts target to the type it expects, and in the methods shared
 * by several callers (e, accept, onComplete, onFailure, then) the kind picks the branch, with else
 * taking every unlisted kind. A target that does not match the chosen branch fails with a
 * ClassCastException at the cast. The onSuccess branch builds a task chain that creates a second
 * MultiListener with kind 10, whose work then runs in then.
 */
package callbacks

import android.graphics.Rect
import android.view.View
import android.widget.Toast

import androidx.camera.core.impl.q0_2
import androidx.compose.foundation.text.p2_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.c1_2
import androidx.core.view.u_2
import androidx.work.d0_2

import requests.BasicResponse
import requests.ServerRequest

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.Snackbar
import com.google.common.util.concurrent.n_2
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.help.feedback.FeedbackFormActivity
import com.cytadex.app.intro.UserCreationFailureActivity
import com.cytadex.app.linedetail.ui.LineTripPatternActivity
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.commons.view.window.WindowInsetsHelper
import com.cytadex.design.view.swipebutton.SwipeButton
import com.cytadex.location.LocationFilters
import com.cytadex.fentetix.FenteTixRideActivity
import com.cytadex.fentetix.damage.FenteTixReportDamageActivity
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStepResult
import com.cytadex.payment.account.settings.PaymentAccountSettingsActivity
import com.cytadex.payment.clearance.tokenization.TokenizeStatus
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.wallet.WalletState as UserWallet
import com.cytadex.tracing.RequestTrace
import com.passportparking.mobile.transit.jta.R

import ads.AdsSection

import appserver.ServerStrings
import appserver.ServerSync

import camera2.CapturePipeline
import camera2.ReprocessingImageController

import cameralog.CameraLogger

import crashreport.CrashReporter

import diagnostics.Diagnostics

import errors.ErrorDialogs

import events.ResultCallback
import events.ViewAction

import app.favorites.FavoritesManager

import futures.AsyncTransform

import logging.AppLog

import app.collections3.Converter

import nearby.NearbyData
import nearby.NearbyDataLoader

import paymentui.AbstractPaymentFragment

import refresh.RefreshablePage

import registration.PaymentRegistrationEnterPhoneFragment

import dordenex.DordeNex

import ticketupdates.TicketUpdate

import tokenization.PaymentTokenizer

import app.analytics3.AnalyticsEvent

import tripadditions.RalvaZoFormatter

import app.resources7.CrashReporter as UserWalletStore

// Shared callback object: [kind] selects which callback body runs against [target].
class MultiListener(val target: Any, val kind: Int) :
    OnCompleteListener<Any?>,
    ResultCallback,
    OnFailureListener,
    ViewAction,
    u_2,
    OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?>,
    AsyncTransform,
    CallbackToFutureAdapter.b_2,
    q0_2.a_2,
    Converter,
    LocationFilters.Filter {

    /**
     * The argument o is ignored: the result is always whatever owner.d.g() returns.
     */
    override fun apply(o: Any?): n_2 {
        val owner = target as androidx.camera.view.a_2

        return owner.d.g()
    }

    /**
     * Passes on only a non-null value from reader.a() into the controller's imageBuffer queue. An
     * IllegalStateException is caught and logged, so it never reaches the caller of this callback.
     */
    override fun c(reader: q0_2) {
        val controller = target as ReprocessingImageController

        try {
            val image = reader.a()

            if (image != null) {
                controller.imageBuffer.enqueue(image)
            }
        }
        catch (e: IllegalStateException) {
            e.message

            CameraLogger.log("ZslControlImpl")
        }
    }

    /**
     * The input must be a RalvaZoResult. The target visitor is applied through accept, and its
     * result is cast to String?, so a visitor that returns anything other than a String or null
     * throws here.
     */
    override fun convert(o: Any?): Any? {
        val visitor = target as RalvaZoFormatter.StringVisitor

        return (o as RalvaZoResult).accept(visitor) as String?
    }

    /**
     * Flips the button's state. Motion and accessibility state are updated before the listener is
     * told, so the listener sees a button that is already consistent. For example, isOn false
     * becomes true and the listener receives true. It always returns true.
     */
    override fun perform(view: View): Boolean {
        val swipeButton = target as SwipeButton

        val isOn = swipeButton.isOn

        val value = isOn.not()

        if (isOn != value) {
            swipeButton.isOn = value

            swipeButton.updateMotionState(value)
            swipeButton.updateAccessibilityState(value)

            swipeButton.listener?.onStateChanged(swipeButton, value)
        }

        return true
    }

    /**
     * Kind 17 runs the pipeline's post-capture step, and every other kind runs the torch task.
     * Every path calls completer.b(null) and returns a fixed label string for its branch.
     */
    override fun e(completer: CallbackToFutureAdapter.a_2): Any? {
        when (kind) {
            17 -> {
                val postCapture = target as CapturePipeline.PostCaptureTask

                postCapture.pipeline.control.invokePostCapture()

                completer.b(null)

                return "invokePostCaptureFuture"
            }
            else -> {
                val torch = target as CapturePipeline.TorchTask

                // When the torch is unsupported, the completer is still called, but nothing is
                // logged and enableTorch is not called.
                if (!torch.torchSupport.isSupported()) {
                    completer.b(null)
                }
                else {
                    CameraLogger.log("Camera2CapturePipeline")

                    torch.control.enableTorch(true)

                    completer.b(null)
                }

                return "EnableTorchInternal"
            }
        }
    }

    /**
     * Only result code 0 does anything, and the value o is never read. The relaunch intent is
     * taken from the activity, then the USER_CONTEXT entry is invalidated, then the application
     * relaunches with that intent.
     */
    override fun onResult(i: Int, o: Any?) {
        val u = target as UserCreationFailureActivity

        i.takeIf { it == 0 }?.let {
            val application = CytadexAppApplication.getInstance()

            val intent = u.getRelaunchIntent()

            application.dataManager.invalidate("USER_CONTEXT")

            application.relaunch(intent, u)
        }
    }

    /**
     * Kind 4 keeps a route holder only if its model id matches none of the manager's routes; a
     * null routes list also gives true. For example, route ids 1 and 2 with holder id 3 give true,
     * and holder id 2 gives false. Other kinds keep an entry only when its key is in the loader's
     * keys.
     */
    override fun accept(o: Any?): Boolean {
        when (kind) {
            4 -> {
                val r = target as FavoritesManager.RoutesObserver

                val holder = o as FavoritesManager.RouteHolder

                return r.manager.routes?.none { it.model.id == holder.model.id } ?: true
            }
            else -> {
                val n = target as NearbyDataLoader

                val entry = o as NearbyData.Entry

                return entry.key in n.keys
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: c1_2): c1_2 {
        val helper = target as WindowInsetsHelper

        val rect = Rect()

        // The four inset values go into the Rect in the order Rect.set uses: left, top, right,
        // bottom.
        rect.set(insets.b(), insets.d(), insets.c(), insets.a())

        helper.systemInsets = rect

        val rect2 = helper.systemInsets

        val host = helper.host

        // Padding is applied only when insetsAsPadding is set; systemInsets is updated in either
        // case.
        if (helper.insetsAsPadding) {
            host.setPadding(rect2.left, rect2.top, rect2.right, rect2.bottom)
        }

        // The host view is required to implement InsetsHost.
        host as WindowInsetsHelper.InsetsHost

        // Drawing is turned off when the insets are empty or there is no foreground.
        // postInvalidateOnAnimation then requests a redraw on the next frame.
        view.setWillNotDraw(helper.systemInsets.isEmpty || helper.insetsForeground == null)

        view.postInvalidateOnAnimation()

        return insets.a.c()
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val f = target as FeedbackFormActivity

                f.showProgress(false)

                // A task that failed, or one whose result is not exactly true (including null),
                // counts as failure. Both paths report a TASK_COMPLETED event of the same type and
                // differ only in the SUCCESS flag.
                if (task.isSuccessful && true == task.result) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TASK_COMPLETED)

                    builder.withString(AnalyticsAttributeKey.TYPE, "feedback_form_feedback_sent")

                    builder.withBoolean(AnalyticsAttributeKey.SUCCESS, true)

                    f.reportEvent(builder.build())

                    val i = CytadexExecutors.IO

                    // The IO call is queued before the toast and finish. It is not awaited, so the
                    // activity closes whatever the call's outcome.
                    Tasks.call(i, com.belsavik.talrovo.sdk.platform.storage.a_2(f, 2))

                    Toast.makeText(f, R.string.feedback_form_success , Toast.LENGTH_LONG).show()

                    f.finish()
                }
                else {
                    // On failure the activity stays open and shows a snackbar on its coordinator
                    // view.
                    Snackbar.j(f.findViewById(com.appsflyer.R.id.coordinator), R.string.feedback_form_server_error, Snackbar.LENGTH_LONG).n()

                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TASK_COMPLETED)

                    builder.withString(AnalyticsAttributeKey.TYPE, "feedback_form_feedback_sent")

                    builder.withBoolean(AnalyticsAttributeKey.SUCCESS, false)

                    f.reportEvent(builder.build())
                }
            }
            // This branch never reads target. Success is only logged. On failure, the exception
            // goes to the crash reporter first and is then logged as an error.
            1 -> {
                if (task.isSuccessful) {
                    AppLog.info("NavigableManager", "Registering critical area geofences succeeded.")
                }
                else {
                    val d = CrashReporter.getInstance()

                    val e = task.exception

                    d.report(e)

                    val e2 = task.exception

                    AppLog.error("NavigableManager", e2, "Registering critical area geofences failed.")
                }
            }
            // A status is read only from a successful task, and onStatus runs for any non-null
            // status. Polling is scheduled again only while the tokenizer is active and the status
            // is missing or NOT_PROCESSED. For example, a failed task gives no onStatus call but a
            // new poll; NOT_PROCESSED gives both; any other status gives onStatus only.
            6 -> {
                val callback = target as PaymentTokenizer.TokenizeCallback

                val t = callback.tokenizer

                val tokenizeStatus = if (task.isSuccessful) task.result as TokenizeStatus? else null

                if (tokenizeStatus != null) {
                    t.onStatus.invoke(tokenizeStatus)
                }

                if (t.active.get()) {
                    if (tokenizeStatus == null || tokenizeStatus == TokenizeStatus.NOT_PROCESSED) {
                        t.poller.schedule()
                    }
                }
            }
            11 -> {
                val l = target as LineTripPatternActivity

                if (task.isSuccessful) {
                    // The result may be null, and it is passed unchanged to showDordeNex. A failed
                    // task only writes a verbose log with the line group id.
                    val alerts = task.result as DordeNex?

                    l.showDordeNex(alerts)
                }
                else {
                    AppLog.verbose("LineTripPatternActivity", "failed to get service alert for lineGroupId=%s", l.lineGroup.id)
                }
            }
            13 -> {
                val sync = target as ServerSync

                sync.onTaskComplete()
            }
            14 ->  {
                val m = target as FenteTixRideActivity

                m.hideProgressDialog()
            }
            21 -> {
                val m = target as FenteTixReportDamageActivity

                m.hideProgressDialog()
            }
            else -> {
                // Any kind not listed above ends the refresh indicator, whether the task succeeded
                // or not.
                val p = target as RefreshablePage

                p.refreshLayout.setRefreshing(false)
            }
        }
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            3 -> {
                // The exception is reported and logged every time. An error dialog appears only
                // when the fragment's showErrors is set.
                val fragment = target as AbstractPaymentFragment
                e?.let {
                    val d = CrashReporter.getInstance()

                    d.report(e)
                }

                val e2 = e

                AppLog.error("AbstractPaymentFragment", e2, "Token creation failed!")

                if (fragment.showErrors) {
                    val f = ErrorDialogs.create(fragment.requireContext(), null, e)

                    fragment.showAlertDialog(f)
                }
            }
            5 -> {
                val section = target as AdsSection

                AppLog.warn("AdsSection", "Failed to load the rewarded ad!")

                // Unlike kind 3, this branch always shows the dialog and does not send the
                // exception to the crash reporter.
                val f = ErrorDialogs.create(section.requireContext(), null, e)

                section.showAlertDialog(f)
            }
            7 -> {
                val fragment = target as PaymentRegistrationEnterPhoneFragment

                val e2 = e

                Diagnostics.reportError("PaymentRegistrationEnterPhoneFragment", e2, "Phone Number Hint request failed!")

                // After the failure is reported, the hint handler receives null, the exception and
                // false.
                fragment.onHintResult(null, e, false)
            }
            else -> {
                // Every kind not listed above simply closes the payment account settings activity.
                val p = target as PaymentAccountSettingsActivity

                p.finish()
            }
        }
    }

    override fun onSuccess(o: Any?) {
        val store = target as UserWalletStore

        val update = o as TicketUpdate

        // Updates without a ticket id are dropped, so no wallet fetch starts for them.
        val h = update.ticketId ?: return

        // Calls fetchWallet with false. A successful fetch goes to a new MultiListener of kind 10,
        // which runs the ticket lookup in then. The two following steps also get the store and the
        // ticket id, and all three steps run on the COMPUTATION executor.
        store.fetchWallet(false).onSuccessTask(CytadexExecutors.COMPUTATION, MultiListener(h, 10))
            .continueWithTask(CytadexExecutors.COMPUTATION, p2_2(14, store, h))
            .addOnSuccessListener(CytadexExecutors.COMPUTATION, d0_2(8, store, h))
    }

    override fun then(o: Any?): Task<Any?> {
        when (kind) {
            10 -> {
                val t = target as TicketId

                val wallet = o as UserWallet

                val tickets = wallet.tickets

                // A null tickets list, or no ticket with a matching id, produces a failed task
                // carrying an ApplicationBugException that names the id. The next step in the
                // chain then sees a failure instead of a null ticket.
                val ticket = tickets?.firstOrNull {
                    t == it.id
                }

                return if (ticket != null) Tasks.forResult(ticket) else Tasks.forException(ApplicationBugException("Couldn't find user wallet ticket with id: $t"))
            }
            else -> {
                // Every other kind builds a request to the purchase-step-complete endpoint that
                // expects a BasicResponse. The step result fills in the request, a trace is
                // attached, and the request runs on the IO executor, which gives the returned
                // task.
                val m = target as FenteTixPurchaseStepResult

                val context = o as RequestContext

                val service = CytadexExecutors.IO

                val request = ServerRequest(context, ServerStrings.server_path_app_server_secured_url, ServerStrings.api_path_micro_mobility_purchase_step_complete, true, BasicResponse::class.java)

                m.fillRequest(request)

                request.setTrace(RequestTrace(context, "micro_mobility_step_completed"))

                return Tasks.call(service, request) as Task<Any?>
            }
        }
    }
}
