/*
 * Connects a purchase page running in a WebView to the native app. The page calls the
 * @JavascriptInterface methods, and each one records its input in the view model's request log
 * before doing anything else. Work that touches the UI is posted to the activity's UI thread, and
 * results go back to the page by evaluating window.onAccountInfoResult or
 * window.onRequestErrorResult. ActivityHost holds an activity, a step fragment, or both, and every
 * method that needs an activity or context resolves it through that holder.
 */
package com.cytadex.ticketing.purchase.web

import app.home.clicks.PaymentAccountManager
import app.analytics3.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.map.overlay.MapBottomSheetFragment
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.JsonObject
import com.cytadex.CytadexApplication
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.AppLocator
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.addEventToContext
import com.cytadex.extension.logEventFromFragment
import com.cytadex.map.MapDisplayInfo
import com.cytadex.request.UserRequestError
import logging.Logger
import org.json.JSONObject
import app.resources7.StringIds

/**
 * logger is the view model that holds the request log. sourceName serves both as paymentContext
 * and as the first argument to the payment sheet.
 */
internal class PurchaseWebInterface(
    private val host: ActivityHost,
    private val webView: WebView?,
    private val logger: PurchaseWebTicketViewModel,
    private val sourceName: String,
    private val flowName: String,
    private val logTag: String,
) {

    /** What the page's account request needs: the view model that sends it and its payment context. */
    val viewModel get() = logger

    /**
     * This is the same value as sourceName, so the account request and the payment sheet both work
     * with the same context.
     */
    val paymentContext get() = sourceName

    /** Answers the page's account request. */
    fun callback(json: String) {
        // JSONObject.quote turns the payload into an escaped JavaScript string literal, so the
        // page receives a string to parse, and quotes inside the payload cannot break the script.
        webView?.evaluateJavascript("window.onAccountInfoResult(${JSONObject.quote(json)});", null)
    }

    /** Asks the user to pay in a payment sheet; the step's host gets the token it gives. */
    fun showPaymentSheet() {
        val sheet = WebPurchaseBottomSheetDialogFragment.newInstance(sourceName, flowName)
        val fragment = host.fragment
        // When a step fragment is present, the sheet goes on its child fragment manager; otherwise
        // it goes on the activity's manager.
        if (fragment != null) sheet.show(fragment.childFragmentManager, logTag) else sheet.show(host.getActivity().supportFragmentManager, logTag)
    }

    /** Shows the page's place on a map. */
    fun showMap(mapInfo: MapDisplayInfo) {
        val sheet = MapBottomSheetFragment().apply { arguments = Bundle().apply { putParcelable("mapDisplayInfo", mapInfo) } }
        sheet.show(host.getActivity().supportFragmentManager, "map_bottom_sheet")
    }

    /**
     * Either reference may be null. When both are set, the activity is used first for the
     * activity, the context and analytics.
     */
    class ActivityHost(@JvmField val activity: CytadexBaseComponentActivity?, fragment: PurchaseWebTicketStepFragment?) {
        @JvmField
        val fragment: PurchaseWebTicketStepFragment? = fragment

        /**
         * Resolution order is the stored activity first, then the one obtained from the fragment.
         * If neither exists, ApplicationBugException is thrown.
         */
        fun getActivity(): CytadexBaseComponentActivity =
            activity ?: fragment?.requireCytadexActivity() ?: throw ApplicationBugException()
    }

    /**
     * Report request error result back to the JS.
     *
     * @param requestName The request name.
     * @param e The request error or null.
     */
    fun reportRequestError(requestName: String, requestInput: String?, e: Throwable?) {
        // This is logged even when e is null.
        Logger.error(logTag, e, "onRequestErrorResult()")

        val requestErrorResultJson = JsonObject().apply {
            addProperty("requestName", requestName)
            // When requestInput is null, the key is left out of the JSON rather than written as
            // null.
            requestInput?.let { addProperty("requestInput", requestInput) }

            // This follows the same activity-then-fragment order as getActivity and throws when
            // neither is present.
            val context: Context = host.activity ?: host.fragment?.requireContext() ?: throw ApplicationBugException()
            // For an error that is not a UserRequestError, such as a plain exception or null, the
            // page receives errorCode -1 and the general error text. A UserRequestError supplies
            // its own code and its long description.
            var errorCode = -1
            // Default to the general error text.
            var errorDescription = context.getString(StringIds.general_error_description)

            if (e is UserRequestError) {
                errorCode = e.errorCode
                // Use the long description of the request error
                errorDescription = e.longDescription
            }
            addProperty("errorCode", errorCode)
            addProperty("errorDescription", errorDescription)
        }.toString()

        // The finished JSON is quoted a second time, so onRequestErrorResult receives it as a
        // single string argument.
        webView?.evaluateJavascript(
            "window.onRequestErrorResult(${JSONObject.quote(requestErrorResultJson)});",
            null
        )
    }

    /**
     * WebView calls these methods off the UI thread, which is why the UI work is posted with
     * runOnUiThread.
     */
    @JavascriptInterface
    fun requestAccountInfo() {
        Logger.debug(logTag, "requestAccountInfo()")

        // This request carries no input, so null is recorded under the "request_input" label.
        logger.requestLog.record(null, "request_input")

        host.getActivity().runOnUiThread(RequestAccountInfoRunnable(this))
    }

    @JavascriptInterface
    fun requestPaymentToken(jsonPaymentInfo: String) {
        Logger.debug(logTag, "requestPaymentToken()")

        logger.requestLog.record(jsonPaymentInfo, "request_input")

        // jsonPaymentInfo is only recorded in the log; the runnable is given this instance and not
        // the string.
        host.getActivity().runOnUiThread(PaymentTokenRunnable(this))
    }

    @JavascriptInterface
    fun requestMapNavigation(jsonMapInfoString: String) {
        Logger.debug(logTag, "requestMapNavigation(), json input: $jsonMapInfoString")

        logger.requestLog.record(jsonMapInfoString, "request_input")

        // Any parse failure ends the call after logging, with no analytics event and no map.
        // Examples are malformed JSON or a missing or non-numeric "latitude", "longitude" or
        // "description".
        val mapInfo = try {
            val json = JSONObject(jsonMapInfoString)
            MapDisplayInfo(
                LatLonE6.fromDegrees(json.getDouble("latitude"), json.getDouble("longitude")),
                json.getString("description")
            )
        } catch (e: Exception) {
            Logger.error(logTag, e, "Parsing failed for json: $jsonMapInfoString")
            return
        }

        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            put(AnalyticsAttributeKey.TYPE, "inter_city_display_on_map_clicked")
        }.build()
        // The event is logged through the activity when one is held, and otherwise through the
        // fragment.
        host.activity?.let { activity -> activity.addEventToContext(event) }
            ?: run { host.fragment?.let { fragment -> fragment.logEventFromFragment(event) } }

        host.getActivity().runOnUiThread(MapNavigationRunnable(mapInfo, this))
    }

    @JavascriptInterface
    fun requestWalletNavigation() {
        Logger.debug(logTag, "requestWalletNavigation()")

        logger.requestLog.record(null, "request_input")

        // This runs on the calling JavaScript thread, before the activity is resolved. If
        // getActivity then throws, the invalidation has still happened.
        PaymentAccountManager.getInstance().invalidate()

        val activity = host.getActivity()
        val scheme = AppLocator.get(activity, CytadexApplication::class.java).appConfig.schemeName
        val uri = Uri.parse("$scheme://payments")

        // The activity is resolved on the calling thread, and only the start of the payments
        // screen is posted to the UI thread.
        activity.runOnUiThread {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
