/*
 * Replaces the shared WalletManager with one built from a single ACTIVE PluginHolder whose plugin
 * yields one bare RankedItem, then reads WalletBridgeImpl's state flow. The shared manager and the
 * broadcasts are restored in finally, even when the assertion fails. activeState collects the flow
 * on Dispatchers.Default while the test thread keeps idling the main looper. Without that idling,
 * wallet work posted to the main looper would not run under Robolectric's paused looper.
 */
package com.cytadex.app.payment

import android.os.Looper
import android.view.ViewGroup
import app.ticketing.CategoryUpdateReceiver
import app.ticketing.PluginHolder
import app.ticketing.RankedItem
import app.ticketing.WalletConfig
import app.ticketing.WalletManager
import app.ticketing.WalletPlugin
import app.ticketing.WidgetFactory
import com.cytadex.ticketing.wallet.WalletItemHandler
import ui.recycler.SparseViewHolder
import com.cytadex.app.CytadexAppApplication
import com.cytadex.feature.payment.viewmodel.ActiveWalletState
import com.cytadex.payment.wallet.WalletCategory
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.SeparateBroadcasts

/**
 * The pay button's wallet state follows the active items of the wallet's registered plugins: an
 * item that is neither a ticket nor a MOT activation makes it MultipleTypes.
 */
@RunWith(RobolectricTestRunner::class)
class WalletBridgeImplTest {

    /**
     * load answers with an already completed task of the given items and ignores forceRefresh.
     * register does nothing.
     */
    private class Plugin(val items: List<RankedItem>) : WalletPlugin<RankedItem> {
        override fun load(forceRefresh: Boolean): Task<List<RankedItem>> = Tasks.forResult(items)
        override fun register(cytadexAppApplication: CytadexAppApplication, categoryUpdateReceiver: CategoryUpdateReceiver) {}
    }

    @Suppress("OPT_IN_USAGE")
    @Test
    fun anActiveItemOfAnotherKindGivesMultipleTypes() {
        val application = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // The item implements only priority and time, both zero, so it is neither a ticket nor an
        // activation.
        val item = object : RankedItem {
            override fun getPriority() = 0
            override fun getTime() = 0L
        }
        val widgets = object : WidgetFactory<RankedItem> {
            override fun bindView(sparseViewHolder: SparseViewHolder, rankedItem: RankedItem, actionContinuation: Runnable) = Unit
            // The widget is never rendered here, so createView throws if it is ever called.
            override fun createView(viewGroup: ViewGroup): SparseViewHolder = error("not shown")
        }
        val holder = PluginHolder<RankedItem>(WalletCategory.ACTIVE, Plugin(listOf(item)), widgets, WalletItemHandler { _, _ -> }, Any())
        // The application's wallet manager is kept for the tests that follow (initialize runs once);
        // earlier tests' wallet widgets must not hear of this one.
        val applicationWallet = WalletManager.instance
        val broadcasts = SeparateBroadcasts()
        WalletManager.instance = WalletManager(application, WalletConfig(listOf(holder), emptyList<Any>()))
        try {
            assertEquals(ActiveWalletState.MultipleTypes, activeState())
        } finally {
            WalletManager.instance = applicationWallet
            broadcasts.restore()
        }
    }

    @Suppress("OPT_IN_USAGE")
    private fun activeState(): ActiveWalletState {
        // first skips the flow's None values and completes on the first real state.
        val state = GlobalScope.async(Dispatchers.Default) {
            WalletBridgeImpl().activeWalletState().first { it != ActiveWalletState.None }
        }
        // The loop polls up to 1000 times with 10 ms sleeps, about 10 seconds, idling the main
        // looper each time the state is not yet done.
        for (i in 0 until 1000) {
            if (state.isCompleted) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // await returns the collected state, or rethrows the exception the collecting coroutine
        // failed with.
        return runBlocking { state.await() }
    }
}
