/*
 * A bottom sheet that hosts the payment gateway for one offer, read from the payment context and
 * analytic key stored in its arguments by newInstance. The gateway reads gatewayInfo and, once it
 * has a token, calls onTokenReceived. That method asks WebPurchaseViewModel to fetch a payment
 * flow id and reports the outcome to a WebPurchaseCallback through notifyCallback. Its analytics
 * event records a purchase click tagged with the analytic key.
 */
package com.cytadex.ticketing.purchase.web

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import analytics.FlowKeyAnalyticsModel as AnalyticsRecorderConfig
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.gateway.PaymentGatewayInfo
import com.cytadex.payment.gateway.PaymentGatewayToken
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType
import app.core.BaseDialogFragment
import app.resources7.LayoutIds

class WebPurchaseBottomSheetDialogFragment :
    BaseDialogFragment(LayoutIds.web_purchase_bottomsheet_dialog_fragment),
    AnalyticsRecordable,
    PaymentGatewayFragment.PaymentGatewayHost {
    final override val analyticsRecorder: ScreenAnalyticsRecorder = createAnalyticsRecorder(AnalyticsRecorderConfig { null })
    private val viewModel: WebPurchaseViewModel by viewModels()
    /**
     * Read on first access only; without newInstance the key is missing and error throws
     * IllegalStateException.
     */
    private val paymentContext: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("paymentContext")
            ?: error("Have you used ${WebPurchaseBottomSheetDialogFragment::class.java.simpleName} newInstance(...)?")
    }
    private val analyticKey: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("analyticKey")
            ?: error("Have you used ${WebPurchaseBottomSheetDialogFragment::class.java.simpleName} newInstance(...)?")
    }

    /**
     * Built anew on each read, carrying this fragment's payment context and asking for no purchase
     * verification.
     */
    override val gatewayInfo get() = PaymentGatewayInfo().apply {
        paymentContext = this@WebPurchaseBottomSheetDialogFragment.paymentContext
        verificationType = PurchaseVerificationType.NONE
    }

    override fun onTokenReceived(token: PaymentGatewayToken) {
        if (token == null) {
            notifyCallback(WebPurchaseCallback::class.java) {
                onFailure(null)
                true
            }
        } else {
            val job = viewModel.fetchToken(
                paymentContext = paymentContext,
                paymentGatewayToken = token
            )
            // Runs once the fetch completes, fails or is cancelled: a throwable goes to onFailure,
            // otherwise getCompleted returns the finished job's flow id for onSuccess.
            job.invokeOnCompletion { throwable ->
                notifyCallback(WebPurchaseCallback::class.java) {
                    if (throwable != null) {
                        onFailure(throwable)
                    } else {
                        onSuccess(job.getCompleted())
                    }
                    true
                }
            }
        }
    }

    /**
     * Matches the NONE verification type set in gatewayInfo.
     */
    override fun shouldSkipVerification() = true

    override val analyticsBuilder: AnalyticsEvent.AnalyticsEventBuilder get() = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
        with(AnalyticsAttributeKey.TYPE, "purchase_clicked")
        with(AnalyticsAttributeKey.SELECTED_TYPE, analyticKey)
    }

    interface WebPurchaseCallback {
        fun onSuccess(paymentFlowId: String)
        fun onFailure(throwable: Throwable?)
    }

    /**
     * Replaces the default dialog, so the layout is shown as a bottom sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext())

    companion object {
        // Lets Java callers use WebPurchaseBottomSheetDialogFragment.newInstance directly.
        @JvmStatic
        fun newInstance(paymentContext: String, analyticKey: String) = WebPurchaseBottomSheetDialogFragment().apply {
            // These keys must match the ones the lazy properties read back.
            arguments = Bundle().apply {
                putString("paymentContext", paymentContext)
                putString("analyticKey", analyticKey)
            }
        }
    }
}
