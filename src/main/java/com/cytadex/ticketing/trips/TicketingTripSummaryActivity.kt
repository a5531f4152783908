/*
 * Shows the summary of one ticketing trip, whose id comes from the launching intent and is handed
 * once to the view model. The activity then renders each state the view model emits. Loading shows
 * a spinner. Error records an analytics event and opens a dialog, and closing that dialog finishes
 * the activity. Success fills in both locations, the total with an optional cost breakdown, the
 * support button and a disclaimer box. After every state, including Loading and Error, a snapshot
 * event records which parts the user could see.
 */
package com.cytadex.ticketing.trips

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import analytics.AnalyticsRecorder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.get
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.ticketing.trips.TicketingTripSummaryViewModel.UiState
import dialog.AlertDialogFactory
import app.resources.ColorIds
import app.resources7.DrawableIds
import app.resources7.LayoutIds
import app.resources7.StringIds
import app.resources7.ViewIds
import app.util.ThemeAttrUtils
import java.math.BigDecimal

/**
 * Shows the locations, the price and the support options of a single ticketing trip.
 */
class TicketingTripSummaryActivity :
    CytadexActivity2(),
    AnalyticsRecordable {

    /**
     * This single recorder handles three events: the error event, the support button click and the
     * per-state snapshot.
     */
    override val analyticsRecorder: AnalyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.TICKETING_TRIP_SUMMARY_ACTIVITY }

    /**
     * Both views are assigned in onCreate only after a trip id is found. When no id exists,
     * onCreate returns before the state collector starts, so these fields are never read.
     */
    private lateinit var tripSummaryContent: ViewGroup
    private lateinit var progressBar: ProgressBar

    /**
     * The viewModels() delegate keeps the same instance across configuration changes, which is why
     * the trip id is only set on a fresh start.
     */
    val viewModel: TicketingTripSummaryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.ticketing_trip_summary_activity)
        initializeDefaultActionBar()

        // The "ti" query parameter of a deep link wins over the "tripId" extra. For example, a
        // data URI ending in ?ti=abc uses abc even if the extra is also set. With neither, the
        // activity finishes and returns before any view lookup or state collection.
        val tripId = intent.data?.getQueryParameter("ti") ?: intent.getStringExtra("tripId") ?: run {
            finish()
            return
        }
        tripSummaryContent = findViewById(ViewIds.trip_summary_content)
        progressBar = findViewById(ViewIds.loading_progress_bar)

        // After a configuration change the retained view model already holds the id, so it is not
        // set again.
        if (savedInstanceState == null) {
            viewModel.setTripId(tripId)
        }

        // Each branch sets views from the whole state, so a later emission overwrites what an
        // earlier one showed.
        viewModel.state.collectWhenStarted(this) { state ->
            when (state) {
                is TicketingTripSummaryViewModel.UiState.Loading -> {
                    tripSummaryContent.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                }

                is TicketingTripSummaryViewModel.UiState.Error -> {
                    // The error title is reused as the analytics error message.
                    analyticsRecorder.addEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
                            put(AnalyticsAttributeKey.TYPE, "ticketing_trip_summary_error_shown")
                            put(AnalyticsAttributeKey.ERROR_MESSAGE, state.title)
                        }.build()
                    )

                    AlertDialogFactory.Builder(this@TicketingTripSummaryActivity).apply {
                        // The tag must match the one checked in onAlertDialogDismissed, because
                        // dismissing this dialog is what finishes the activity.
                        setTag("ticketing_trip_summary_error_dialog")
                        setImage(DrawableIds.img_empty_warning, false)
                        putText(state.title, "title")
                        putText(state.message, "message")
                        setPositiveButton(StringIds.trip_summary_temporary_error_popup_cta)
                    }
                        .build()
                        .show(supportFragmentManager, "ticketing_trip_summary_error_dialog")
                }

                is TicketingTripSummaryViewModel.UiState.Success -> {
                    findViewById<ListItemView>(ViewIds.from_location).bindLocation(state.fromLocation)
                    findViewById<ListItemView>(ViewIds.to_location).bindLocation(state.toLocation)

                    val totalView = findViewById<ListItemView>(ViewIds.total)
                    val paymentInfo = state.paymentSummary
                    val totalPriceText = totalView.accessoryView.findViewById<TextView>(ViewIds.total_price)
                    val totalProgressBar = totalView.accessoryView.findViewById<ProgressBar>(ViewIds.total_progress_bar)
                    // The row is shown first, and the branches below may hide it again. A loading
                    // payment swaps the price for a spinner, a missing payment hides the row, and
                    // a known payment shows the price and clears the subtitle.
                    totalView.visibility = View.VISIBLE
                    when {
                        paymentInfo.isLoading -> {
                            totalPriceText.visibility = View.GONE
                            totalProgressBar.visibility = View.VISIBLE
                        }

                        paymentInfo.paymentInfo == null -> totalView.visibility = View.GONE

                        else -> {
                            totalPriceText.text = paymentInfo.paymentInfo.total.toString()
                            totalPriceText.visibility = View.VISIBLE
                            totalProgressBar.visibility = View.GONE
                            totalView.setSubtitle(null)

                            // The breakdown is only built when the additional list is non-null and
                            // non-empty. For two additional costs, adjustChildCount is asked for
                            // three rows: row 0 holds the subtotal and rows 1 and 2 hold the
                            // costs.
                            paymentInfo.paymentInfo.additional?.takeIf { it.isNotEmpty() }?.let { additionalList ->
                                val additionalCostList = findViewById<ViewGroup>(ViewIds.additional_cost_list_view)
                                // First row holds the subtotal, the following rows hold the additional costs
                                UiUtils.adjustChildCount(
                                    additionalCostList,
                                    LayoutIds.ticketing_strip_summary_additional_cost_item,
                                    0,
                                    additionalList.size + 1
                                )
                                val subTotalView = additionalCostList[0]
                                subTotalView.findViewById<TextView>(ViewIds.description).text = getString(StringIds.trip_summary_subtotal)
                                subTotalView.findViewById<TextView>(ViewIds.additional_price).text = paymentInfo.paymentInfo.subTotal.toString()

                                // Row positions are offset by one from the list, so position 1
                                // reads additionalList[0].
                                for (position in 1 until additionalCostList.childCount) {
                                    val view = additionalCostList[position]
                                    val additional = additionalList[position - 1]
                                    view.findViewById<TextView>(ViewIds.description).text = additional.costDescription
                                    val priceView = view.findViewById<TextView>(ViewIds.additional_price)
                                    priceView.text = additional.price.toString()
                                    // A negative amount, such as a discount, is tinted with the
                                    // theme's good colour; other amounts take the colour of the
                                    // subtotal row.
                                    if (additional.price.amount < BigDecimal.ZERO) {
                                        priceView.setTextColor(ThemeAttrUtils.resolveTypedValue(this@TicketingTripSummaryActivity, ColorIds.colorGood).data)
                                    } else {
                                        // If a row view is reused from an earlier emission,
                                        // copying the subtotal colour resets any good tint it kept
                                        // from a negative amount.
                                        priceView.setTextColor(subTotalView.findViewById<TextView>(ViewIds.additional_price).textColors)
                                    }
                                }
                            }
                        }
                    }

                    // The button only appears for a non-null, non-empty link. Otherwise the elvis
                    // branch hides it, since apply always returns the non-null Button.
                    state.actionDeepLink?.takeIf { it.isNotEmpty() }?.let { actionDeepLink ->
                        findViewById<Button>(ViewIds.support_button).apply {
                            // The click records itself and opens the deep link.
                            setOnClickListener {
                                analyticsRecorder.addEvent(
                                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                                        .putAttribute(AnalyticsAttributeKey.TYPE, "ticketing_trip_summary_support_button_clicked")
                                        .build()
                                )
                                // The link string is parsed as a URI and opened with ACTION_VIEW,
                                // so any app that handles that link may open it.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionDeepLink)))
                            }
                            visibility = View.VISIBLE
                        }
                    } ?: findViewById<Button>(ViewIds.support_button).apply { visibility = View.GONE }

                    // A disclaimer replaces the price. Even a loaded total is hidden once the info
                    // box is shown.
                    if (state.disclaimer == null) {
                        findViewById<ListItemView>(ViewIds.error_info_box).visibility = View.GONE
                    } else {
                        findViewById<ListItemView>(ViewIds.error_info_box).apply {
                            setIcon(state.disclaimer.icon)
                            setTitle(state.disclaimer.title)
                            setSubtitle(state.disclaimer.subtitle)
                            // The box background is tinted from the theme attribute that the
                            // disclaimer's colour carries, resolved against this activity's theme.
                            ViewCompat.setBackgroundTintList(
                                this,
                                ThemeAttrUtils.getColorStateList(
                                    this@TicketingTripSummaryActivity,
                                    state.disclaimer.backgroundColor.colorAttrId
                                )
                            )
                        }
                        totalView.visibility = View.GONE
                        findViewById<ListItemView>(ViewIds.error_info_box).visibility = View.VISIBLE
                    }

                    // The content only becomes visible at the end of the Success branch, so
                    // Loading keeps it hidden behind the spinner.
                    progressBar.visibility = View.GONE
                    tripSummaryContent.visibility = View.VISIBLE
                }
            }

            // This snapshot runs after every state, and for Loading and Error each flag is false.
            // The flags mirror the visibility rules above. For example, a Success with a loaded
            // price and a disclaimer records PRICE_SHOWN false and INFO_BOX_SHOWN true. A location
            // only counts as shown when it is not loading and its description is non-empty.
            analyticsRecorder.addEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
                    put(AnalyticsAttributeKey.TYPE, "ticketing_trip_summary_snapshot")
                    put(AnalyticsAttributeKey.FROM_LOCATION_SHOWN, (state as? UiState.Success)?.fromLocation?.takeIf { !it.isLoading && it.locationDescription.isNotEmpty() } != null)
                    put(AnalyticsAttributeKey.TO_LOCATION_SHOWN, (state as? UiState.Success)?.toLocation?.takeIf { !it.isLoading && it.locationDescription.isNotEmpty() } != null)
                    put(AnalyticsAttributeKey.PRICE_SHOWN, (state as? UiState.Success)?.takeIf { it.disclaimer == null }?.paymentSummary?.takeIf { !it.isLoading && it.paymentInfo != null } != null)
                    put(AnalyticsAttributeKey.INFO_BOX_SHOWN, (state as? UiState.Success)?.disclaimer != null)
                }.build()
            )
        }
    }

    /**
     * Only the error dialog's tag finishes the activity. Any other tag is passed to the base
     * class.
     */
    override fun onAlertDialogDismissed(dialogTag: String?, args: Bundle) = when (dialogTag) {
        "ticketing_trip_summary_error_dialog" -> finish()
        else -> super.onAlertDialogDismissed(dialogTag, args)
    }

    /**
     * The subtitle is set in every case, even while the location is loading. Only the date and
     * time area switches between spinner, hidden and filled.
     */
    private fun ListItemView.bindLocation(location: TicketingTripLocation) {
        val locationDescription = location.locationDescription
        val time = location.time
        setSubtitle(locationDescription)

        val dateAndTimeLayout: ViewGroup = accessoryView.findViewById(ViewIds.date_and_time)
        val locationProgressBar: ProgressBar = accessoryView.findViewById(ViewIds.location_progress_bar)

        if (location.isLoading) {
            dateAndTimeLayout.visibility = View.GONE
            locationProgressBar.visibility = View.VISIBLE
        } else if (time == null) {
            locationProgressBar.visibility = View.GONE
            dateAndTimeLayout.visibility = View.GONE
        } else {
            val dateView: TextView = dateAndTimeLayout.findViewById(ViewIds.date)
            // The time value is passed to DateUtils.formatDateTime as epoch milliseconds and
            // formatted as a numeric date with the year, in the device's locale.
            dateView.text = DateUtils.formatDateTime(
                this@TicketingTripSummaryActivity,
                time,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE
            )
            val timeView: TextView = dateAndTimeLayout.findViewById(ViewIds.time)
            // FORMAT_NO_NOON and FORMAT_NO_MIDNIGHT make 12:00 and 00:00 show as clock digits
            // rather than as the words noon and midnight.
            timeView.text = DateUtils.formatDateTime(
                this@TicketingTripSummaryActivity,
                time,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT
            )
            locationProgressBar.visibility = View.GONE
            dateAndTimeLayout.visibility = View.VISIBLE
        }
    }
}
