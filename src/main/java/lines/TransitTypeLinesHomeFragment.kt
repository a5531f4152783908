package lines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.adapters.LineAlertListener
import app.core.MetroContext
import app.cyrazo.BaseHomeFragment
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.home.lines.search.SearchLineFragment
import com.cytadex.home.lines.search.SearchLineItem
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitType
import com.google.android.material.tabs.TabLayout
import com.passportparking.mobile.transit.jta.R

/**
 * The transit type lines home tab: a tab for each transit type of the metro, above the page of the
 * selected type's lines (SearchLineFragment, the line search data of the metro revision); a line
 * opens its details.
 */
open class TransitTypeLinesHomeFragment : BaseHomeFragment(), LineAlertListener {

    override fun getRequiredAppDataParts(): MutableSet<String> =
        super.getRequiredAppDataParts().apply { add("METRO_CONTEXT") }

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.tool_bar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.search_line_pager_activity, container, false)

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        val transitTypes = getAppDataPart<MetroContext>("METRO_CONTEXT").metroInfo.transitTypes
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        tabs.removeAllTabs()
        for (transitType in transitTypes) {
            tabs.addTab(tabs.newTab().setText(transitType.name).setTag(transitType), false)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showLines(tab.tag as TransitType)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val shown = childFragmentManager.findFragmentById(R.id.search_line_fragment) as SearchLineFragment?
        val selected = maxOf(0, transitTypes.indexOf(shown?.transitType))
        if (selected < tabs.tabCount) {
            tabs.selectTab(tabs.getTabAt(selected))
        }
    }

    /** Shows the page of the given transit type's lines, unless it already shows. */
    private fun showLines(transitType: TransitType) {
        val shown = childFragmentManager.findFragmentById(R.id.search_line_fragment) as SearchLineFragment?
        if (shown != null && transitType == shown.transitType) return
        childFragmentManager.beginTransaction()
            .replace(R.id.search_line_fragment, SearchLineFragment.newInstance(transitType, null))
            .commit()
    }

    /** A page's line chosen: its details open. */
    override fun onLineSelected(line: SearchLineItem, transitType: TransitType?, transitAgency: TransitAgency?, isUserNavigation: Boolean) {
        startActivity(LineDetailActivity.createIntent(requireContext(), line.serverId, null, null, null))
    }
}
