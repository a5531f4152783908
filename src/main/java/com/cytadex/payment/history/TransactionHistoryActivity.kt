/*
 * Shows the transactions of one chosen month. onReady builds the toolbar, the header,
 * pull-to-refresh and the list, then watches two LiveData of TransactionsByMonthViewModel:
 * monthSelection sets the header subtitle and tag, and resultLiveData picks the RecyclerView
 * adapter. The header's accessory opens a month picker, and its answer comes back through
 * onDialogResult, which writes the year and month into the view model's Calendar and posts it to
 * monthSelection. Picking a transaction opens its reference in WebViewActivity. The listeners read
 * the lateinit viewModel, so they only work once onReady has assigned it.
 */
package com.cytadex.payment.history

import android.os.Bundle
import android.text.format.DateUtils
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import annotations.NoAdsAnnotation
import app.analytics3.AnalyticsEvent
import adapters.EmptyStateViewModel
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources7.DrawableIds as Drawable2
import app.strings.CommonStrings
import app.util.TextUtilities
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.braze.InheritedMarker
import com.cytadex.design.view.list.ListItemView
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import dialogs.DatePickerDialogFragment
import java.util.Calendar
import decoration.DividerItemDecoration
import lists.HelpSectionsAdapter
import app.payment.history.TransactionListAdapter
import app.payment.history.TransactionsByMonthViewModel
import ui.recycler.ItemListAdapter
import ui.recycler.RetryErrorItem

@InheritedMarker
@NoAdsAnnotation
open class TransactionHistoryActivity : CytadexActivity(), ItemListAdapter.ItemSelectionListener<Transaction>,
    DatePickerDialogFragment.Listener {
    /**
     * Its tag always holds a Calendar: the current time from onReady until monthSelection first
     * emits, then the selected month. showMonthPicker casts the tag back to a Calendar.
     */
    lateinit var headerView: ListItemView
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: TransactionsByMonthViewModel

    /**
     * Only answers tagged "date_picker_dialog" are handled, which is the tag showMonthPicker gives
     * its dialog; any other tag is ignored.
     */
    final override fun onDialogResult(year: Int, month: Int, tag: String?) {
        when (tag) {
            "date_picker_dialog" -> {
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "confirm_clicked")
                submitEvent(builder.build())
                val viewModel = this.viewModel
                // The view model's own Calendar is changed in place, so its day and time-of-day
                // fields keep their earlier values. Only YEAR and MONTH change.
                val calendar = viewModel.calendar
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                // The choice is stored under "month" in the saved state before it is posted.
                // Posting it runs the monthSelection observer in onReady.
                viewModel.savedStateHandle["month"] = calendar
                viewModel.monthSelection.value = calendar
            }
        }
    }

    final override fun onItemSelected(items: List<Transaction>, item: Transaction, position: Int) {
        // A transaction whose reference TextUtilities.isEmpty2 reports as empty does nothing when
        // tapped. Otherwise the reference is passed as the third argument of
        // WebViewActivity.createIntent.
        val str = item.reference
        if (TextUtilities.isEmpty2(str)) {
            return
        }
        startActivity(WebViewActivity.createIntent(this, null, str))
    }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.tranaction_history_activity)
        setSupportActionBar(findViewById(ViewIds.tool_bar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        headerView = findViewById(ViewIds.header) as ListItemView
        // Gives showMonthPicker a Calendar to start from if the header is tapped before
        // monthSelection has a value.
        headerView.tag = Calendar.getInstance()
        headerView.getAccessoryView().setOnClickListener { showMonthPicker() }
        val swipeRefreshLayout = findViewById(ViewIds.swipe_refresh_layout) as SwipeRefreshLayout
        // A pull reloads the selected month from the server, past the cache.
        swipeRefreshLayout.setOnRefreshListener { viewModel.monthSelection.value?.let { viewModel.loadTransactions(it, false) } }
        val recyclerView: RecyclerView = findViewById(ViewIds.recycler_view) as RecyclerView
        this.recyclerView = recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(DividerItemDecoration(this, Drawable2.divider_horizontal))
        // This adapter stays in place until the first result arrives, and it is used again
        // whenever the result is null.
        recyclerView.adapter = HelpSectionsAdapter<Any>()
        // The provider is scoped to this activity, so the same view model, with its month and
        // results, survives a configuration change.
        this.viewModel = ViewModelProvider(this)[TransactionsByMonthViewModel::class.java]
        this.viewModel.monthSelection.observe(this) { calendar ->
            // The Calendar is also kept as the header tag so the month picker starts on it.
            headerView.tag = calendar
            // These flags show the month and year with no day of the month.
            headerView.setSubtitle(DateUtils.formatDateTime(this, calendar.timeInMillis, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY))
        }
        this.viewModel.resultLiveData.observe(this) { result ->
            swipeRefreshLayout.isRefreshing = false
            recyclerView.adapter = when {
                result == null -> HelpSectionsAdapter<Any>()
                // Retrying reloads the selected month with false, the same call a pull-to-refresh
                // makes.
                !result.success -> RetryErrorItem(this, null, null) { viewModel.monthSelection.value?.let { viewModel.loadTransactions(it, false) } }
                // The result's value is a pair whose second element is the transaction list.
                result.value!!.second.isEmpty() -> EmptyStateViewModel(R.layout.transactions_empty_state)
                else -> TransactionListAdapter(result.value!!.second, R.layout.transaction_list_item, this)
            }
        }
    }

    /** Opens the month picker on the header's month: the ten years up to this one, up to this month. */
    private fun showMonthPicker() {
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.put(AnalyticsAttributeKey.TYPE, "transactions_month_change")
        submitEvent(builder.build())
        // calendar is the current time, so maxYearMaxMonth keeps the picker from offering months
        // later than the present one in the current year.
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        // Reads back the Calendar that onReady or the monthSelection observer stored as the header
        // tag.
        val headerDate = headerView.tag as Calendar
        val args = Bundle()
        // This "tag" argument matches the fragment tag and is what onDialogResult checks.
        args.putString("tag", "date_picker_dialog")
        args.putInt("minYear", currentYear - 10)
        args.putInt("maxYear", currentYear)
        args.putInt("maxYearMaxMonth", calendar[Calendar.MONTH])
        args.putInt("year", headerDate[Calendar.YEAR])
        args.putInt("month", headerDate[Calendar.MONTH])
        args.putInt("title", CommonStrings.set_month)
        args.putInt("positiveButton", CommonStrings.action_choose)
        args.putInt("negativeButton", CommonStrings.action_cancel)
        val dialog = DatePickerDialogFragment()
        dialog.arguments = args
        dialog.show(supportFragmentManager, "date_picker_dialog")
    }

    companion object {
        const val defaultValue = 0
    }
}
