package com.cytadex.payment.history

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.graphics.colorspace.r_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import annotations.NoAdsAnnotation
import app.analytics3.AnalyticsEvent
import app.clicks.ClickDispatcher
import app.resources.Drawable2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.update.PolicyBuilder
import app.util.TextUtilities
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.braze.InheritedMarker
import com.cytadex.design.view.list.ListItemView
import com.cytadex.web.WebViewActivity
import dialogs.DatePickerDialogFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit
import decoration.DividerItemDecoration
import lists.HelpSectionsAdapter
import policy.PolicyController
import transactions.ResultObserver
import app.payment.history.TransactionsByMonthViewModel
import app.payment.history.ViewModelObserver
import ui.recycler.ItemListAdapter

@InheritedMarker
@NoAdsAnnotation
open class TransactionHistoryActivity : CytadexActivity(), ItemListAdapter.ItemSelectionListener,
    DatePickerDialogFragment.Listener {
    private lateinit var headerView: ListItemView
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: TransactionsByMonthViewModel

    /**
     * Minimum wait passed in milliseconds: 30 seconds becomes 30,000 ms.
     */
    final override fun createDatePicker(): PolicyController = PolicyController(
        this,
        ViewIds.root,
        listOf(PolicyBuilder(this).build().apply { useMinWaitTimePolicy(TimeUnit.SECONDS.toMillis(30L)) }.policy)
    )

    /**
     * Only the "date_picker_dialog" tag is handled; any other tag, including null, is ignored.
     */
    final override fun onDialogResult(year: Int, month: Int, tag: String?) {
        when (tag) {
            "date_picker_dialog" -> {
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "confirm_clicked")
                trackEvent(builder.build())
                val viewModel = this.viewModel
                // The view model's own Calendar is changed in place. Only year and month are
                // replaced, and the day and time of day are kept. month goes straight into
                // Calendar.MONTH, which counts from 0 (January is 0).
                val calendar = viewModel.calendar
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                viewModel.savedStateHandle.e(calendar, "month")
                viewModel.monthSelection.k(calendar)
            }
        }
    }

    /**
     * Throws ClassCastException if the item is not a Transaction.
     */
    final override fun onItemSelected(items: MutableList<out Any?>, item: Any, position: Int) {
        val str = (item as Transaction).reference
        // A reference that fails TextUtilities.isEmpty2 opens no page.
        if (TextUtilities.isEmpty2(str)) {
            return
        }
        startActivity(WebViewActivity.createIntent(this, null, str))
    }

    final override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.tranaction_history_activity)
        setSupportActionBar(findViewById(ViewIds.tool_bar) as Toolbar)
        getSupportActionBar()?.o(true)
        headerView = findViewById(ViewIds.header) as ListItemView
        // The header's tag starts as a Calendar set to the current date and time.
        headerView.tag = Calendar.getInstance()
        headerView.getAccessoryView().setOnClickListener(ClickDispatcher(this, 6))
        val swipeRefreshLayout = findViewById(ViewIds.swipe_refresh_layout) as SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(r_2(this, 2))
        val recyclerView: RecyclerView = findViewById(ViewIds.recycler_view) as RecyclerView
        this.recyclerView = recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.i(DividerItemDecoration(this, Drawable2.divider_horizontal))
        recyclerView.adapter = HelpSectionsAdapter()
        // ViewModelProvider(this) returns the same instance across configuration changes.
        // Observers are attached last, after the views they are given exist, and are tied to this
        // activity's lifecycle.
        this.viewModel = ViewModelProvider(this)[TransactionsByMonthViewModel::class.java]
        this.viewModel.monthSelection.e(this, ViewModelObserver(this, 0))
        this.viewModel.resultLiveData.e(this, ResultObserver(0, this, swipeRefreshLayout))
    }

    companion object {
        const val defaultValue = 0
    }
}
