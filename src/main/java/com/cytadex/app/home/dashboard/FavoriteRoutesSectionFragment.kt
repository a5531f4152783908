/*
 * Shows the user's favorite routes as a dashboard section: a header row followed by one row per
 * visible route. Tapping a row opens the trip planner, and each row's menu can rename or remove
 * the route. The route source comes from the user account data part once app data is ready. The
 * fragment listens for route changes only while started, and onStart, onStop and onAppDataReady
 * share that job so listening begins whichever of start or data readiness comes last. Every route
 * callback redraws through refreshRouteList, and renames and removals go to sync use cases on the
 * IO executor instead of touching rows directly.
 */
package com.cytadex.app.home.dashboard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.get
import app.analytics3.AnalyticsEvent
import app.favorites.FavoritesManager
import app.util.CompatUtils
import app.util.TextUtilities
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexActivity
import com.cytadex.CytadexExecutors
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.domain.favorites.routes.RemoveFavoriteRouteSyncUseCase
import com.cytadex.domain.favorites.routes.UpdateFavoriteRouteSyncUseCase
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.tripplanner.TripPlannerRoute
import com.passportparking.mobile.transit.jta.R

class FavoriteRoutesSectionFragment :
    CytadexFragment<CytadexActivity>(CytadexActivity::class.java),
    FavoritesManager.RouteListener, EditFavoriteRouteDialogFragment.OnFavoriteRouteEditedListener {
    private lateinit var listView: ViewGroup
    private lateinit var header: ListItemView
    /**
     * Null until onAppDataReady; it is nullable because onStart and onStop can run before app data
     * is ready.
     */
    private var favoriteRoutesSource: FavoritesManager? = null

    override fun onAppDataReady() {
        super.onAppDataReady()
        // Uses the same part key that getRequiredAppDataParts declares.
        favoriteRoutesSource = getAppDataPart<UserAccountManager>("USER_ACCOUNT").getFavoritesManager()
        // Data that is ready after onStart: listening starts here, as onStart had no source yet.
        if (isStarted) favoriteRoutesSource!!.addRouteListener(this)
        refreshRouteList()
    }

    override fun onRouteRemoved(favoriteId: String) {
        refreshRouteList()
    }

    private fun refreshRouteList() {
        // Callbacks can arrive before the view exists or while stopped, and then nothing is drawn.
        // A later onStart or onAppDataReady redraws the list.
        if (view != null && isStarted && isAppDataReady()) {
            val source = favoriteRoutesSource ?: return
            // A null route list leaves the existing rows untouched.
            val routes: List<FavoriteRoute> = source.visibleRoutes ?: return
            // Row 0 is the header, route rows start at index 1
            UiUtils.ensureChildCount(listView, R.layout.favorite_route_section_item, 1, routes.size)
            val childCount = listView.childCount
            var j: Int
            var icon: ListItemView
            var i = 1
            // With 3 routes there are 4 children, and children 1, 2 and 3 show routes 0, 1 and 2.
            while (i < childCount) {
                icon = listView[i] as ListItemView
                j = i - 1
                // A fresh val on each pass, so each row's click listeners capture their own route
                // rather than the last one.
                val it = routes[j]
                val routeData = it.value as TripPlannerRoute
                icon.setTag(it)
                icon.setTitle(requireContext().getString(R.string.favorite_routes_name_from, routeData.origin.name))
                // The subtitle shows the route's own name when it has one and falls back to the
                // destination name; the title always shows the origin.
                icon.setSubtitle(requireContext().getString(R.string.favorite_routes_name_to, it.name ?: routeData.destination.name))
                icon.setOnClickListener { _ -> onRouteClicked(it) }
                icon.getAccessoryView().setOnClickListener { view -> showRouteMenu(view, it) }
                ++i
            }
            // With no routes the header is hidden too.
            header.setVisibility(if (routes.isNotEmpty()) View.VISIBLE else View.GONE)
        }
    }

    /** A route's row: the trip planner's results for the route's origin, destination and stops between. */
    private fun onRouteClicked(route: FavoriteRoute) {
        submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            .put(AnalyticsAttributeKey.TYPE, "favorite_route_dashboard_section_clicked").build())
        val plannerRoute = route.value as TripPlannerRoute
        val builder = TripPlanParams.Builder()
        builder.origin = plannerRoute.origin
        builder.destination = plannerRoute.destination
        builder.intermediateRoute = plannerRoute.intermediateRoute
        startActivity(TripPlannerActivity.createStartIntent(requireContext(), SuggestRoutesActivity::class.java, builder.build(), true))
    }

    /** A route's menu button: edit its name or remove it. */
    private fun showRouteMenu(anchor: View, route: FavoriteRoute) {
        submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            .put(AnalyticsAttributeKey.TYPE, "favorite_route_menu_clicked").build())
        val popupMenu = CompatUtils.createPopupMenu(requireContext(), anchor, Gravity.END)
        popupMenu.menu.add(R.string.edit_location_title).setOnMenuItemClickListener {
            submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, "edit_favorite_route_clicked").build())
            val dialog = EditFavoriteRouteDialogFragment()
            // The route travels to the dialog as a parcelable under "favoriteRoute". Showing it on
            // the child fragment manager ties the dialog to this fragment.
            dialog.arguments = Bundle(1).apply { putParcelable("favoriteRoute", route) }
            dialog.show(childFragmentManager, "edit_favorite_route_dialog")
            true
        }
        popupMenu.menu.add(R.string.remove_favorite_lable).setOnMenuItemClickListener {
            submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, "remove_favorite_route_clicked").build())
            val source = favoriteRoutesSource
            val routeId = route.value.id
            // The write starts only when the manager still holds this route id, so a row for an
            // already removed route starts none.
            if (source != null && source.findRoute(routeId) != null) {
                // Runs off the main thread, and the task's result or failure is not observed here.
                Tasks.call(CytadexExecutors.IO) { RemoveFavoriteRouteSyncUseCase.removeFavoriteRoute(source.appContext, source.metroId, routeId) }
            }
            // The toast appears whether or not a removal was started.
            Toast.makeText(requireContext(), getString(R.string.favorite_routes_removed), Toast.LENGTH_SHORT).show()
            true
        }
        popupMenu.show()
    }

    override fun onFavoriteRouteEdited(favoriteRoute: FavoriteRoute, newName: String?) {
        // Same fallback the subtitle uses, so the comparison is against the name the user sees.
        val currentName = favoriteRoute.name ?: favoriteRoute.value.destination.name
        // A blank new name resets the route to its destination name. For example, a route named
        // "Work" going to "Main St": entering "" gives "Main St", which differs, so it is written,
        // while entering "Work" again writes nothing.
        val updatedName = if (TextUtilities.isEmpty(newName)) favoriteRoute.value.destination.name else newName
        if (updatedName != null && updatedName != currentName) {
            val source = favoriteRoutesSource
            if (source != null) {
                // If no holder matches the edited route, nothing is written.
                source.routes.firstOrNull { f: FavoritesManager.RouteHolder -> f.route == favoriteRoute }?.let { oldHolder ->
                    val oldModel = oldHolder.model
                    val newModel = oldModel.copy(name = updatedName)
                    Tasks.call(CytadexExecutors.IO) { UpdateFavoriteRouteSyncUseCase.updateFavoriteRoute(source.appContext, source.metroId, newModel) }
                }
            }
        }
        // Shown even when the name was unchanged and no update ran.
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
            // Stops callbacks while the fragment is stopped; this pairs with the registration in
            // onStart or onAppDataReady.
            favoriteRoutesSource!!.removeRouteListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lateinit views are set here; refreshRouteList checks view != null before using
        // them.
        listView = viewById(R.id.list_view)
        header = viewById(R.id.header)
    }

    override fun getRequiredAppDataParts(): Set<String> {
        return setOf("USER_ACCOUNT")
    }
}
