/*
 * Covers the consent manager's choice of provider, the CYTADEX provider's consent flow and the
 * privacy settings row. CmpManager.instance holds one launcher for the current type: UNDEFINED
 * gives a TalmeTecProvider, CYTADEX a CytadexCmpProvider and GOOGLE a GoogleCmpProvider.
 * CytadexCmpProvider.loadLauncher returns a CytadexCmpAction whose two flags pick between the
 * consent activity and the update dialog. It returns null when nothing is pending or the
 * configuration names another provider. Tests replace the CONFIGURATION part with a loader over a
 * mutable map and invalidate it after each change, so the next load sees the change.
 */
package com.cytadex.app.cmp

import android.content.Intent
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsHost
import app.analytics3.AnalyticsEvent
import com.cytadex.CytadexActivity2
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import config.AppConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import android.os.ConditionVariable
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.cytadex.app.cmp.cytadex.CytadexCmpAction
import com.cytadex.app.cmp.cytadex.CytadexCmpPrivacySettingsFragment
import com.cytadex.app.cmp.cytadex.CytadexCmpProvider
import com.cytadex.app.cmp.cytadex.PrivacySettingsViewModel
import com.cytadex.design.view.list.AbstractListItemView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.app.cmp.cytadex.PrivacyPersonalizedAdsConsentActivity
import com.cytadex.app.cmp.google.GoogleCmpProvider
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import dialogs.PrivacyUpdateDialogFragment
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talmetec.TalmeTecProvider

