/*
 * Bundles four untyped slots and a kind code into one object that serves as a result callback, a
 * Play services SuccessContinuation and a purchase-path listener. Each of these reads the slots
 * with its own meaning. b re-activates a trip notification with a confirmed payload. then turns a
 * RequestContext into a Task on the IO executor that either creates a deposit or confirms a
 * fentetix purchase. onComplete logs a taxi request-end event, then starts the purchase path and
 * finishes the activity. The slot order at construction must match the method that will be called,
 * because each method casts the slots as soon as it is entered.
 */
package com.cytadex.app.actions.notifications

import app.adapters.MultiFunctionAdapter
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.x_2
import app.util.MiscUtils
import fentetix.FenteTixPurchaseResult
import fentetix.FenteTixRequest
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.usebutton.UseButtonActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.payment.account.deposit.DepositInstructions
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.gateway.PaymentGatewayToken
import com.cytadex.payment.registration.steps.cc.WebInstruction
import com.cytadex.request.RequestContext
import com.cytadex.tracing.RequestTracer
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixPurchaseConfirmationRequest
import com.usebutton.sdk.purchasepath.PurchasePath
import com.usebutton.sdk.purchasepath.PurchasePathListener
import app.bridge.ProtocolConverters
import app.analytics3.AnalyticsEvent
import app.payment.deposit.CreateDepositRequest
import im.TripNotificationPayload
import app.fentetix.ui.ApiPaths

class PaymentTaskContinuation(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) :
    x_2,
    SuccessContinuation<Any?, Any?>,
    PurchasePathListener {

    /**
     * Acts only when the bundle's "confirmed" flag is true; getBoolean defaults to false, so a
     * missing key leaves the notification untouched. The copied payload gets true as its fourth
     * argument.
     */
    override fun b(result: Bundle, requestKey: String) {
        val payload = first as TripNotificationPayload
        val helper = second as TripNotificationsEntryPointHelper
        val button = third as Button
        val progressBar = fourth as ProgressBar

        if (result.getBoolean("confirmed")) {
            val item = TripNotificationPayload(payload.subject, payload.lineId, payload.details, true)
            helper.activateNotification(button, progressBar, item)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(purchase: Any?): Task<Any?> {
        // Kind 1 builds a deposit request; every other kind, including 0, builds a fentetix
        // purchase confirmation.
        when (this.kind) {
            1 -> {
                val instructions = first as DepositInstructions
                val paymentMethod = second as PaymentMethod
                val webInstruction = third as WebInstruction
                val arg = fourth as String

                val request = purchase as RequestContext

                // Tasks.call runs the CreateDepositRequest callable on the IO executor; the
                // returned Task resolves with the callable's result or fails with its exception.
                return Tasks.call(
                    CytadexExecutors.IO,
                    CreateDepositRequest(request, instructions, paymentMethod, webInstruction, arg)
                ) as Task<Any?>
            }

            else -> {
                // All four slots may be null here; each null optional value is simply left unset
                // on the protocol request.
                val purchaseId = first as String?
                val gatewayToken = second as PaymentGatewayToken?
                val discountContextId = third as String?
                val userLocation = fourth as LatLonE6?

                val purchaseRequest = purchase as RequestContext
                // The boolean argument is passed as true, and the response is parsed as
                // FenteTixPurchaseResult.
                val serverRequest = FenteTixRequest(
                    purchaseRequest,
                    ApiPaths.server_path_app_server_secured_url,
                    ApiPaths.api_path_micro_mobility_purchase_confirmation,
                    true,
                    FenteTixPurchaseResult::class.java
                )

                val request = MVFenteTixPurchaseConfirmationRequest(purchaseId)

                if (gatewayToken != null) {
                    gatewayToken.applyTo(serverRequest, request)
                }

                if (discountContextId != null) {
                    request.discountContextId = discountContextId
                }

                if (userLocation != null) {
                    request.currentUserLocation = ProtocolConverters.latLonToProtocol(userLocation)
                }

                // The body and the tracer are attached before Tasks.call submits the request. The
                // tracer is tied to the same RequestContext under the micro_mobility_purchase
                // name.
                serverRequest.requestBody = request
                serverRequest.setTracer(RequestTracer(purchaseRequest, "micro_mobility_purchase"))

                return Tasks.call(CytadexExecutors.IO, serverRequest) as Task<Any?>
            }
        }
    }

    /**
     * A null path counts as failure, so SUCCESS records only whether a path came back; the error
     * itself is not logged.
     */
    override fun onComplete(path: PurchasePath?, error: Throwable?) {
        val activity = first as UseButtonActivity
        val provider = second as String?
        val packageName = third as String?
        val source = fourth as String?

        val analyticsRecorder = activity.analyticsRecorder
        val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.RESPONSE)

        eventBuilder.putString(AnalyticsAttributeKey.TYPE, "request_end_taxi")
        eventBuilder.putString(AnalyticsAttributeKey.PROVIDER, provider)
        eventBuilder.putBoolean(AnalyticsAttributeKey.SUCCESS, path != null)

        // TAXI_APP_INSTALLED stays null when no package name was given; otherwise it holds the
        // result of the installed check.
        var installed = when (packageName) {
            null -> null
            else -> MiscUtils.isPackageInstalled(activity, packageName)
        }

        eventBuilder.putValue(AnalyticsAttributeKey.TAXI_APP_INSTALLED, installed)

        // Adds the source attribute, builds the event and hands it to the recorder
        MultiFunctionAdapter.logAnalyticsEvent(
            eventBuilder,
            AnalyticsAttributeKey.SOURCE,
            source,
            "build(...)",
            analyticsRecorder
        )

        // The activity finishes whether or not a path was started.
        path?.start(activity)
        activity.finish()
    }
}
