/*
 * Hosts the map home page's layout in a bare test activity, with the configuration repository
 * replaced by one that answers every key from a map turning pay_indication_enabled on. The test
 * polls the Compose views of that layout until the pay button's text shows, then clicks the
 * nearest node above it with a click action and expects the wallet screen as the next started
 * activity. The repository is swapped before the host is built and the layout inflated, so the
 * fragment never sees another one.
 */
package com.cytadex.feature.payment.ui

import analytics.ActivityAnalyticsFlow
import analytics.AnalyticsRecorderOwner
import app.analytics2.LifecycleAnalyticsSession
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.wallet.WalletActivity2
import com.cytadex.data.configuration.ConfigurationKey
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.configuration.ConfigurationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.passportparking.mobile.transit.jta.R
import testing.StoredUserApplication

/**
 * The pay button, placed by the map home page's layout (homepage_2_fragment's pay_fab_fragment
 * container; a test screen shows that layout, as the map home page does), shows
 * while the metro's pay_indication_enabled is on, and its click opens the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class PayFabFragmentTest {

    /**
     * A minimal activity that can host the fragment; it reports itself resumed and started
     * unconditionally, and its analytics recorder follows the activity's lifecycle.
     */
    class PayHost : CytadexBaseComponentActivity(), AnalyticsRecorderOwner {
        override val analyticsRecorder = LifecycleAnalyticsSession(::getApplicationContext, ActivityAnalyticsFlow(this) { null }, lifecycle)
        override fun isActivityResumed() = true
        override fun isStarted() = true
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Gathers every Compose root under the view, not only the first, because the pay button's
     * Compose view need not be the first one in the tree.
     */
    private fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }).orEmpty()

    /**
     * Each call re-reads all roots, so it sees nodes created since the last pass.
     */
    private fun shown(screen: Activity) = roots(screen.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(screen: Activity) = shown(screen).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theButtonShowsWhileTheMetroTurnsItOnAndOpensTheWallet() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // The metro's configuration: the app's own properties map, read through the button's key.
        val metro = object : ConfigurationRepository {
            val properties = mapOf("pay_indication_enabled" to "1")
            // Every key is parsed from the same one-entry map, whatever the key asks for;
            // observeAll fails if the button ever calls it.
            override suspend fun <T> fetch(metroId: String, key: ConfigurationKey<T>): T = key.parse(properties)
            override fun <T> observe(metroId: String, key: ConfigurationKey<T>): Flow<T> = flowOf(key.parse(properties))
            override fun observeAll(metroId: String, vararg keys: ConfigurationKey<*>): Flow<ConfigurationResult> = error("not used")
        }
        AppComponentImpl::class.java.getDeclaredField("configurationRepository").apply { isAccessible = true }
            .set(app.generatedComponent(), metro)

        val host = Robolectric.buildActivity(PayHost::class.java).setup().get()
        // Inflating the layout creates the fragment in its container; the assertion fails early if
        // the container holds another class.
        host.setContentView(R.layout.homepage_2_fragment)
        assertTrue(host.supportFragmentManager.findFragmentById(R.id.pay_fab_fragment) is PayFabFragment)

        val deadline = System.currentTimeMillis() + 30_000
        // Polls up to 30 s, laying out every root on each pass so the button's state reaches the
        // semantics tree.
        while ("Pay fab text" !in texts(host) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            roots(host.window.decorView).forEach { it.measureAndLayoutForTest() }
            Thread.sleep(20)
        }
        assertTrue("the pay button is not shown: ${texts(host)}", "Pay fab text" in texts(host))

        val text = shown(host).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Pay fab text" } }
        // The text node need not be clickable itself, so the walk climbs to the first ancestor
        // with a click action.
        val button = generateSequence(text) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(WalletActivity2::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
