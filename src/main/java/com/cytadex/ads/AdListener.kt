package com.cytadex.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * A class that can be used to register to ad events.
 * An [AdEventSender] is used to report events, and those will be received by the [AdListener].
 */
abstract class AdListener : BroadcastReceiver() {
    /**
     * This method is called when the ad was opened.
     */
    abstract fun onAdOpened(placementId: String)

    /**
     * This method is called when the ad was closed.
     */
    abstract fun onAdClosed(placementId: String)

    /**
     * This method is called when an ad impression occurred.
     */
    abstract fun onAdImpression(placementId: String)

    /**
     * This method is called when an ad is clicked.
     */
    abstract fun onAdClicked(placementId: String)

    /**
     * Intents without an action or a data path are dropped without a callback.
     */
    final override fun onReceive(context: Context?, intent: Intent?) {
        // Retrieve and validate the Action from the received intent.
        val action = intent?.action ?: return

        // Retrieve and validate the Placement ID from the received intent.
        val placementId = intent.data?.lastPathSegment ?: return

        // Forward the event to the appropriate callback using the intent action.
        when (action) {
            "impression" -> onAdImpression(placementId)
            "open" -> onAdOpened(placementId)
            "click" -> onAdClicked(placementId)
            "close" -> onAdClosed(placementId)
        }
    }

    /**
     * A class that can be used to send ad events to the registered [AdListener]s.
     */
    class AdEventSender {
        companion object {
            /**
             * Send an ad event.
             * @param context the context in which the sending process will be carried out.
             * @param placementId the id of this placement (the ad unit).
             * @param name the action of the event.
             */
            fun sendEvent(context: Context, placementId: String, name: String) {
                // Events go only through the local broadcast manager, so only receivers in this
                // process get them.
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent().apply {
                            action = name
                            // The placement id becomes the last path segment, which onReceive
                            // reads back as the placement id.
                            data = adEventUri.buildUpon()
                                    .appendPath(placementId)
                                    .build()
                        })
            }
        }
    }

    /**
     * Register this [AdListener] instance to listen to ad's life cycle events.
     * @param context the context in which the registering process will be carried out.
     * @param placementId the placement to listen to, or null for all placements.
     */
    fun register(context: Context, placementId: String? = null) {
        // register for all known actions
        val actions = arrayOf(
                "click",
                "impression",
                "open",
                "close"
        )

        // Scheme and authority limit the filter to ad event URIs; without a placement id, any path
        // matches.
        val intentFilter = IntentFilter().apply {
            // add cytadex ad event DataScheme
            addDataScheme(adEventUri.scheme)

            // add cytadex ad event DataAuthority
            addDataAuthority(adEventUri.host, null)

            // add cytadex ad event DataPath
            placementId?.let { addDataPath("/$it", PatternMatcher.PATTERN_LITERAL) }

            // add actions
            actions.forEach { addAction(it) }
        }

        // Registering the same instance again adds another filter, which can deliver an event
        // twice.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter)
    }

    /**
     * Sender and listener share this URI, so changing it changes both sides together.
     */
    companion object {
        // Base URI of ad events; the last path segment is the placement id.
        @JvmField
        val adEventUri: Uri = Uri.parse("cytadex_ads://ad_event")
    }
}
