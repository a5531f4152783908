/*
 * Drives a location search screen. Each edit of the query cancels the running search and starts
 * launchSearch, which asks each SearchSection in order and gives ResultsAdapter one row per
 * coordinate. A section combines the favourites found through FavoritesSearchProvider with, where
 * requested, geocoder places and matching metro stops. Subclasses supply the sections, the two
 * action providers and what picking a location does. Row clicks and action buttons both go through
 * onSearchItemAction, which handles the favourite toggle itself.
 */
package com.cytadex.app.search

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.StopsSearchFragment
import app.clicks3.ProviderTimingListener
import app.core.MetroContext
import app.favorites.FavoritesManager
import app.favorites.search.FavoritesSearchProvider
import app.image.caption.ImageCaption
import com.cytadex.CytadexActivity
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.app.search.locations.SearchLocationItem
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.search.SearchAction
import com.cytadex.search.SearchLocationViewModel
import com.cytadex.search.SearchViewModel
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import searchactions.SearchActionProvider

/**
 * A location search: the typed query is searched in the screen's sections, each found location is a
 * row; a row's click picks its location, its buttons do the actions that the screen's providers give
 * the item (the secondary action, and the favourite action). The user's favourite places are searched
 * by their provider, whose changes search again.
 */
abstract class AbstractSearchActivity : CytadexActivity() {

    lateinit var searchView: EditText
    lateinit var recyclerView: RecyclerView
    val adapter = ResultsAdapter()
    /**
     * This stays null until onReady. While it is null, MARK_AS_FAVORITE does nothing and favourite
     * buttons show the add label.
     */
    var favorites: FavoritesManager? = null
    private var favoritesProvider: FavoritesSearchProvider? = null
    private lateinit var sections: List<SearchSection>
    private lateinit var itemActionProvider: SearchActionProvider
    private lateinit var favoriteActionProvider: SearchActionProvider
    private var searchJob: Job? = null

    abstract fun createItemActionProvider(): SearchActionProvider

    abstract fun createSearchSections(): List<SearchSection>

    abstract fun createFavoriteActionProvider(): SearchActionProvider

    abstract fun onLocationSelected(item: LocationDescriptor)

