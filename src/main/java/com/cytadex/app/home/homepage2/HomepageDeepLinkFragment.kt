/*
 * Home fragment that routes deep links and handles the result of the line search. Links whose host
 * or path names lines open the line search through an activity-result launcher, and payments links
 * open the wallet. Any other link is declined by returning false. When the search returns, the
 * picked line opens either its alert screens or its detail screen.
 */
package com.cytadex.app.home.homepage2

import android.app.Activity.RESULT_OK
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import com.cytadex.app.ads.lines.DefaultSearchLinesPagedListAdapterDecorator
import com.cytadex.app.home.lines.search.DefaultPagerEmptySearchLineViewFactory
import com.cytadex.app.home.lines.search.SearchLinePagerActivity
import com.cytadex.app.home.wallet.WalletActivity2
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.reports.list.LinesReportsListActivity
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.home.lines.search.SearchLineItem
import com.passportparking.mobile.transit.jta.R
import app.cyrazo.BaseHomeFragment

class HomepageDeepLinkFragment : BaseHomeFragment() {

    /**
     * Registered in a field initializer, during construction, because result launchers must be
     * registered before the fragment is created.
     */
    val linesSearchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        this::onLinesSearchResult
    )

    override fun getToolbar(): Toolbar {
        return viewById<View>(R.id.tool_bar) as Toolbar
    }

    override fun handleDeepLink(data: Uri): Boolean {
        // Host and path are matched case-insensitively, so a host of LINES or a path of /Lines
        // both match.
        if ("lines".equals(data.host, ignoreCase = true) || "/lines".equals(data.path, ignoreCase = true)) {
            openLinesSearch()
            return true
        } else if (!("payments".equals(data.host, ignoreCase = true) || "/payments".equals(data.path, ignoreCase = true))) {
            return false
        } else {
            startActivity(WalletActivity2.createIntent(requireContext()))
            return true
        }
    }

    fun openLinesSearch() {
        linesSearchLauncher.launch(
            SearchLinePagerActivity.createStartIntent(
                requireContext(),
                null,
                DefaultPagerEmptySearchLineViewFactory(),
                DefaultSearchLinesPagedListAdapterDecorator(),
                true,
                false
            )
        )
    }

    /**
     * The line search's answer (kind 7 of the compiler-merged app/clicks/TaggedCallback).
     */
    fun onLinesSearchResult(result: ActivityResult?) {
        // Cancelled results and results without data are ignored.
        if (result == null || result.resultCode != RESULT_OK) return
        val data = result.data ?: return
        // The picked item is required; a missing item extra throws here.
        val item: SearchLineItem = data.getParcelableExtra<SearchLineItem>("item")!!
        // The alert extra is optional, and when present it decides the screen, so the item goes
        // unused.
        val alertDigest = data.getParcelableExtra<LineServiceAlertDigest>("alert")

        if (alertDigest != null) {
            val context = requireContext()
            val lineGroupId = alertDigest.affectedLine.lineGroupId
            // An empty alert id list is treated like none, so no screen is opened.
            val alertIds = alertDigest.alertIds.takeIf { it.isNotEmpty() }
            if (alertIds != null) {
                // Several alerts open the line's report list, while exactly one opens that alert's
                // details.
                if (alertIds.size > 1) {
                    context.startActivity(LinesReportsListActivity.createIntent(context, null, null, lineGroupId))
                } else {
                    context.startActivity(ServiceAlertDetailsActivity.createIntent(context, lineGroupId, alertIds[0]))
                }
            }
        } else {
            // Without an alert digest, the line's detail screen opens by the item's server id.
            requireContext().startActivity(LineDetailActivity.createIntent(requireContext(), item.serverId, null, null, null))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.homepage_2_home_fragment, container, false)
    }
}
