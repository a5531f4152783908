package com.cytadex.app.tod

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Tells the app's listeners that the user's on-demand rides have changed. */
object TodRidesProvider {
    /** Sends [action] (such as "com.cytadex.tod_rides_provider.action.cancel_ride") within the app. */
    @JvmStatic
    fun broadcastAction(context: Context, action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }
}