    abstract fun onAutocompleteLocationSelected(autocompleteItem: LocationDescriptor)

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.search_location_activity)
        val viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        // The provider is created only here, with the same view model whose refreshed event
        // triggers a new search.
        favorites = getAppDataPart<UserAccountManager>("USER_ACCOUNT").getFavoritesManager().also {
            favoritesProvider = FavoritesSearchProvider(this, viewModel, it)
        }
        // search() reads searchView, which is assigned further down. A refresh that arrives before
        // then is ignored rather than touching an uninitialized lateinit property.
        viewModel.refreshed.observe(this) { if (this::searchView.isInitialized) search() }
        // The sections and both action providers must exist before the first search and before any
        // row is bound.
        sections = createSearchSections()
        itemActionProvider = createItemActionProvider()
        favoriteActionProvider = createFavoriteActionProvider()
        searchView = viewById(R.id.search_view)
        recyclerView = viewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Every edit starts a new search, including setText from applyQuery.
            override fun afterTextChanged(s: Editable) = search()
        })
        // Fills the list before anything is typed. With an empty query, the sections skip the
        // geocoder and the stops.
        search()
    }

    override fun onDestroy() {
        favoritesProvider?.release()
        super.onDestroy()
    }

    /** Replaces the query with the given text; moveCursorToEnd puts the cursor after it. */
    fun applyQuery(query: CharSequence, moveCursorToEnd: Boolean) {
        // setText fires the text watcher, so this already searches for the new query.
        searchView.setText(query)
        if (moveCursorToEnd) {
            searchView.setSelection(searchView.length())
        }
    }

    /** Searches the sections for the query now typed; a newer query replaces an unfinished search. */
    fun search() {
        // Before onReady there is no provider, and nothing is searched.
        val provider = favoritesProvider ?: return
        // Cancelling stops an older search at its next suspension point, so its results cannot
        // overwrite those of the newer query.
        searchJob?.cancel()
        searchJob = launchSearch(this, sections, provider, searchView.text.toString()) { adapter.setResults(it) }
    }

    /**
     * Does the action on the item; returns whether the item's location is still to be picked
     * (DEFAULT). Marking as a favourite keeps the location among the user's favourite places, or
     * removes the favourite place that it is.
     */
    open fun onSearchItemAction(searchLocationItem: SearchLocationItem, action: SearchAction): Boolean {
        val manager = favorites
        if (action == SearchAction.MARK_AS_FAVORITE && manager != null) {
            // For example, a row at the saved work place's coordinates removes that favourite,
            // while a row matching no favourite is added with source MANUAL.
            val favorite = findFavorite(manager, searchLocationItem.location)
            if (favorite != null) manager.removeLocation(favorite) else manager.addLocation(searchLocationItem.location, FavoriteSource.MANUAL, null)
            // Returning false means a favourite toggle never also picks the location. Any action
            // other than DEFAULT returns false too, as does MARK_AS_FAVORITE while favorites is
            // null.
            return false
        }
        return action == SearchAction.DEFAULT
    }

    fun onItemClick(item: SearchLocationItem) {
        // An override of onSearchItemAction can return false for DEFAULT to keep a click from
        // picking the location.
        if (!onSearchItemAction(item, SearchAction.DEFAULT)) {
            return
        }
        val location = SearchLocationItem.toLocationDescriptor(item)
        if (item.isAutocomplete) onAutocompleteLocationSelected(location) else onLocationSelected(location)
    }

    companion object {
        /** The user's favourite place at the location's coordinates, or null. */
        fun findFavorite(favorites: FavoritesManager, location: LocationDescriptor): FavoriteLocation? =
            (listOfNotNull(favorites.home, favorites.work) + favorites.locations)
                .firstOrNull { it.value.location == location.location }

        /** Searches the sections for the query and hands on what they find, each location once. */
        @JvmStatic
        fun launchSearch(owner: LifecycleOwner, sections: List<SearchSection>, provider: FavoritesSearchProvider, query: String,
                         onResults: (List<SearchLocationItem>) -> Unit): Job = owner.lifecycleScope.launch {
            // This list is shared across sections, so each new item is checked against everything
            // found so far.
            val found = ArrayList<SearchLocationItem>()
            for (section in sections) {
                // filterTo adds items as it goes, so a location repeated within one section or
                // found again by a later section is dropped. For example, if sections A and B both
                // return a place at the same coordinates, A's row stays and B's is skipped.
                section.search(provider, query).filterTo(found) { item -> found.none { it.location.location == item.location.location } }
            }
            // The job belongs to the owner's lifecycleScope, so it is cancelled when the owner is
            // destroyed. onResults gets a single list once all sections are done.
            onResults(found)
        }

        /** The location's address: its caption, else its subtitle lines. */
        fun describe(location: LocationDescriptor): String? =
            location.caption ?: location.subtitle?.mapNotNull { it.text?.toString() }?.joinToString(", ")
    }

    /**
     * A part of the search: the user's favourite places that their provider finds for the query (each
     * word of it starting a word of their title or address), and unless favoritesOnly, with withPlaces,
     * the places of that name that the metro's geocoder finds and the metro's stops whose name holds it.
     */
    class SearchSection(
        private val context: Context,
        private val favoritesOnly: Boolean,
        private val withPlaces: Boolean,
        val title: String?
    ) {

        suspend fun search(provider: FavoritesSearchProvider, query: String): List<SearchLocationItem> {
            val needle = query.trim()
            val items = ArrayList<SearchLocationItem>()
            // The provider's task runs on SearchLocationViewModel.EXECUTOR, and
            // ProviderTimingListener gets the start time from elapsedRealtime. await suspends
            // until the task finishes.
            val results = provider.search(SearchLocationViewModel.EXECUTOR, needle, null)
                .addOnCompleteListener(ProviderTimingListener(provider, SystemClock.elapsedRealtime())).await()
            val section = provider.createSection(context, provider.providerId, needle, results!!)
            for (item in section?.items.orEmpty()) {
                // Home and work not set are placeholders that resolve to no location.
                val location = runCatching { provider.resolveLocation(SearchLocationViewModel.EXECUTOR, item).await() as LocationDescriptor }.getOrNull() ?: continue
                // The row title is the item's title, or else the location's address from describe;
                // an item with neither is skipped.
                items.add(SearchLocationItem(location, item.title?.toString() ?: describe(location) ?: continue, false))
            }
            val favorites = provider.favoritesManager
            // Places and stops are searched only in sections that are not favourites-only, ask for
            // places and have a non-empty trimmed query.
            if (!favoritesOnly && withPlaces && needle.isNotEmpty()) {
                val component = (context.applicationContext as GeneratedComponentApplication<*, *, *>).generatedComponent() as AppComponentImpl
                for (address in component.geocodingRepository.getForwardGeocodingResult(favorites.metroId, query.trim()).addresses) {
                    val location = LocationDescriptor(LocationDescriptor.LocationType.STREET, LocationDescriptor.SourceType.GEOCODER,
                        null, null, address.addressTitle, listOf(ImageCaption(address.addressSubtitle, null)), address.coordinates,
                        address.address, null, null)
                    // A place whose coordinates are already taken by an item of this section is
                    // not added.
                    if (items.none { it.location.location == address.coordinates }) items.add(SearchLocationItem(location, address.addressTitle, false))
                }
                // This cast means sections must be created with a CytadexActivity as their
                // context.
                val metroContext = (context as CytadexActivity).getAppDataPart<MetroContext>("METRO_CONTEXT")
                for (transitType in metroContext.metroInfo.transitTypes) {
                    // Stops are loaded on the IO dispatcher, one transit type at a time, and the
                    // search then continues on the caller's dispatcher.
                    val stops = withContext(Dispatchers.IO) { StopsSearchFragment.loadStops(context.applicationContext, metroContext, transitType) }
                    // This is a case-insensitive substring match: "cent" matches a stop named
                    // "Central Station". Duplicate stops are left for launchSearch to drop.
                    stops.filter { it.name.contains(needle, ignoreCase = true) }
                        .mapTo(items) { SearchLocationItem(LocationDescriptor.fromTransitStop(it), it.name, false) }
                }
            }
            return items
        }

        companion object {
            @JvmStatic
            fun create(context: Context, favoritesOnly: Boolean, withPlaces: Boolean, title: String?) =
                SearchSection(context, favoritesOnly, withPlaces, title)
        }
    }

    inner class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val results = ArrayList<SearchLocationItem>()

        /**
         * All rows are replaced at once, so the whole list is refreshed.
         */
        fun setResults(newResults: List<SearchLocationItem>) {
            results.clear()
            results.addAll(newResults)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_result_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = results[position]
            val row = holder.itemView
            row.findViewById<TextView>(R.id.title).text = item.title
            row.findViewById<TextView>(R.id.subtitle).text = describe(item.location)
            // Each provider decides per item; a null action hides that button.
            bindAction(row.findViewById(R.id.action_button), item, itemActionProvider.getAction(item))
            bindAction(row.findViewById(R.id.favorite_button), item, favoriteActionProvider.getAction(item))
            // The listener is set on every bind, so a recycled row acts on its current item.
            row.setOnClickListener { onItemClick(item) }
        }

        private fun bindAction(button: Button, item: SearchLocationItem, action: SearchAction?) {
            button.visibility = if (action == null) View.GONE else View.VISIBLE
            if (action == null) return
            // Any action other than COPY or SHOW_DETAILS is labelled as the favourite toggle,
            // based on the item's favourite state at bind time. For example, a row at the saved
            // home coordinates shows action_unfavorite.
            button.setText(when (action) {
                SearchAction.COPY -> R.string.copy
                SearchAction.SHOW_DETAILS -> R.string.show_details
                else -> if (favorites?.let { findFavorite(it, item.location) } != null) R.string.action_unfavorite else R.string.action_favorite
            })
            // Only onItemClick picks a location. Here the result is dropped, so even a DEFAULT
            // action on a button does not pick.
            button.setOnClickListener { onSearchItemAction(item, action) }
        }

        override fun getItemCount() = results.size
    }
}
