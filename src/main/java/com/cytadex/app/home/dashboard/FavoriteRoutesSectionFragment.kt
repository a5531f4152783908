package com.cytadex.app.home.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.get
import app.activations.ClickDispatcher
import app.favorites.FavoritesManager
import app.util.TextUtilities
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexActivity
import com.cytadex.CytadexExecutors
import com.cytadex.CytadexFragment
import com.cytadex.app.actions.ActionClickListener
import com.cytadex.app.tripplanner.TripPlannerCallable
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.tripplanner.TripPlannerRoute
import com.passportparking.mobile.transit.jta.R

/**
 * Dashboard section listing favorite routes under a header row, kept in sync with the favorites
 * manager only while the fragment is started.
 */
class FavoriteRoutesSectionFragment :
    CytadexFragment<CytadexActivity>(CytadexActivity::class.java),
    FavoritesManager.RouteListener, EditFavoriteRouteDialogFragment.OnFavoriteRouteEditedListener {
    private lateinit var listView: ViewGroup
    private lateinit var header: ListItemView
    private var favoriteRoutesSource: FavoritesManager? = null

    override fun onCreate() {
        super.onCreate()
        favoriteRoutesSource = getAppDataPart<UserAccountManager>("USER_ACCOUNT").getFavoritesManager()
        refreshRouteList()
    }

    override fun onRouteRemoved(favoriteId: String) {
        refreshRouteList()
    }

    private fun refreshRouteList() {
        // Called from several lifecycle points and listener callbacks; it returns early until the
        // view exists, the fragment is started and the user account data is loaded.
        if (view != null && isStarted && isAppDataReady()) {
            val source = favoriteRoutesSource ?: return
            // A null route list leaves the current rows and header untouched.
            val routes: List<FavoriteRoute> = source.getVisibleRoutes() ?: return
            // Row 0 is the header, route rows start at index 1
            UiUtils.ensureChildCount(listView, R.layout.favorite_route_section_item, 1, routes.size)
            // After ensureChildCount the child count should be routes.size + 1, so route index j
            // is always i - 1; with three routes, children 1..3 map to routes 0..2.
            val childCount = listView.childCount
            var j: Int
            var icon: ListItemView
            var i = 1
            while (i < childCount) {
                icon = listView[i] as ListItemView
                j = i - 1
                val it = routes[j]
                // Assumes every visible favorite carries a TripPlannerRoute; any other type throws
                // a ClassCastException here.
                val routeData = it.routeData as TripPlannerRoute
                // The row's tag holds its FavoriteRoute so click handlers can recover the route.
                icon.setTag(it)
                icon.setTitle(requireContext().getString(R.string.favorite_routes_name_from, routeData.origin.name))
                icon.setSubtitle(requireContext().getString(R.string.favorite_routes_name_to, it.name ?: routeData.destination.name))
                icon.setOnClickListener(ActionClickListener(1, this, it))
                icon.getAccessoryView().setOnClickListener(ClickDispatcher(3, this, it))
                ++i
            }
            // With no routes the header is hidden too, so an empty section takes up no space.
            header.setVisibility(if (routes.isNotEmpty()) View.VISIBLE else View.GONE)
        }
    }

    override fun onFavoriteRouteEdited(favoriteRoute: FavoriteRoute, newName: String?) {
        // The displayed name falls back to the destination name, so the comparison below runs
        // against what the user actually saw.
        val currentName = favoriteRoute.name ?: (favoriteRoute.routeData as TripPlannerRoute).destination.name
        val updatedName = if (TextUtilities.isEmpty(newName)) (favoriteRoute.routeData as TripPlannerRoute).destination.name else newName
        // An empty new name resets to the destination name; when that equals the current name,
        // nothing is saved.
        if (updatedName != null && updatedName != currentName) {
            val source = favoriteRoutesSource
            if (source != null) {
                // The holder is matched by route equality, and the renamed copy is written on the
                // IO executor rather than the main thread.
                source.getRoutes()?.firstOrNull { f: FavoritesManager.FavoriteRouteHolder -> f.getRoute() == favoriteRoute }?.let { oldHolder ->
                    val oldModel = oldHolder.getModel()
                    val newModel = oldModel.copy(name = updatedName)
                    Tasks.call(CytadexExecutors.IO, TripPlannerCallable(3, source, newModel))
                }
            }
        }
        // The success toast appears whether or not a rename was actually submitted.
        Toast.makeText(requireContext(), this.requireContext().getString(R.string.favorite_routes_new_name_success), Toast.LENGTH_SHORT)
                .show()
    }

    override fun onRouteChanged(favorite: FavoriteRoute) {
        refreshRouteList()
    }

    override fun onRouteAdded(favorite: FavoriteRoute) {
        refreshRouteList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.favorite_routes_section_fragment, container, false)
    }

    /**
     * Listening starts here and stops in onStop, so no updates arrive while stopped; the refresh
     * catches up on changes missed in the meantime.
     */
    override fun onStart() {
        super.onStart()
        if (favoriteRoutesSource != null) {
            favoriteRoutesSource!!.addRouteListener(this)
        }
        refreshRouteList()
    }

    override fun onStop() {
        super.onStop()
        if (favoriteRoutesSource != null) {
            favoriteRoutesSource!!.removeRouteListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = viewById(R.id.list_view)
        header = viewById(R.id.header)
    }

    override fun getRequiredAppDataParts(): Set<String> {
        return setOf("USER_ACCOUNT")
    }
}
