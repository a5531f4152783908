/*
 * Tests that reach the settings screen as a user would. openSettings builds the home activity,
 * clicks the toolbar's badge-drawable button, and advances the drawer until it is open. It then
 * clicks the settings row and builds the activity from the intent that click started. One test
 * follows three rows to their screens; the other serves a payment account from a local server and
 * checks that turning consent off and saving sends consent false.
 */
package com.cytadex.app.general.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import app.cyrazo.BadgeDrawable
import app.cyrazo.BaseHomeFragment
import app.home.clicks.PaymentAccountManager
import com.cytadex.app.help.helpcenter.HelpCenterActivity
import com.cytadex.app.home.HomeActivity
import com.cytadex.design.view.list.ListItemView
import com.cytadex.feature.settings.about.AboutAndContactActivity
import com.cytadex.feature.settings.language.ChangeMetroLanguageActivity
import com.cytadex.payment.account.settings.PaymentAccountSettingsActivity
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import com.telmezo.cytadex.protocol.payments.MVUpdatePaymentAccountSettingsRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.LocalServer

/**
 * The settings screen as the home screen's menu opens it: its rows open the language, about and help
 * screens; a payment account with payment info shows the payment account settings row, whose screen
 * sends a changed marketing consent to the payment server (a stand-in on this machine).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Used to read the string resources for row titles and server paths.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The payment account manager keeps the first application it is used with: each test starts without an account. */
    @Before
    @After
    fun dropAccount() {
        // Setting the private static instance to null makes getInstance on the next line create a
        // manager for this test's application, whose preferences are then cleared.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
    }

    /**
     * Depth-first search for the first ListItemView whose title equals the string. runCatching
     * turns a branch's miss into null so the search moves to the next child; a miss everywhere
     * throws with the title in the message.
     */
    private fun row(rows: View, titleResId: Int): ListItemView = when {
        rows is ListItemView && rows.title?.toString() == app.getString(titleResId) -> rows
        rows is ViewGroup -> (0 until rows.childCount).firstNotNullOfOrNull {
            runCatching { row(rows.getChildAt(it), titleResId) }.getOrNull()
        } ?: error("no row ${app.getString(titleResId)}")
        else -> error("no row ${app.getString(titleResId)}")
    }

    private fun openSettings(): SettingsActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // The dashboard's drawer icon opens the home menu.
        val toolbar = (home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as BaseHomeFragment).toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt)
            .first { it is ImageButton && it.drawable is BadgeDrawable }.performClick()
        // Nothing draws here: the drawer's slide goes on as its drawing would move it.
        waitFor("the home menu") { home.drawerLayout.computeScroll(); home.drawerLayout.isDrawerOpen(GravityCompat.START) }
        // Child 1 of the drawer layout is the panel searched for the settings row.
        row(home.drawerLayout.getChildAt(1), R.string.settings).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        // Built from the very intent the click started, so the screen gets the extras the menu
        // sends.
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    @Test
    fun theHomeMenuOpensTheSettingsWhoseRowsOpenTheLanguageAboutAndHelpScreens() {
        val settings = openSettings()
        // With no stored account, the payment row stays gone.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.payment_account_settings).visibility)
        // Each pair is a row title and the activity its click must start; that screen must also
        // build without finishing at once.
        for ((title, screen) in listOf(R.string.metro_language_title to ChangeMetroLanguageActivity::class.java,
            R.string.about_cytadex_inc to AboutAndContactActivity::class.java, R.string.faq_help to HelpCenterActivity::class.java)) {
            row(settings.window.decorView, title).performClick()
            val intent = shadowOf(settings).nextStartedActivity
            assertEquals(screen.name, intent.component?.className)
            assertFalse(screen.name, Robolectric.buildActivity(screen, intent).setup().get().isFinishing)
        }
    }

    @Test
    fun anAccountWithPaymentInfoShowsItsSettingsWhoseSaveSendsTheConsent() {
        // Receives the update request the server reads, checked at the end.
        val sent = MVUpdatePaymentAccountSettingsRequest()
        val server = LocalServer.create()
        // The account reply has one connected context, no payment methods and consent on, so the
        // toggle starts checked.
        server.createContext("/services/" + app.getString(R.string.api_path_payment_account)) {
            LocalServer.answer(it, MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("ctx", MVPaymentAccountContextStatus.CONNECTED)))
                .apply { paymentMethods = emptyList(); setMarketingConsent(true) })
        }
        val updates = LocalServer.ThriftReplies("/services/").apply { put(app.getString(R.string.api_path_payment_update_settings), sent, null) }
        server.createContext("/services/" + app.getString(R.string.api_path_payment_update_settings), updates)
        server.start()
        try {
            LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
            // The account id is stored before settings open, so the screen has an account to look
            // up.
            PaymentAccountManager.getInstance().preferences.edit().putString("payment_account_id", "acc-1").commit()
            val settings = openSettings()
            val paymentRow = settings.findViewById<View>(R.id.payment_account_settings)
            // The row appears only after the account reply has come back.
            waitFor("the payment account row") { paymentRow.visibility == View.VISIBLE }

            paymentRow.performClick()
            val intent = shadowOf(settings).nextStartedActivity
            assertEquals(PaymentAccountSettingsActivity::class.java.name, intent.component?.className)
            val screen = Robolectric.buildActivity(PaymentAccountSettingsActivity::class.java, intent).setup().get()
            waitFor("the account's consent") { screen.toggleView.isChecked }
            screen.toggleView.isChecked = false
            screen.saveButton.performClick()
            // The saved toast shows that the update reply came back before the request is checked.
            waitFor("the saved message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.settings_account_settings_saved_message) }
            // The server's thread read the request under the handler's lock.
            assertEquals(true, synchronized(updates) { sent.isSetMarketingConsent && !sent.marketingConsent })
        } finally {
            server.stop(0)
        }
    }

    /**
     * Checks the condition, then the 30 s deadline, then advances the main looper clock by 20 ms
     * and sleeps 20 ms so other threads can post back. It throws IllegalStateException naming what
     * never came.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
