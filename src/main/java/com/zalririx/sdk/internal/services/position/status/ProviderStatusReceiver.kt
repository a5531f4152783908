package com.zalririx.sdk.internal.services.position.status

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

/**
 * BroadcastReceiver that listens for PROVIDERS_CHANGED-system-broadcasts and invokes the
 * registered callback for each of them
 */
class ProviderStatusReceiver(private val context: Context) :
    PositionStatusObserver {

    companion object {
        private const val TAG = "b"
    }

    // Action for broadcasts when the provider changes its status
    private val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)

    /**
     * Holds one callback at a time; a later addCallback replaces the earlier one rather than
     * adding to it.
     */
    private var callback: () -> Unit = { }

    // Receiver object to be registered with the broadcasting service
    private val receiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Runs on the main thread, since the receiver is registered without a Handler; the
                // intent carries no data used here.
                callback.invoke()
            }
        }

    override fun addCallback(callback: () -> Unit) {
        this.callback = callback

        // Each call registers the same receiver again, so clearCallbacks must run before the
        // Context goes away to avoid leaking it.
        register(context, receiver)
    }

    override fun clearCallbacks() {
        // Unregistering before resetting the callback stops a late broadcast from reaching the old
        // callback.
        unregister(context, receiver)

        // no action when not listening
        callback = { }
    }

    private fun register(context: Context, receiver: BroadcastReceiver) {
        context.registerReceiver(receiver, intentFilter)
    }

    private fun unregister(context: Context, receiver: BroadcastReceiver) {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            // ignore: the receiver may not be registered
        }
    }
}
