/*
 * Connects a WebView page to Google Pay. The page calls the two JavaScript-exposed methods with
 * Google Pay request JSON, and each one builds a production-environment PaymentsClient from the
 * host activity and starts a Wallet task. The readiness answer goes back through
 * ReadyToPayCallback. The payment-data task is handed to the activity-result launcher, and
 * whatever comes back must then be passed to onPaymentDataResult. That method records an analytics
 * response event and calls window.onPaymentDataResult in the page with the status code and payment
 * data. ActivityHost lets the bridge sit under either an activity or a fragment.
 */
package payment.web

import app.analytics3.AnalyticsEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.addEventToContext
import com.cytadex.extension.logEventFromFragment
import com.cytadex.ticketing.purchase.web.PurchaseWebTicketStepFragment
import androidx.activity.result.ActivityResultLauncher as ActivityLauncher
import logging.Logger2
import org.json.JSONObject

/**
 * The bridge keeps no activity of its own: every Wallet call and listener registration goes
 * through host.requireActivity(), which throws ApplicationBugException when neither an activity
 * nor a fragment is set.
 */
class GooglePayBridge(private val host: ActivityHost, webView: WebView?, paymentLauncher: ActivityLauncher<Task<PaymentData>>, logTag: String) {
    private val logTag: String
    private val paymentLauncher: ActivityLauncher<Task<PaymentData>>
    /**
     * Exposed as a plain Java field and may be null, in which case results are still logged and
     * recorded in analytics but never reach a page.
     */
    @JvmField
    val webView: WebView?

    init {
        this.webView = webView
        this.paymentLauncher = paymentLauncher
        this.logTag = logTag
    }

    /**
     * A new client is built on each request and nothing is cached, so each JavaScript call picks
     * up the host's current activity.
     */
    private fun createPaymentsClient(): PaymentsClient {
        val walletOptions: Wallet.WalletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()
        return Wallet.getPaymentsClient(host.requireActivity(), walletOptions)
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, not the main thread;
     * the listeners below are registered against the activity, so their bodies run on its main
     * thread.
     */
    @JavascriptInterface
    fun requestIsReadyToPay(isReadyToPayJsonString: String) {
        Logger2.log(logTag, "requestIsReadyToPay()")
        val paymentsClient: PaymentsClient = createPaymentsClient()
        // The page supplies the request in Google Pay's own JSON format, so the bridge passes it
        // through without reading any of its fields.
        val request: IsReadyToPayRequest = IsReadyToPayRequest.fromJson(isReadyToPayJsonString)
        val task: Task<Boolean> = paymentsClient.isReadyToPay(request)
        // Listeners are bound to the activity, so they are dropped when it stops. Only success
        // reaches the page, with whether Google Pay is ready.
        task.addOnSuccessListener(
                host.requireActivity(), OnSuccessListener<Boolean> {
            ReadyToPayCallback(this, it).run()
        })
                .addOnFailureListener(
                        host.requireActivity(), OnFailureListener {
                })
    }

    /**
     * Called from JavaScript with PaymentDataRequest JSON. Once the task completes, successful or
     * not, it goes to the launcher, whose result is expected back in onPaymentDataResult.
     */
    @JavascriptInterface
    fun requestPaymentData(jsonPaymentDataString: String) {
        Logger2.log(logTag, "requestPaymentData()")
        val paymentsClient: PaymentsClient = createPaymentsClient()
        val request: PaymentDataRequest = PaymentDataRequest.fromJson(jsonPaymentDataString)
        val task: Task<PaymentData> = paymentsClient.loadPaymentData(request)
        // Registered against the activity, so the launch is dropped if the activity stops before
        // the task completes.
        task.addOnCompleteListener(host.requireActivity(), OnCompleteListener { completedTask ->
            paymentLauncher.launch(completedTask)
        })
    }

    /**
     * Turns the launcher's result into an analytics event and a page callback; the page gets the
     * raw status code, while analytics gets only a coarse label.
     */
    fun onPaymentDataResult(apiTaskResult: ApiTaskResult<PaymentData>) {
        val status: Status = apiTaskResult.getStatus()
        val statusCode: Int = status.statusCode
        Logger2.log(logTag, "onPaymentDataResult(), statusCode=$statusCode")
        val type = "google_pay"
        val eventBuilder: AnalyticsEvent.AnalyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.RESPONSE)
        eventBuilder.addAttribute(AnalyticsAttributeKey.TYPE, type)
        // Both success constants give "success", canceled gives "canceled", and the four listed
        // failures give "error"; any other status, for example one whose code is not listed here,
        // gives the literal string "null", not a null value.
        val flowStatus: String = if (status.equals(Status.RESULT_SUCCESS) || status.equals(Status.RESULT_SUCCESS_CACHE)) {
            "success"
        } else if (status.equals(Status.RESULT_CANCELED)) {
            "canceled"
        } else if (status.equals(Status.RESULT_INTERNAL_ERROR) || status.equals(Status.RESULT_DEAD_CLIENT) || status.equals(Status.RESULT_INTERRUPTED) || status.equals(Status.RESULT_TIMEOUT)) {
            "error"
        } else {
            "null"
        }
        eventBuilder.addAttribute(AnalyticsAttributeKey.STATUS, flowStatus)
        // statusMessage may be null, which is why the nullable variant is used here.
        eventBuilder.addNullableAttribute(AnalyticsAttributeKey.ERROR_MESSAGE, (status.statusMessage))
        val event: AnalyticsEvent = eventBuilder.build()
        // The activity wins when both are set; with neither set, the event is built but not
        // recorded.
        if (host.activity != null) {
            host.activity.addEventToContext(event)
        } else if (host.fragment != null) {
            host.fragment.logEventFromFragment(event)
        }
        var response: JSONObject? = null
        // When the result holds no PaymentData, response stays null.
        val paymentData: PaymentData? = apiTaskResult.getResult()
        val paymentDataJson: String? = paymentData?.toJson()
        if (paymentDataJson != null) {
            response = JSONObject(paymentDataJson)
        }
        val result: JSONObject = JSONObject()
        result.put("statusCode", statusCode)
        // org.json removes a key that is put with a null value, so a canceled or failed result
        // reaches the page as an object holding only statusCode, with no paymentData field.
        result.put("paymentData", response)
        // The JSONObject's string form is spliced in as an object literal, so the page function
        // receives an object rather than a string; the page must define
        // window.onPaymentDataResult.
        val script: String = "window.onPaymentDataResult($result);"
        // A null webView skips delivery, and the null callback means the script's return value is
        // ignored.
        webView?.evaluateJavascript(script, null)
    }

    /**
     * Either reference may be null; requireActivity and the analytics branch both prefer activity
     * over fragment.
     */
    class ActivityHost(val activity: CytadexBaseComponentActivity?, fragment: PurchaseWebTicketStepFragment?) {
        val fragment: PurchaseWebTicketStepFragment? = fragment

        // Falls back to the fragment's activity and fails when neither is available
        fun requireActivity(): CytadexBaseComponentActivity {
            return this.activity ?: this.fragment?.requireCytadexActivity() ?: throw ApplicationBugException()
        }
    }
}
