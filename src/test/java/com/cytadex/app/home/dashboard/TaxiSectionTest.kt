/*
 * Builds a taxi metro configuration from protocol objects and parses it into a
 * TaxiProvidersManager. That manager and a TAXI-only configuration are registered as app data
 * parts before HomeActivity is launched. Assertions read the TAXI fragment's list_view, where
 * child 0 is the header and the later children are provider rows. The first test mixes three
 * visibility rules and clicks a row. The second installs a provider's app and calls
 * updateProviders(null) to refresh.
 */
package com.cytadex.app.home.dashboard

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import com.cytadex.CytadexApplication
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.data.taxiconfig.parseResponse
import com.cytadex.design.view.list.ListItemView
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams
import com.telmezo.cytadex.protocol.taxi.MVTaxiAffiliationType
import com.telmezo.cytadex.protocol.taxi.MVTaxiDashboard
import com.telmezo.cytadex.protocol.taxi.MVTaxiDashboardHost
import com.telmezo.cytadex.protocol.taxi.MVTaxiMetroConfigurationResponse
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderConfiguration
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderMetadata
import com.telmezo.cytadex.protocol.taxi.MVTaxiSuggestRoutes
import com.telmezo.cytadex.protocol.taxi.MVTaxiVisibility
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The dashboard's taxi section lists the metro's taxi providers whose dashboard entry is visible
 * (here: always, and while the app is not installed; not while the account is not connected), with
 * their texts and button; a row's click offers the app's download while it is not installed.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiSectionTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * Builds a provider with every metadata field filled. androidSchema "com.example.<id>" is also
     * the package that the second test installs. The dashboard entry's title is "Ride with <name>"
     * and its button text is "Book".
     */
    private fun provider(taxiId: Int, name: String, visibility: MVTaxiVisibility) = MVTaxiProviderConfiguration().apply {
        this.taxiId = taxiId
        // The id is a primitive field whose set-state the protocol object tracks separately, so it
        // is marked set by hand.
        setTaxiIdIsSet(true)
        metadata = MVTaxiProviderMetadata().apply {
            this.name = name
            providerAnalyticName = name.lowercase()
            androidSchema = "com.example.$taxiId"
            deepLinkUri = "cabs$taxiId://ride"
            myLocationDeepLinkUri = "cabs$taxiId://here"
            downloadLink = "https://cabs.example/get/$taxiId"
            shortImage = MVImageReferenceWithParams(11, null)
            longImage = MVImageReferenceWithParams(12, null)
            suggestRoutes = MVTaxiSuggestRoutes().apply { taxiPriceLabel = "From {price}"; pickupTimeText = "Pickup in {min}"; cta = "Order" }
            affiliationType = MVTaxiAffiliationType.DEEP_LINK
            ctaTextColor = 0xFFFFFF
            ctaBackgroundColor = 0x2244AA
            dashboard = MVTaxiDashboard().apply {
                host = MVTaxiDashboardHost.TOD
                title = "Ride with $name"
                subtitle = "Cars near you"
                this.visibility = visibility
                cta = "Book"
            }
        }
    }

    /**
     * A loader that returns the given object whatever it is asked for.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = part
    }

    @Test
    fun visibleProvidersShowAsRowsAndARowOffersTheAppsDownload() {
        // One provider per visibility. No app is installed and no account is connected, so the
        // ALWAYS and NOT_INSTALLED providers should show and the PAYMENT_ACCOUNT_CONNECTED one
        // should not.
        val configuration = MVTaxiMetroConfigurationResponse().apply {
            configurations = listOf(
                provider(7, "City Cabs", MVTaxiVisibility.ALWAYS),
                provider(8, "Night Cabs", MVTaxiVisibility.PAYMENT_ACCOUNT_CONNECTED),
                provider(9, "Harbour Cabs", MVTaxiVisibility.NOT_INSTALLED))
        }
        val appConfig = (app as CytadexApplication<*, *, *>).appConfig
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "TAXI"))))
        app.appDataManager.registerPart("TAXI_PROVIDERS_MANAGER", loaded(TaxiProvidersManager.from(configuration.parseResponse("12", appConfig))))
        // Both parts are invalidated, so the home loads them through the loaders just registered.
        listOf("CONFIGURATION", "TAXI_PROVIDERS_MANAGER").forEach { app.appDataManager.invalidate(it) }

        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        // The rows come once the account is read: after the header (child 0).
        fun rows() = dashboard.childFragmentManager.findFragmentByTag("TAXI")?.view?.findViewById<ViewGroup>(R.id.list_view)
            ?.let { list -> (1 until list.childCount).map { list.getChildAt(it) as ListItemView }.filter { it.visibility == View.VISIBLE } }.orEmpty()
        val deadline = System.currentTimeMillis() + 30_000
        // The wait ends once at least one visible row exists, or after 30 s.
        while (rows().isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        val rows = rows()
        assertEquals(View.VISIBLE, dashboard.childFragmentManager.findFragmentByTag("TAXI")!!.requireView().findViewById<View>(R.id.header).visibility)
        // The titles are sorted, so the check does not depend on row order.
        assertEquals(listOf("Ride with City Cabs", "Ride with Harbour Cabs"), rows.map { it.title.toString() }.sorted())
        // Both visible providers have "Book" as their button text, so any row can be checked.
        assertEquals("Book", rows[0].accessoryText.toString())

        rows.first { it.title.toString() == "Ride with Harbour Cabs" }.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Harbour Cabs' app is not installed, so its row opens its downloadLink with ACTION_VIEW.
        assertEquals("https://cabs.example/get/9", opened.dataString)
    }

    /** A refresh that finds no provider any more hides the section's header and keeps it. */
    @Test
    fun aRefreshWithNoProviderLeftHidesTheHeader() {
        val configuration = MVTaxiMetroConfigurationResponse().apply {
            // A single provider that shows only while its app is not installed.
            configurations = listOf(provider(9, "Harbour Cabs", MVTaxiVisibility.NOT_INSTALLED))
        }
        val appConfig = (app as CytadexApplication<*, *, *>).appConfig
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "TAXI"))))
        app.appDataManager.registerPart("TAXI_PROVIDERS_MANAGER", loaded(TaxiProvidersManager.from(configuration.parseResponse("12", appConfig))))
        listOf("CONFIGURATION", "TAXI_PROVIDERS_MANAGER").forEach { app.appDataManager.invalidate(it) }
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        fun taxi() = dashboard.childFragmentManager.findFragmentByTag("TAXI") as TaxiSectionFragment?
        fun list() = taxi()?.view?.findViewById<ViewGroup>(R.id.list_view)
        val deadline = System.currentTimeMillis() + 30_000
        // Two children means the header plus the one row.
        while ((list()?.childCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(2, list()!!.childCount)

        // The provider's app is installed now, so its row no longer shows.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.9" })
        // The refresh re-evaluates each provider's visibility against the now-installed package.
        taxi()!!.updateProviders(null)

        // Only the header child is left, and the header itself is GONE.
        assertEquals(1, list()!!.childCount)
        assertEquals(View.GONE, taxi()!!.requireView().findViewById<View>(R.id.header).visibility)
    }
}
