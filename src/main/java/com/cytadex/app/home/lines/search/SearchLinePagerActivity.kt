package com.cytadex.app.home.lines.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.adapters.LineAlertListener
import app.core.MetroContext
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.ads.lines.DefaultSearchLinesPagedListAdapterDecorator
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.home.lines.search.SearchLineFragment
import com.cytadex.home.lines.search.SearchLineItem
import com.google.android.material.tabs.TabLayout
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R

/**
 * The line search, opened for a result: a tab for each transit type of the metro (the start's type
 * selected, else the first), above the page of the selected type's lines (SearchLineFragment). The
 * line a page chooses (its pages tell it as their LineAlertListener) comes back in the "item" extra
 * (a SearchLineItem), with its alert digest, if any, in "alert".
 */
class SearchLinePagerActivity : CytadexAppActivity(), LineAlertListener {

    override fun getAppDataPartDependencies(): MutableSet<String> =
        super.getAppDataPartDependencies().apply { add("METRO_CONTEXT") }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.search_line_pager_activity)
        val transitTypes = getAppDataPart<MetroContext>("METRO_CONTEXT").metroInfo.transitTypes
        val tabs: TabLayout = viewById(R.id.tabs)
        for (transitType in transitTypes) {
            tabs.addTab(tabs.newTab().setText(transitType.name).setTag(transitType), false)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showLines(tab.tag as TransitType)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val shown = supportFragmentManager.findFragmentById(R.id.search_line_fragment) as SearchLineFragment?
        val wanted = shown?.transitType ?: intent.getParcelableExtra<TransitType>(EXTRA_TRANSIT_TYPE)
        val selected = maxOf(0, transitTypes.indexOf(wanted))
        if (selected < tabs.tabCount) {
            tabs.selectTab(tabs.getTabAt(selected))
        }
    }

    /** Shows the page of the given transit type's lines, unless it already shows. */
    private fun showLines(transitType: TransitType) {
        val shown = supportFragmentManager.findFragmentById(R.id.search_line_fragment) as SearchLineFragment?
        if (shown != null && transitType == shown.transitType) return
        val emptyViewFactory = intent.getParcelableExtra<DefaultPagerEmptySearchLineViewFactory>(EXTRA_EMPTY_VIEW_FACTORY)
        val adapterDecorator = intent.getParcelableExtra<DefaultSearchLinesPagedListAdapterDecorator>(EXTRA_ADAPTER_DECORATOR)
        supportFragmentManager.beginTransaction()
            .replace(R.id.search_line_fragment, SearchLineFragment.newInstance(transitType, emptyViewFactory, adapterDecorator))
            .commit()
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
