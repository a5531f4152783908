/*
 * Runs a Compose screen built on CytadexComponentActivity under Robolectric and checks what the
 * base class supplies. It covers injection from the application's generated component, the default
 * theme's colors and the marketing listener in composition locals, and the forwarding of
 * permission results to the app-wide tracker. It also checks a retained component that survives
 * recreation and is cleared once the screen finishes. Displayed text is read back by walking the
 * window's view tree and the Compose semantics tree under each root.
 */
package com.cytadex.core.components

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import analytics.flow.LocalMarketingListener
import app.analytics4.AnalyticsEventLogger
import app.theme.AppColors
import app.theme.CytadexThemes
import app.theme.LocalAppColors
import app.theme.toAppColors
import com.cytadex.app.ActivityRetainedComponent
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CytadexComponentActivityTest {

    /** A Compose screen on the base, as the app's screens are: it sets its content in onCreate. */
    class PlanScreen : CytadexComponentActivity() {
        /**
         * Captured from inside the composition so the tests can compare them with what the base
         * class provided.
         */
        var colors: AppColors? = null
        var marketingListener: AnalyticsEventLogger? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCytadexContent {
                colors = LocalAppColors.current
                marketingListener = LocalMarketingListener.current
                Text("Plan a trip")
            }
        }
    }

    @Test
    fun screenIsInjectedAndShowsItsContentInTheTheme() {
        val screen = Robolectric.buildActivity(PlanScreen::class.java).setup().get()
        // Idles the main looper so that pending composition work has run before the semantics tree
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Plan a trip"), texts(screen.window.decorView))
        // This is the component the app injects from; the screen's marketing listener must be the
        // very instance this component returns.
        val appComponent = (screen.application as CytadexAppApplication).generatedComponent() as AppComponentImpl
        assertSame(appComponent.getMarketingManager(), screen.marketingListener)
        assertEquals(CytadexThemes.defaultSpec.lightColorScheme.toAppColors(), screen.colors)

        // A granted CAMERA result handed to the activity is expected to reach the app-wide
        // permission tracker, whose flow for that permission then reads true.
        screen.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(appComponent.getAppPermissionTracker().permissionFlow(Manifest.permission.CAMERA).value)
    }

    @Test
    fun retainedComponentOutlivesRecreationAndIsClearedWhenTheScreenFinishes() {
        val controller = Robolectric.buildActivity(PlanScreen::class.java).setup()
        val first = controller.get()
        // Taken from the activity component manager, which keeps this component across
        // configuration changes, unlike the activity's own generated component.
        val retained = first.componentManagerInstance().activityComponentManager.generatedComponent() as ActivityRetainedComponent
        val firstComponent = first.generatedComponent()

        // Recreation builds a new activity instance: the retained component must be the same
        // object, while the activity component must be built anew.
        controller.recreate()
        val second = controller.get()
        assertNotSame(first, second)
        assertSame(retained, second.componentManagerInstance().activityComponentManager.generatedComponent())
        assertNotSame(firstComponent, second.generatedComponent())

        var cleared = false
        // Registered after the recreation; clearing is expected only once the finished screen is
        // destroyed, because finishing makes that destroy final rather than a configuration
        // change.
        retained.getComponentBuilder().addOnClearedListener { cleared = true }
        second.finish()
        controller.pause().stop().destroy()
        assertTrue(cleared)
    }

    /**
     * Collects depth first: a Compose root contributes the texts of its semantics nodes, then
     * every child of a ViewGroup is searched in turn, so the list follows view order.
     */
    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        // Unmerged nodes keep each Text as its own entry; a node may hold several text values, and
        // all of them are added.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
