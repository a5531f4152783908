/*
 * Handles a tap on the remove-voucher text. It reads the Discount stored in the clicked view's
 * tag, records an analytics click, shows a wait dialog and asks the activity's view model to
 * remove that discount.
 */
package com.cytadex.ticketing.zalririx.journey

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.dismissWaitDialog as dismissLoadingWaitDialog
import com.cytadex.extension.showLoadingWaitDialog
import com.cytadex.payment.confirmation.summary.discounts.Discount
import app.analytics3.AnalyticsEvent
import app.resources7.ViewIds

/**
 * Clickable span that removes the voucher tagged on the clicked view, and removes the underline
 * of the clickable text (that appears in the default implementation)
 */
class RemoveVoucherSpan(val adapter: ZalririxAdditionalOptionsActivity.VouchersAdapter) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The clicked view must carry a Discount under view_tag_param1; any other value or a
        // missing tag fails the cast.
        val selectedDiscount = widget.getTag(ViewIds.view_tag_param1) as Discount
        val activity = adapter.activity

        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.withString(AnalyticsAttributeKey.TYPE, "remove_voucher_clicked")
        activity.analyticsRecorder.record(builder.build())

        activity.showLoadingWaitDialog()
        val job = activity.viewModel.removeDiscount(selectedDiscount.id)
        // invokeOnCompletion runs when the job ends for any reason, including failure or
        // cancellation, so the wait dialog is dismissed in every case.
        job.invokeOnCompletion {
            activity.dismissLoadingWaitDialog()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
