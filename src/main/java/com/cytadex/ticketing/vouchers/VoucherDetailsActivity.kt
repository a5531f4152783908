/*
 * Shows one ReservedVoucher read from the "voucher" intent extra: its title, its HTML description
 * or a placeholder, its code, and its expiration date. The code and the date each get a themed
 * text-appearance span. The voucher is loaded lazily on first access in onCreate and throws if the
 * extra is missing. The nested analytics model reads the same extra on its own when building the
 * open event. It reports whether the description and date were shown, using the same blank and
 * negative checks as onCreate.
 */
package com.cytadex.ticketing.vouchers

import analytics.ActivityAnalyticsModel
import com.cytadex.core.analytics.model.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import analytics.AnalyticsRecorder
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.cytadex.CytadexActivity2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.commons.extension.getExtra
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.commons.extension.getParcelableExtraCompat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import com.passportparking.mobile.transit.jta.R
import app.util.TextUtilities as UiUtils

class VoucherDetailsActivity : CytadexActivity2(), AnalyticsRecordable {
    override val analyticsRecorder: AnalyticsRecorder =
        createAnalyticsRecorder(VoucherDetailsAnalyticsBuilder(this) { AnalyticsFlowKey.VOUCHER_DETAILS_ACTIVITY })

    /**
     * Read only on the main thread, so no lazy locking is used. A missing extra fails with
     * IllegalStateException.
     */
    private val voucher: ReservedVoucher by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getExtra<ReservedVoucher>("voucher", ReservedVoucher::class.java)
            ?: throw IllegalStateException("Have you used VoucherDetailsActivity.createStartIntent(...)?")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewWithWindowInsets(R.layout.voucher_details_activity)
        initializeDefaultActionBar()

        findViewById<TextView>(R.id.title).apply {
            text = voucher.title
        }

        findViewById<TextView>(R.id.description).apply {
            val descriptionHtml = voucher.descriptionHtml
            // A null or blank description shows a placeholder string. Otherwise the HTML is
            // rendered in compact mode, and LinkMovementMethod makes its links tappable.
            if (descriptionHtml.isNullOrBlank()) {
                text = getString(R.string.my_vouchers_voucher_details_no_details)
            } else {
                text = Html.fromHtml(descriptionHtml, Html.FROM_HTML_MODE_COMPACT)
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        val code = voucher.code
        findViewById<TextView>(R.id.voucher_code).apply {
            // The code is inserted into a localized template, and its first occurrence is found so
            // that only the code is styled. For example, with "Code: A1" and code "A1", the span
            // covers characters 6 to 8.
            val text = getString(R.string.my_vouchers_voucher_details_voucher_code, code)
            val codeStart = text.indexOf(code)
            setText(SpannableString(text).apply {
                val textAppearance = R.attr.textAppearanceCaptionStrong
                val colorAttribute = R.attr.colorOnSurfaceEmphasisHigh
                val textAppearanceSpan = UiUtils.createThemeTextAppearanceSpan(context, textAppearance, colorAttribute)
                // With exclusive bounds, text inserted at either edge of the span is not styled.
                setSpan(textAppearanceSpan, codeStart, codeStart + code.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
        }

        findViewById<TextView>(R.id.publication_date).apply {
            val format = "dd/MM/yyyy"
            // A negative expirationTime means the voucher has no expiry. Otherwise the value is
            // formatted as epoch milliseconds in UTC with an English locale, so the day does not
            // shift with the device's time zone. For example, 0 gives "01/01/1970".
            val expiryDateText = if (voucher.expirationTime < 0) {
                getString(R.string.my_vouchers_voucher_details_no_expiration_date)
            } else {
                SimpleDateFormat(format, Locale.ENGLISH).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(voucher.expirationTime)
            }
            val text = getString(R.string.my_vouchers_voucher_details_expiration_date, expiryDateText)
            // Same first-occurrence lookup as for the code, so that only the date portion is
            // styled.
            val dateStart = text.indexOf(expiryDateText)
            setText(SpannableString(text).apply {
                val textAppearance = R.attr.textAppearanceCaptionStrong
                val colorAttribute = R.attr.colorOnSurfaceEmphasisMedium
                val textAppearanceSpan = UiUtils.createThemeTextAppearanceSpan(context, textAppearance, colorAttribute)
                setSpan(textAppearanceSpan, dateStart, dateStart + expiryDateText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
        }
    }

    companion object {
        const val initialFlags = 0
    }

    class VoucherDetailsAnalyticsBuilder(
        activity: Activity,
        getAdditionalAttributesForActivity: () -> AnalyticsFlowKey?
    ) : ActivityAnalyticsModel(activity, getAdditionalAttributesForActivity) {
        /**
         * Adds two booleans to the open event. DESCRIPTION_SHOWN is true only for a non-blank
         * descriptionHtml. DATE_SHOWN is true only for an expirationTime of 0 or more; a missing
         * voucher counts as -1 and gives false. The extra is read here without throwing. If
         * activityRef yields no activity, neither attribute is added.
         */
        override fun createOpenEvent(context: Context): AnalyticsEvent.AnalyticsEventBuilder {
            val analyticsBuilder = super.createOpenEvent(context)
            activityRef.get()?.intent?.let {
                val voucher = it.getParcelableExtraCompat("voucher", ReservedVoucher::class.java)
                analyticsBuilder.with(AnalyticsAttributeKey.DESCRIPTION_SHOWN, voucher?.descriptionHtml?.isNotBlank() ?: false)
                analyticsBuilder.with(AnalyticsAttributeKey.DATE_SHOWN, (voucher?.expirationTime ?: -1L) >= 0)
            }

            return analyticsBuilder
        }
    }
}