/**
 * getCompleted on a Deferred is experimental coroutines API, which is why the opt-in is needed.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CmpManagerTest {

    /** A screen of the app's kind to hold the privacy settings; it keeps the analytics events. */
    class SettingsHost : CytadexActivity2(), AnalyticsHost {
        /**
         * The settings test counts these events to check that one toggle adds exactly one event.
         */
        val events = mutableListOf<AnalyticsEvent>()
        override fun addEvent(event: AnalyticsEvent) {
            events += event
        }
    }

    @Test
    fun theStartedAppsConsentLauncherIsTheProviderOfTheChosenType() {
        val manager = CmpManager.instance
        // Starting from UNDEFINED gives a known state whatever type an earlier test left on the
        // shared manager.
        manager.setProviderType(CmpProviderType.UNDEFINED)
        assertTrue(manager.launcher is TalmeTecProvider)
        assertFalse(manager.launcher.isEligible())

        manager.setProviderType(CmpProviderType.CYTADEX)
        assertTrue(manager.launcher is CytadexCmpProvider)
        assertEquals(CmpProviderType.CYTADEX, manager.launcher.providerType)
        // The provider is kept until the type changes.
        assertSame(manager.launcher, manager.launcher)

        manager.setProviderType(CmpProviderType.GOOGLE)
        val google = manager.launcher
        assertTrue(google is GoogleCmpProvider)
        // The consent SDK stand-in has no form and never lets ads be requested.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // runBlocking waits for the suspend call, and getOrThrow turns a failed result into an
        // exception. null means there is no consent form to show.
        assertNull(runBlocking { manager.loadLauncher(activity) }.getOrThrow())
        assertFalse(google.isEligible())
        // The manager is shared across the process, so resetting to UNDEFINED keeps GOOGLE from
        // carrying over into later tests.
        manager.setProviderType(CmpProviderType.UNDEFINED)
    }

    @Test
    fun theAdsConsentScreenComesFirstAndAcceptingStoresTheChoiceAndTheNotice() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // ConditionVariable(true) starts open, so anything that blocks on it passes straight
        // through.
        val provider = CytadexCmpProvider(CmpManager.instance.application, CmpProviderType.CYTADEX, ConditionVariable(true), false)
        CytadexCmpAction(provider, privacyUpdateNeeded = true, personalizedAdsConsent = true).showConsent(host)
        // Robolectric records the start instead of running it. The same intent opens the consent
        // screen by hand at the end of this test.
        val started: Intent = shadowOf(host).nextStartedActivity
        assertEquals(PrivacyPersonalizedAdsConsentActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("isPrivacyUpdateNeeded", false))
        // Only the update: the dialog, not the ads screen.
        CytadexCmpAction(provider, privacyUpdateNeeded = true, personalizedAdsConsent = false).showConsent(host)
        assertNull(shadowOf(host).nextStartedActivity)
        // The dialog arrives through a fragment transaction, so pending transactions are run
        // before looking for it.
        host.supportFragmentManager.executePendingTransactions()
        assertTrue(host.supportFragmentManager.fragments.single() is PrivacyUpdateDialogFragment)

        val settings = PrivacySettingsManager.getInstance(app)
        assertNull(settings.getPersonalizedAdsState())
        assertFalse(settings.isPrivacyNoticeAccepted())
        // The screen is built from the captured intent, so it runs with the extras showConsent put
        // in.
        val screen = Robolectric.buildActivity(PrivacyPersonalizedAdsConsentActivity::class.java, started).setup().get()
        screen.findViewById<Button>(R.id.accept_button).performClick()
        assertEquals(true, settings.getPersonalizedAdsState())
        assertTrue(settings.isPrivacyNoticeAccepted())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theCytadexProviderAsksOnlyWhileAChoiceIsPendingAndTheConfigurationNamesIt() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // The map is mutable so a later step can switch the provider type; the loader copies it
        // with toMap on each load.
        val config = mutableMapOf("cmp_provider_type" to "CYTADEX", "personalized_ads_consent_required" to "1")
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(config.toMap())
        })
        app.appDataManager.invalidate("CONFIGURATION")
        val provider = CytadexCmpProvider(app, CmpProviderType.CYTADEX, ConditionVariable(true), false)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun load(): ConsentLauncher<*>? {
            // Dispatchers.Unconfined starts the call on this thread. The loop drains the main
            // looper and yields until the Deferred completes, so main-thread work the provider
            // waits on can run.
            val result = CoroutineScope(Dispatchers.Unconfined).async { provider.loadLauncher(host) }
            while (!result.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.yield()
            }
            return result.getCompleted()
        }

        // Fresh settings leave both the ads choice and the notice pending, so the action carries
        // both flags.
        val both = load() as CytadexCmpAction
        assertTrue(both.privacyUpdateNeeded && both.personalizedAdsConsent)
        val settings = PrivacySettingsManager.getInstance(app)
        // Storing false settles the ads question and leaves only the privacy update pending.
        settings.edit().apply { setAdsAllowed(false); apply() }
        val updateOnly = load() as CytadexCmpAction
        assertTrue(updateOnly.privacyUpdateNeeded)
        assertFalse(updateOnly.personalizedAdsConsent)
        settings.acceptPrivacyNotice()
        assertNull(load())

        // Another configured provider gets nothing from this one, pending or not.
        settings.preferences.edit().clear().commit()
        config["cmp_provider_type"] = "GOOGLE"
        app.appDataManager.invalidate("CONFIGURATION")
        assertNull(load())
    }

    @Test
    fun thePrivacySettingsRowShowsItsTitleAndItsSwitchTheStoredChoiceElseOnOnlyWhereTheConfigurationNeedsNoOptIn() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // androidx keeps the first application of the test run for every later view model, so the
        // screen's view model reads the configuration of that application's data manager.
        val modelApp = ViewModelProvider.AndroidViewModelFactory.getInstance(app)
            .create(PrivacySettingsViewModel::class.java).getApplication<CytadexAppApplication>()
        // The value starts at 1, so the first pass shows the switch off with no stored choice.
        // Setting it to 0 turns the switch on, and a stored false then turns it off again.
        val config = mutableMapOf("personalized_ads_consent_required" to "1")
        modelApp.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(config.toMap())
        })
        modelApp.appDataManager.invalidate("CONFIGURATION")
        fun shownChecked(): Boolean {
            // Spinning until the configuration task completes makes the fragment below read the
            // value just set.
            val loading = modelApp.appDataManager.getTask<AppConfiguration>("CONFIGURATION")
            while (!loading.isComplete) {
                Thread.yield()
            }
            assertTrue(loading.isSuccessful)
            // Each pass builds a new host and fragment, so the switch is set afresh from the
            // current configuration and settings.
            val host = Robolectric.buildActivity(SettingsHost::class.java).setup().get()
            val fragment = CytadexCmpPrivacySettingsFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val root = fragment.requireView()
            val row = root.findViewById<ListItemView>(R.id.personalized_ads)
            // The row shows the title and the switch that its layout gives it.
            assertEquals(app.getString(R.string.personalized_ads_consent_title), row.title.toString())
            val switch = row.accessoryView as SwitchCompat
            // The switch is set from the stored choice and the configuration before its listener
            // is attached; a toggle then reaches the listener.
            val listener = AbstractListItemView::class.java.getDeclaredField("onCheckedChangeListener")
            listener.isAccessible = true
            val deadline = System.currentTimeMillis() + 10_000
            while (listener.get(row) == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            val shown = row.isChecked
            assertEquals(shown, switch.isChecked)
            // performClick flips the switch, so the expected tag is the opposite of the shown
            // state; for example, shown false gives a tag of true.
            switch.performClick()
            assertEquals(!shown, root.getTag(R.id.view_tag_param1))
            assertEquals(1, host.events.size)
            return shown
        }

        assertFalse(shownChecked())
        config["personalized_ads_consent_required"] = "0"
        modelApp.appDataManager.invalidate("CONFIGURATION")
        assertTrue(shownChecked())
        // A stored false overrides the configuration that showed the switch on in the previous
        // pass.
        PrivacySettingsManager.getInstance(app).edit().apply { setAdsAllowed(false); apply() }
        assertFalse(shownChecked())
    }
}
