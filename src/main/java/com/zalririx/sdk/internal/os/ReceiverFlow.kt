/*
 * Turns Android broadcasts for a list of actions into a hot SharedFlow of values built by
 * transformer. Sharing uses WhileSubscribed, so the receiver is registered when the first
 * collector arrives and unregistered after the last one leaves. The replay count is zero, so a
 * late collector sees only broadcasts that arrive after it subscribes.
 */
package com.zalririx.sdk.internal.os

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking

class ReceiverFlow<T>(
    val context: Context,
    private val coroutineScope: CoroutineScope,
    val actions: List<String>,
    val transformer: Intent.() -> T
) {
    val tag: String = "FlowReceiver"
    val flow: SharedFlow<T> = channelFlow<T> {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (isActive) {
                    // The send suspends inside runBlocking, so the broadcast thread waits until
                    // the channel accepts the value.
                    runBlocking { send(transformer.invoke(intent)) }
                }
            }
        }
        val filter = IntentFilter().apply {
            actions.forEach {
                this.addAction(it)
            }
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Runs when sharing stops. Unregistering a receiver that is no longer registered throws,
        // and that exception is swallowed here.
        awaitClose {
            try {
                context.unregisterReceiver(receiver)
            } catch (ex: Exception) {
            }
        }
    }.shareIn(coroutineScope, SharingStarted.WhileSubscribed(), 0)
}
