/*
 * Launches HomeActivity with a configuration holding only PACKAGE, display days 7, the web shop on
 * and payment context "city-pass", then waits for the section's view. withoutPaymentAccount resets
 * the PaymentAccountManager singleton and clears its preferences, so the section finds no account.
 * The first test waits for the item to turn visible and clicks it. The second test detaches,
 * reattaches and removes the section in quick succession, then checks that a late answer does not
 * bring its view back.
 */
package com.cytadex.app.home.dashboard

import android.content.Context
import android.content.Intent
import android.view.View
import app.home.clicks.PaymentAccountManager
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.passportparking.mobile.transit.jta.R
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
 * The dashboard's package section shows, for the configured days after its first showing, to a user
 * without a payment account: with the web shop on, it opens the payment registration of the
 * configured payment context.
 */
@RunWith(RobolectricTestRunner::class)
class PackageSectionTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * Waits up to 30 s for the fragment tagged PACKAGE to have a view, then returns home together
     * with the section's section_view. If the deadline passes first, the `!!` throws a
     * NullPointerException.
     */
    private fun open(): Pair<HomeActivity, ListItemView> {
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "PACKAGE", "package_section_display_days" to "7",
                    "web_shop_enabled" to "1", "registration_payment_context" to "city-pass"))
        })
        app.appDataManager.invalidate("CONFIGURATION")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        var section: PackageSection? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (section?.view == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            section = dashboard.childFragmentManager.findFragmentByTag("PACKAGE") as PackageSection?
        }
        return home to section!!.requireView().findViewById(R.id.section_view)
    }

    private fun withoutPaymentAccount() {
        // Sets the static instance field to null by reflection, so the next getInstance builds a
        // fresh manager. commit then clears its preferences synchronously before any section asks
        // for the account.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
    }

    @Test
    fun withoutAnAccountTheSectionOpensTheRegistrationOfTheConfiguredPaymentContext() {
        withoutPaymentAccount()
        val (home, section) = open()
        val deadline = System.currentTimeMillis() + 30_000
        // The item is not visible at first, so the loop polls up to 30 s until it is.
        while (section.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, section.visibility)

        section.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(PaymentRegistrationActivity::class.java.name, opened.component!!.className)
        // The extra is the configured registration_payment_context.
        assertEquals("city-pass", opened.getStringExtra("paymentContext"))
    }

    /** A section removed while it waits for the account ignores the account when it comes. */
    @Test
    fun aSectionRemovedWhileItWaitsForTheAccountIgnoresIt() {
        withoutPaymentAccount()
        val (home, _) = open()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        val section = dashboard.childFragmentManager.findFragmentByTag("PACKAGE") as PackageSection

        // Started again, the section asks for the account; it goes before the answer is handed over.
        dashboard.childFragmentManager.beginTransaction().detach(section).commitNow()
        dashboard.childFragmentManager.beginTransaction().attach(section).commitNow()
        dashboard.childFragmentManager.beginTransaction().remove(section).commitNow()
        // Running the looper now delivers whatever answer was pending, after the removal.
        ShadowLooper.idleMainLooper()

        // A null view shows that the removed section did not rebuild or use its view when the
        // answer came.
        assertEquals(null, section.view)
    }
}
