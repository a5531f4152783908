package com.cytadex.app.home.lines.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import app.adapters.LineAlertListener
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.ads.lines.DefaultSearchLinesPagedListAdapterDecorator
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.home.lines.search.SearchLineItem
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R

/**
 * The line search, opened for a result: the line a page chooses (its pages tell it as their
 * LineAlertListener) comes back in the "item" extra (a SearchLineItem), with its alert digest, if
 * any, in "alert". The search's pages and their line source are not in the tree yet (README): the
 * screen shows the start's empty view.
 */
class SearchLinePagerActivity : CytadexAppActivity(), LineAlertListener {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentView(R.layout.search_line_pager_activity)
        val page: ViewGroup = viewById(R.id.search_line_fragment)
        val emptyViewFactory = intent.getParcelableExtra<DefaultPagerEmptySearchLineViewFactory>(EXTRA_EMPTY_VIEW_FACTORY)
        if (emptyViewFactory != null) {
            page.addView(emptyViewFactory.createPagerEmptyView(page))
        }
    }

    /** A page's line chosen: the line is the answer. */
    override fun onLineSelected(line: SearchLineItem, transitType: TransitType?, transitAgency: TransitAgency?, isUserNavigation: Boolean) {
        setResult(RESULT_OK, Intent().putExtra("item", line))
        finish()
    }

    /** A page's line chosen for its alerts: the line and its alert digest are the answer. */
    override fun onLineServiceAlert(line: SearchLineItem, lineDigest: LineServiceAlertDigest, transitType: TransitType?, transitAgency: TransitAgency?, isUserNavigation: Boolean) {
        setResult(RESULT_OK, Intent().putExtra("item", line).putExtra("alert", lineDigest))
        finish()
    }

    companion object {
        const val EXTRA_TRANSIT_TYPE = "transitType"
        const val EXTRA_EMPTY_VIEW_FACTORY = "emptyViewFactory"
        const val EXTRA_ADAPTER_DECORATOR = "adapterDecorator"
        const val EXTRA_DISABLE_MAP_SELECTION_MODE = "disableMapSelectionMode"
        const val EXTRA_SHOW_TRANSIT_TYPE_BUTTONS_VIEW = "showTransitTypeButtonsView"

        /**
         * The search of the given transit type's lines (null: all), with the view shown when
         * nothing is found and the decorator of its results' adapter.
         */
        fun createStartIntent(
            context: Context,
            transitType: TransitType?,
            emptyViewFactory: DefaultPagerEmptySearchLineViewFactory?,
            adapterDecorator: DefaultSearchLinesPagedListAdapterDecorator,
            disableMapSelectionMode: Boolean,
            showTransitTypeButtonsView: Boolean,
        ): Intent {
            return Intent(context, SearchLinePagerActivity::class.java)
                .putExtra(EXTRA_TRANSIT_TYPE, transitType)
                .putExtra(EXTRA_EMPTY_VIEW_FACTORY, emptyViewFactory)
                .putExtra(EXTRA_ADAPTER_DECORATOR, adapterDecorator)
                .putExtra(EXTRA_DISABLE_MAP_SELECTION_MODE, disableMapSelectionMode)
                .putExtra(EXTRA_SHOW_TRANSIT_TYPE_BUTTONS_VIEW, showTransitTypeButtonsView)
        }
    }
}
