/*
 * Once the user account and metro context parts are ready, subscribes to the favourites manager
 * and lists its visible line groups as plain text rows in a scroll view. Each added or removed
 * favourite group posts a full rebuild. A rebuild reads the visible ids, fetches those groups on
 * the IO dispatcher within the view's lifecycle, and replaces every row. The listener is removed
 * in onDestroyView.
 */
package lines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.cyrazo.BaseHomeFragment
import app.core.MetroContext
import app.favorites.FavoritesManager
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.extension.getRequestContext
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.transit.TransitLineGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * The lines home tab: the user's favourite line groups, each opening its line's details.
 */
open class LinesHomeFragment : BaseHomeFragment(), FavoritesManager.LineGroupListener {

    lateinit var listView: LinearLayout
    private var favorites: FavoritesManager? = null

    override fun getRequiredAppDataParts(): MutableSet<String> =
        super.getRequiredAppDataParts().apply { add("USER_ACCOUNT"); add("METRO_CONTEXT") }

    /** The tab has no toolbar of its own. */
    override fun getToolbar(): Toolbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(listView) }
    }

    override fun onAppDataReady() {
        super.onAppDataReady()
        // Registration waits for the account data, so callbacks cannot arrive before favourites is
        // set.
        favorites = getAppDataPart<UserAccountManager>("USER_ACCOUNT").getFavoritesManager().also { it.addLineGroupListener(this) }
        refreshLines()
    }

    override fun onDestroyView() {
        favorites?.removeLineGroupListener(this)
        super.onDestroyView()
    }

    override fun onLineGroupAdded(lineGroup: FavoriteLineGroup) {
        // Posting runs the rebuild on the main thread; with no view the change is dropped.
        view?.post { refreshLines() }
    }

    override fun onLineGroupRemoved(lineGroup: FavoriteLineGroup) {
        view?.post { refreshLines() }
    }

    /** Loads the favourite groups from the metro's entities and lists them in favourites' order. */
    private fun refreshLines() {
        // Returns quietly until favourites are known; the ids keep the manager's visible order,
        // which becomes the row order.
        val ids = favorites?.visibleLineGroups?.map { it.value } ?: return
        val metroContext = getAppDataPart<MetroContext>("METRO_CONTEXT") ?: return
        // Read before launching, while the fragment is attached; requireContext throws when it is
        // not.
        val requestContext = requireContext().getRequestContext()
        // The view's lifecycle scope cancels the load when the view is destroyed, so showLines
        // runs only while listView belongs to a live view.
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed fetch is logged and yields null, which ends the launch and leaves the shown
            // rows as they were.
            val groups = withContext(Dispatchers.IO) {
                runCatching {
                    val request = EntityIdsCollection()
                    ids.forEach { request.add(MetroEntityType.TRANSIT_LINE_GROUP, it) }
                    val found = MetroEntitiesRepository.fetchMetroEntities(requestContext, "LinesHome", metroContext.metroInfo, request, false).lineGroups
                    // Ids the fetch did not return are skipped, so three favourites with one
                    // unknown group give two rows.
                    ids.mapNotNull { found[it] }
                }.onFailure { Logger2.e("LinesHomeFragment", it, "Favourite lines not loaded") }.getOrNull()
            } ?: return@launch
            showLines(groups)
        }
    }

    private fun showLines(groups: List<TransitLineGroup>) {
        // Rows are rebuilt from scratch, so a removed favourite disappears.
        listView.removeAllViews()
        for (group in groups) {
            val row = TextView(listView.context)
            // Null parts are dropped, so a group with number 12 and no caption shows just "12".
            row.text = listOfNotNull(group.lineNumber, group.caption).joinToString("  ")
            row.setPadding(32, 32, 32, 32)
            row.setOnClickListener {
                // Only the group's server id is passed; the other detail arguments are null.
                startActivity(LineDetailActivity.createIntent(it.context, group.serverId, null, null, null))
            }
            listView.addView(row)
        }
    }
}
