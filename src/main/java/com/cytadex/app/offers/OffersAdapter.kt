/*
 * Binds a list of offers into offer_item rows for a RecyclerView and supplies the clipboard and
 * analytics helpers its click listeners call back into. Each bind fills the icon, name and label,
 * and a styled summary line, and hides fields that have no value. It then shows only the buttons
 * the offer's content type needs. Code offers route the code button to OfferActionClickListener in
 * mode 0 and the action button to OfferCodeDeepLinkClickListener. Web-link offers use
 * OfferWebLinkClickListener, and claim offers call OffersActivity.claimOffer directly. Strings and
 * the analytics recorder come from the activity passed in.
 */
package com.cytadex.app.offers

import app.analytics3.AnalyticsEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.utils.UiUtils
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import app.image.glide.ImageLoadHelper
import java.text.SimpleDateFormat
import ui.recycler.SparseViewHolder
import app.util.CompatUtils
import app.util.TextUtilities
import app.util.ThemeAttrUtils

/**
 * offers is read by position on every bind and never changed here. A caller that changes its
 * contents must notify the adapter.
 */
internal class OffersAdapter(
    private val activity: OffersActivity,
    private val offers: ArrayList<Offer>
) : RecyclerView.Adapter<SparseViewHolder>() {

    override fun getItemCount(): Int = offers.count()

    /**
     * Puts code on the clipboard under the label "code". From API 33 (TIRAMISU) the system shows
     * its own copy confirmation, so the toast appears only on older versions.
     */
    fun copyCodeToClipboard(context: Context, code: String?) {
        val str =
            activity.getString(R.string.subscription_coupons_referrer_refferal_code_copied)
        val newPlainText = ClipData.newPlainText("code", code)
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(newPlainText)
        if (!CompatUtils.isApiAtLeast(Build.VERSION_CODES.TIRAMISU) && str != null) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Records a BUTTON_CLICK analytics event with the given type string and offer id. This package
     * uses the types copy_clicked, view_offer and claim_offer.
     */
    fun logOfferEvent(type: String, id: String) {
        activity.analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                put(AnalyticsAttributeKey.TYPE, type)
                put(AnalyticsAttributeKey.ID, id)
            }.build()
        )
    }

    /**
     * Every field and both buttons are set on each bind, shown or hidden, because a reused holder
     * may still show another offer's data.
     */
    override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
        val offer = offers[position]
        holder.itemView.let { itemView ->
            val offer_icon = itemView.findViewById<ImageView>(com.appsflyer.R.id.icon)
            ImageLoadHelper.loadImage(offer_icon, offer.image)
            itemView.findViewById<TextView>(R.id.name).apply {
                // A null name hides the view; otherwise the text is set and the view is shown. The
                // label below follows the same rule.
                visibility = offer.name?.let { name ->
                    setText(name)
                    View.VISIBLE
                } ?: View.GONE
            }
            itemView.findViewById<TextView>(R.id.label).apply {
                visibility = offer.label?.let { label ->
                    setText(label)
                    View.VISIBLE
                } ?: View.GONE
            }
            itemView.findViewById<TextView>(R.id.summary).apply {
                // A null summary becomes an empty Spanned, which counts as absent in the checks
                // below. HTML tags in the summary are rendered.
                val summary = Html.fromHtml(offer.summary ?: "", Html.FROM_HTML_MODE_COMPACT)
                // validUntil is given to DateUtils as epoch milliseconds and shown as a numeric
                // date with year inside offers_valid_message. No date gives an empty string.
                val validMessage = offer.validUntil?.let { validUntil ->
                    // value unused
                    val dateFormat: SimpleDateFormat = TimeUtils.dateFormat
                    activity.getString(
                        R.string.offers_valid_message,
                        DateUtils.formatDateTime(
                            context,
                            validUntil,
                            DateUtils.FORMAT_SHOW_YEAR or
                                    DateUtils.FORMAT_SHOW_DATE or
                                    DateUtils.FORMAT_NUMERIC_DATE
                        )
                    )
                } ?: ""
                // The view is shown only if at least one part has text. The branches below cover
                // both parts, only the summary, and only the validity message.
                if (summary.isNotEmpty() || validMessage.isNotEmpty()) {
                    val foregroundColorSpan =
                        ForegroundColorSpan(
                            ThemeAttrUtils.resolveTypedValue(context,
                                com.appsflyer.R.attr.colorOnSurface).data
                        )
                    val hierarchicalForegroundColorSpan =
                        ForegroundColorSpan(
                            ThemeAttrUtils.resolveTypedValue(context,
                                R.attr.colorOnSurfaceEmphasisMedium).data
                        )
                    val builder = SpannableStringBuilder()
                    if (summary.isNotEmpty() && validMessage.isNotEmpty()) {
                        builder.append(
                            TextUtilities.joinSpannedVarargs(
                                activity.getString(R.string.string_list_delimiter_dot),
                                summary,
                                validMessage
                            )
                        )
                        // The colours assume the joined text starts with the summary. The summary
                        // gets colorOnSurface over its own length. Everything from one character
                        // past it to the end gets the medium-emphasis colour. For example, a
                        // 10-character summary is coloured over 0–10 and the rest from 11.
                        builder.setSpan(foregroundColorSpan, 0, summary.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(hierarchicalForegroundColorSpan, summary.length + 1,
                            builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (summary.isNotEmpty()) {
                        builder.append(summary)
                        builder.setSpan(foregroundColorSpan, 0, builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (validMessage.isNotEmpty()) {
                        builder.append(validMessage)
                        builder.setSpan(hierarchicalForegroundColorSpan, 0, builder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    text = builder
                    // Lets links from the HTML summary respond to taps.
                    setMovementMethod(LinkMovementMethod.getInstance())
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            val code_button = itemView.findViewById<Button>(R.id.code_button)
            val action_button = itemView.findViewById<Button>(R.id.action_button)
            // Both buttons start hidden so a reused row shows no button from its previous offer.
            // Content of a type not matched below leaves both hidden.
            UiUtils.setVisibility(View.GONE, code_button, action_button)
            when (val content = offer.content) {
                is OfferContentClaim -> {
                    action_button.apply {
                        // The button shows only when the claim has text, but the click listener is
                        // set either way.
                        visibility = content.text?.let { text ->
                            setText(text)
                            View.VISIBLE
                        } ?: View.GONE
                        // Logs claim_offer before the activity claims the offer.
                        setOnClickListener {
                            logOfferEvent("claim_offer", offer.id)
                            activity.claimOffer(offer)
                        }
                    }
                }

                is OfferCode -> {
                    code_button.apply {
                        visibility = content.code?.let { text ->
                            setText(text)
                            View.VISIBLE
                        } ?: View.GONE
                        // Mode 0 makes the listener log copy_clicked and copy this code. It casts
                        // its arguments to adapter, offer, button and OfferCode in that order.
                        setOnClickListener(OfferActionClickListener(this@OffersAdapter,
                            offer,
                            code_button,
                            content,
                            0))
                    }
                    action_button.apply {
                        // Visible only with a deep link. Its listener also copies the code before
                        // opening the link, so both buttons copy.
                        visibility = content.deepLink?.let { deepLink ->
                            setText(deepLink.text)
                            View.VISIBLE
                        } ?: View.GONE
                        setOnClickListener(OfferCodeDeepLinkClickListener(content,
                            this@OffersAdapter,
                            code_button,
                            this,
                            offer))
                    }
                }

                is OfferContentWebLink -> {
                    action_button.apply {
                        visibility = content.text?.let { text ->
                            setText(text)
                            View.VISIBLE
                        } ?: View.GONE
                        // Shown only when the link has text; the listener opens content.url, not
                        // the label.
                        setOnClickListener(OfferWebLinkClickListener(this@OffersAdapter,
                            this,
                            content,
                            offer))
                    }
                }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder =
        SparseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.offer_item,
                parent,
                false)
        )
}
