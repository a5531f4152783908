/*
 * Shows one subscription passed in as the "subscription" parcelable extra, which
 * AccountMySubscriptionActivity supplies. onReady reads that extra first and throws if it is
 * absent. It then fills the title, subtitle, price, info box, start date and time, and HTML
 * details, and the price, info box, start time and details sections are filled only when their
 * field is non-null.
 */
package com.cytadex.payment.account.subscription

import android.os.Bundle
import android.text.Html
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.cytadex.commons.utils.UiUtils
import com.cytadex.commons.view.FormatTextView
import com.cytadex.payment.CytadexPaymentActivity
import com.cytadex.payment.account.subscription.model.PaymentAccountSubscription
import com.cytadex.view.PriceView
import app.image.glide.ImageLoadHelper
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.TextUtilities
import app.util.ThemeAttrUtils

class AccountSubscriptionDetailsActivity : CytadexPaymentActivity() {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.account_subscription_details_activity)
        initializeDefaultActionBar()

        // There is no fallback screen: a missing extra throws IllegalStateException before any
        // view is filled.
        val subscription =
            intent.getParcelableExtra<PaymentAccountSubscription>("subscription")
                ?: throw IllegalStateException(
                    "Did you use AccountSubscriptionDetailsActivity.createStartIntent(...)?"
                )

        UiUtils.setTextOrHide(findViewById<TextView>(ViewIds.title), subscription.title)
        UiUtils.setTextOrHide(findViewById<TextView>(ViewIds.subtitle), subscription.subtitle)

        subscription.priceInfo?.also { priceInfo ->
            findViewById<PriceView>(ViewIds.price_view).setPrice(
                priceInfo.price, priceInfo.fullPrice, priceInfo.label
            )
        }

        subscription.infoBoxData?.also { infoBoxData ->
            val info = findViewById<TextView>(ViewIds.info)

            ImageLoadHelper.loadTextImage(
                info, UiUtils.Edge.LEFT, infoBoxData.icon
            )

            info.text = TextUtilities.joinNonEmptyVarargs(
                TextUtilities.LINE_SEPARATOR, infoBoxData.title, infoBoxData.subtitle
            )

            ViewCompat.setBackgroundTintList(
                info, ThemeAttrUtils.getColorStateList(
                    this, infoBoxData.backgroundColor.colorAttrId
                )
            )
        }

        val validFromDateValueView = findViewById<FormatTextView>(ViewIds.valid_from_date_value)

        // DateUtils takes startTime as epoch milliseconds, and it is split into two arguments: a
        // date with abbreviated month and year, then a time where FORMAT_NO_NOON and
        // FORMAT_NO_MIDNIGHT keep 12:00 as digits instead of the words noon and midnight.
        subscription.startTime?.also { startTime ->
            validFromDateValueView.setArguments(
                DateUtils.formatDateTime(
                    this,
                    startTime,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                ),
                DateUtils.formatDateTime(
                    this,
                    startTime,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT
                )
            )

            validFromDateValueView.visibility = View.VISIBLE
        } ?: run {
            // Reached only when startTime is null, because also hands its non-null receiver to the
            // elvis operator.
            validFromDateValueView.visibility = View.GONE
        }

        subscription.detailsHtml?.also { details ->
            findViewById<TextView>(ViewIds.description).apply {
                // FROM_HTML_MODE_COMPACT separates block elements with single line breaks, and
                // LinkMovementMethod makes the parsed links respond to taps, which setting the
                // text alone does not.
                text = Html.fromHtml(details, Html.FROM_HTML_MODE_COMPACT)
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
