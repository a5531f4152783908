/*
 * Hosts the additional-options step, where the user picks a class level, reviews discounts and
 * adds vouchers through ZalririxAddVoucherDialogFragment, which shares this activity's view model.
 * Each emission of uiState, collected while the activity is started, sets the checked class and
 * chooses between a hidden vouchers section, an empty state and the voucher list. Back presses are
 * ignored and the up arrow is turned off. That leaves the done button, which returns the view
 * model's selected options as an OK result.
 */
package com.cytadex.ticketing.zalririx.journey

import adapters.EmptyStateViewModel
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.payment.confirmation.summary.discounts.Discount
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import kotlin.collections.emptyList
import ui.recycler.BaseListAdapter
import ui.recycler.SparseViewHolder
import app.resources7.AttrIds
import app.resources7.LayoutIds
import app.resources7.StringIds
import app.resources7.ViewIds
import app.util.TextUtilities

class ZalririxAdditionalOptionsActivity : CytadexActivity2(), AnalyticsRecordable {
    override val analyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.ZALRIRIX_ADDITIONAL_OPTIONS }
    val viewModel by viewModels<ZalririxAdditionalOptionsViewModel>()

    private lateinit var classRadioGroup: RadioGroup
    private lateinit var vouchersRecyclerView: RecyclerView
    private lateinit var vouchersAdapter: VouchersAdapter
    private lateinit var vouchersWarningView: TextView
    /**
     * Shown in place of the voucher list when the discount list is empty; its layout is static, so
     * binding does nothing.
     */
    private val emptyStateAdapter = object : EmptyStateViewModel(LayoutIds.zalririx_vouchers_empty_state) {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    /* Lifecycle */

    override fun onBackPressed() {
        // ignore pressing back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.zalririx_additional_options_activity)
        initializeDefaultActionBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        classRadioGroup = findViewById<RadioGroup>(ViewIds.class_radio_group).apply {
            setOnCheckedChangeListener(ZalririxClassLevelListener(this@ZalririxAdditionalOptionsActivity))
        }
        findViewById<ListItemView>(ViewIds.vouchers_section_header).accessoryView.apply {
            setOnClickListener { showAddVoucherDialog() }
        }
        vouchersRecyclerView = findViewById(ViewIds.vouchers_recycler_view)
        // Starts with no items; rows arrive later from uiState through replaceItems.
        vouchersAdapter = VouchersAdapter(emptyList())
        val infoLink = getString(StringIds.swipe_additional_options_vouchers_link)
        // The link text is formatted into the caveat, and the call below turns that same substring
        // into an underlined clickable span that opens the details URL, so the span depends on the
        // caveat format actually inserting the link text.
        val warningMessage = getString(StringIds.swipe_additional_options_vouchers_caveat, infoLink)
        val warningDetailsUrl = getString(StringIds.swipe_additional_options_vouchers_url)
        vouchersWarningView = findViewById<TextView>(ViewIds.vouchers_warning_message).apply {
            text = warningMessage
        }
        TextUtilities.setUnderlinedClickableText(
            vouchersWarningView,
            infoLink,
            false,
            { openUrl(warningDetailsUrl) },
        )

        findViewById<Button>(ViewIds.done_button).apply {
            setOnClickListener { done() }
        }

        viewModel.uiState.collectWhenStarted(this) { state ->
            val indieIdFeatures = findViewById<LinearLayout>(ViewIds.vouchers_section)
            // Checks the radio button matching the chosen class level, keeping the group in step
            // with state on every emission.
            when (state.chosenClassLevel) {
                ZalririxClassLevel.SECOND -> ViewIds.second_class
                ZalririxClassLevel.FIRST -> ViewIds.first_class
            }.apply {
                classRadioGroup.check(this)
            }

            val discounts = state.discounts
            // Null discounts hide the whole vouchers section, an empty list shows the empty state
            // and hides the caveat, and a non-empty list fills the voucher adapter. For example,
            // going from [] to [A] swaps emptyStateAdapter for vouchersAdapter holding A and shows
            // the caveat.
            if (discounts == null) {
                indieIdFeatures.visibility = View.GONE
            } else {
                val adapter = if (discounts.isEmpty()) emptyStateAdapter else vouchersAdapter.apply {
                    replaceItems(discounts)
                }
                // Assigning an adapter makes the RecyclerView drop its current views, so it is
                // only reassigned when switching between empty state and list; a changed non-empty
                // list just updates vouchersAdapter in place.
                if (vouchersRecyclerView.adapter != adapter) {
                    vouchersRecyclerView.adapter = adapter
                }
                vouchersWarningView.visibility = if (discounts.isEmpty()) View.GONE else View.VISIBLE
                indieIdFeatures.visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to this screen logs another impression.
        analyticsRecorder.record(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                .put(AnalyticsAttributeKey.TYPE, "additional_options_screen_impression")
                .build()
        )
    }

    /* Actions */

    private fun showAddVoucherDialog() {
        // No arguments are passed because the dialog reaches this activity's view model on its
        // own.
        ZalririxAddVoucherDialogFragment().show(supportFragmentManager, null)
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun done() {
        // The caller takes the chosen options from the result.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_SELECTED_OPTIONS, viewModel.selectedOptions.value))
        finish()
    }

    inner class VouchersAdapter(discounts: List<Discount>) : BaseListAdapter<Discount>(discounts) {
        val activity get() = this@ZalririxAdditionalOptionsActivity

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.zalririx_voucher_item, parent, false)
            return SparseViewHolder(view)
        }

        /**
         * One listener instance is shared by the remove span of every row.
         */
        private val removeClickListener = RemoveVoucherSpan(this)

        override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
            // Both this cast and the TextView cast below assume the items are discounts and that
            // the item layout's root view is a TextView.
            val discount = items[position] as Discount

            fun setTextField(view: TextView) {
                // Rewritten on each bind, so a recycled view always carries the discount it
                // currently shows.
                view.setTag(ViewIds.view_tag_param1, discount)
                val vouchersAdded = discount.removable
                val voucherText = getString(StringIds.swipe_additional_options_vouchers_added, discount.name)
                val vouchersRemove = getString(StringIds.swipe_additional_options_vouchers_remove)
                // Only removable discounts get the remove label appended after a separator and
                // made clickable with its own text style; other discounts show just the added
                // text.
                val text = if (vouchersAdded) {
                    voucherText + "  |  " + vouchersRemove
                } else {
                    voucherText
                }
                view.text = text
                if (vouchersAdded) {
                    TextUtilities.setClickableText(
                        view,
                        vouchersRemove,
                        removeClickListener,
                        TextUtilities.createThemeTextAppearanceSpan(view.context, AttrIds.textAppearanceCaptionStrong, AttrIds.colorOnSurface),
                    )
                }
            }
            setTextField(holder.itemView as TextView)
        }
    }

    companion object {
        const val initialIndex = 0
        /** The options the screen starts from (its view model's saved state) and hands back. */
        const val EXTRA_SELECTED_OPTIONS = "selectedOptions"
    }
}
