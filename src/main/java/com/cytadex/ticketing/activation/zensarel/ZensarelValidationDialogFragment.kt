/*
 * Shows a full-screen dialog that reads ticket details from its arguments, records an impression
 * event and runs a Zensarel validation in the fragment's lifecycle scope. The QR container and the
 * `updateViewVisibility` callback are passed to `ZensarelValidator.validate`, which may toggle the
 * QR view and overlay through that callback. A normal return is recorded as a RESPONSE analytics
 * event carrying the success flag and validation mode. Any other failure is logged and closes the
 * dialog. `qrView` and `qrOverlayView` must be assigned in `onViewCreated` before validation
 * starts, because the callback reads them.
 */
package com.cytadex.ticketing.activation.zensarel

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.cytadex.ActivityBoundFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.barcode.scan.BarcodeOverlayView
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.extension.ViewExtensions
import com.cytadex.commons.utils.Callback
import com.cytadex.core.common.extension.ViewInsetsUtils
import com.cytadex.design.view.ProgressView
import com.cytadex.ticketing.activation.BaseTicketActivationActivity
import com.cytadex.ticketing.ticket.TicketId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger
import app.resources7.LayoutIds
import app.resources7.StringIds
import app.resources.StyleIds
import app.resources7.ViewIds

/**
 * Dialog fragment displaying the Zensarel ticket validation screen.
 */
class ZensarelValidationDialogFragment : ActivityBoundFragment<BaseTicketActivationActivity>(
    BaseTicketActivationActivity::class.java
) {
    /**
     * These are assigned in `onViewCreated`; touching them earlier, for example through the
     * callback or `ViewUpdateCallback` type 0, throws UninitializedPropertyAccessException.
     */
    lateinit var qrView: FrameLayout
    lateinit var qrOverlayView: BarcodeOverlayView
    /**
     * Shows or hides the QR code view together with its overlay.
     */
    @JvmField
    val updateViewVisibility = Callback<Any?> { visible ->
        // The QR view and its overlay are always shown or hidden together.
        qrView.visibility = if (visible as Boolean) View.VISIBLE else View.GONE
        // `visible` is smart-cast to Boolean by the `as` on the previous line, so no second cast
        // is needed.
        qrOverlayView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onValidationFailed(error: Throwable) {
        Logger.error("ZensarelValidationDialogFragment", error, "Zensarel validation failed")
        // The state-loss variant lets the dialog close even after its state has been saved, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.zensarel_validation_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewInsetsUtils.applyInsetsPaddingWithFlag(view, false)
        // Both views are assigned before the argument check, so the lateinit properties are set
        // even on the early-dismiss path.
        qrView = ViewExtensions.findRequiredView(ViewIds.qr_view, view) as FrameLayout
        qrOverlayView = ViewExtensions.findRequiredView(ViewIds.qr_overlay, view) as BarcodeOverlayView
        val args = arguments
        // Without arguments the dialog closes at once, with no impression event and no validation.
        if (args == null) {
            dismissAllowingStateLoss()
            return
        }
        // Missing string or ticket arguments throw NullPointerException through `!!`, while
        // missing int arguments silently read as 0.
        val tariffId = args.getString("tariffId")!!
        val contractSerialNumber = args.getString("contractSerialNumber")!!
        val ticketId = args.getParcelableCompat("ticketId", TicketId::class.java)!!
        val validationMode = args.getInt("validationMode")
        val numberOfActivations = args.getInt("numberOfActivations")
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.put(AnalyticsAttributeKey.TYPE, "zensarel_validation_impression")
        // The impression event is submitted before validation starts, so it is recorded whatever
        // the outcome.
        submitEvent(builder.build())
        createValidation(
            qrView,
            tariffId,
            contractSerialNumber,
            numberOfActivations,
            validationMode,
            ticketId
        )
        (ViewExtensions.findRequiredView(ViewIds.loading_view, view) as ProgressView).setText(
            if (validationMode == 3) StringIds.ble_validation_progress else StringIds.ble_in_progress
        )
    }

    private fun createValidation(
        qrView: FrameLayout,
        tariffId: String,
        contractSerialNumber: String,
        numberOfActivations: Int,
        validationMode: Int,
        ticketId: TicketId
    ) {
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled when that
        // lifecycle is destroyed.
        lifecycleScope.launch {
            try {
                val success = ZensarelValidator.validate(
                    qrView,
                    tariffId,
                    contractSerialNumber,
                    numberOfActivations,
                    validationMode,
                    ticketId,
                    updateViewVisibility
                )
                // This is reached only when `validate` returns normally, and `success` may still
                // be false.
                reportValidationResult(this@ZensarelValidationDialogFragment, success, validationMode)
            } catch (error: CancellationException) {
                // Cancellation is rethrown so that it is not caught by the Throwable branch, which
                // would otherwise log an error and dismiss the dialog on every cancellation.
                throw error
            } catch (error: Throwable) {
                // On failure no RESPONSE event is submitted; the error is only logged and the
                // dialog is dismissed.
                onValidationFailed(error)
            }
        }
    }

    init {
        // The style is set in the initializer so it is already in place when the dialog is
        // created.
        setStyle(STYLE_NORMAL, StyleIds.ThemeOverlay_Cytadex_Dialog_FullScreen)
    }

    /**
     * In each `ERROR_MESSAGES` entry the pair's first value is the title string id and the second
     * is the message id.
     */
    companion object {
        /** Validation error codes mapped to their title and message strings. */
        @JvmField
        val ERROR_MESSAGES: Map<Int, Pair<Int, Int>> = mapOf(
            30 to Pair(StringIds.ble_no_validator_error_title, StringIds.ble_no_validator_error_message),
            31 to Pair(StringIds.ble_corrupt_data_error_title, StringIds.ble_corrupt_data_error_message),
            32 to Pair(StringIds.ble_not_activated_error_title, StringIds.ble_not_activated_error_message),
            33 to Pair(StringIds.ble_permission_refused_title, StringIds.ble_permission_refused_message)
        )

        @JvmStatic
        fun reportValidationResult(fragment: ZensarelValidationDialogFragment, success: Boolean, validationMode: Int) {
            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.RESPONSE)
            builder.put(AnalyticsAttributeKey.TYPE, "zensarel_validation")
            builder.putBoolean(AnalyticsAttributeKey.SUCCESS, success)
            builder.putOptional(
                AnalyticsAttributeKey.VALIDATION_TYPE,
                when (validationMode) {
                    1 -> "auto_validation"
                    2 -> "barcode_validation"
                    3 -> "ble_validation"
                    else -> null
                }
            )
            // The event is submitted through the same fragment whose validation produced it.
            fragment.submitEvent(builder.build())
        }
    }
}
