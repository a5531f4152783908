/*
 * Runs one of three background jobs, chosen by the taskType given at construction: load the ECDB
 * data, read and store items plus subscriptions, or flush WebView cookies.
 */
package com.dorrono.ecsdk.database

import android.content.Context
import android.webkit.CookieManager
import crash.CrashLogger
import log.Logger2
import sdk.SdkConfig
import store.DatabaseReader
import store.DatabaseStore

class DatabaseTask(private val taskType: Int) : Runnable {
    override fun run() {
        when (taskType)
        {
            0 -> ECDBLoader.loadInBackground()
            1 -> {
                val context: Context = SdkConfig.getApplicationContext()
                val ec = DatabaseStore
                // Items read from the source are stored first with the flag false; subscriptions
                // are stored afterwards with the flag true.
                var cityStateDorrono: ArrayList<String> = DatabaseReader.readItems(context, DatabaseStore.source)
                ec.storeItems(context, cityStateDorrono, false)

                val source = DatabaseStore.source
                // Subscriptions become null when CrashLogger blocks DatabaseReader or the query or
                // filter throws; the throwable is reported and null is still passed on.
                val subscriptions: ArrayList<String>? = if (!CrashLogger.isBlocked(DatabaseReader::class.java)) {
                    try {
                        DatabaseReader.queryItems(context, source, "subs")
                                .let { DatabaseReader.filterItems(it) }
                    } catch (th: Throwable) {
                        CrashLogger.report(DatabaseReader::class.java, th)
                        null
                    }
                } else {
                    null
                }
                ec.storeItems(context, subscriptions, true)
            }
            else -> {
                // Every taskType other than 0 or 1 lands here; a failed flush is logged, not
                // rethrown.
                try {
                    CookieManager.getInstance().flush()
                } catch (e: Throwable) {
                    Logger2.e("WebViewFragment", e, "Failed to flush cookies")
                }
            }
        }
    }
}
