package app.favorites.search

import android.view.ContextThemeWrapper
import app.clicks3.SearchLocationItem2
import app.favorites.FavoritesManager
import app.image.caption.ImageCaption
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.network.model.ServerId
import com.cytadex.search.SearchLocationViewModel
import com.cytadex.search.SearchViewModel
import com.cytadex.transit.LocationDescriptor
import com.google.android.gms.tasks.Task
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The favourites' search provider lists home and work first (placeholders, which resolve to no
 * place, while unset), keeps the places whose title or address has a word starting with each word
 * of the query (case and accents aside), and resolves a listed place to its location.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesSearchProviderTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The provider's host: a screen's context, with the app's theme. */
    private val screen = ContextThemeWrapper(app, R.style.CytadexTheme)

    private fun place(title: String, address: String, lat: Int) = LocationDescriptor(LocationDescriptor.LocationType.STREET,
        LocationDescriptor.SourceType.GEOCODER, null, null, title, listOf(ImageCaption(address, null)), LatLonE6(lat, 174_760_000),
        null, null, null)

    private fun <T> await(task: Task<T>): Task<T> {
        for (i in 0 until 6000) {
            if (task.isComplete) return task
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        throw AssertionError("the provider's task did not complete in 30 s")
    }

    @Suppress("UNCHECKED_CAST")
    private fun FavoritesSearchProvider.find(query: String) =
        await(search(SearchLocationViewModel.EXECUTOR, query, null)).result as List<SearchLocationItem2>

    @Test
    fun homeAndWorkComeFirstAndAQueryKeepsThePlacesWhoseWordsStartWithIt() {
        val favorites = FavoritesManager(app, ServerId(12), "3")
        val cafe = place("Café Lumière", "4 Quay Street", -36_840_000)
        favorites.home = FavoriteLocation(place("Home", "12 Hill Road", -36_850_000), FavoriteSource.MANUAL, null)
        favorites.locations.add(FavoriteLocation(cafe, FavoriteSource.MANUAL, null))
        favorites.locations.add(FavoriteLocation(place("Gym", "9 Dock Lane", -36_860_000), FavoriteSource.MANUAL, null))
        val provider = FavoritesSearchProvider(screen, SearchViewModel(), favorites)

        val all = provider.find("")
        assertEquals(listOf("home_identifier", "work_placeholder"), all.take(2).map { it.id })
        assertEquals(listOf("Home", "Café Lumière", "Gym"), all.filterIndexed { i, _ -> i != 1 }.map { it.title.toString() })
        assertTrue(await(provider.resolveLocation(SearchLocationViewModel.EXECUTOR, all[1])).exception != null)

        // "cafe qu": one word starts with "cafe" (the accent aside), another with "qu" (its address).
        val found = provider.find("cafe qu")
        assertEquals(listOf("Café Lumière"), found.map { it.title.toString() })
        assertEquals(cafe, await(provider.resolveLocation(SearchLocationViewModel.EXECUTOR, found.single())).result)
        // A word that only ends a word of the place does not keep it.
        assertEquals(emptyList<String>(), provider.find("ere").map { it.title.toString() })
        provider.release()
    }
}
