/*
 * Lists a line group's departure times at one stop as plain text. createIntent packs the line
 * group id, the line ids and the stop id into extras. onReady reads the stop id, gets a user
 * request context in a coroutine, and passes it with the METRO_CONTEXT and CONFIGURATION parts to
 * loadSchedule. loadSchedule requests the arrivals for those lines at that stop and writes one
 * formatted time per line of the text view. A failure shows the general error title instead.
 */
package com.cytadex.app.welvirio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import arrivals.Requests
import arrivals.TransitLineArrivalsOptions
import com.cytadex.app.CytadexAppActivity
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.request.execute
import com.cytadex.extension.getUserRequestContext
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.launch
import schedule.LineData

/**
 * The line schedule screen: the departure times of a line group's lines at one stop, as the app
 * server's arrivals give them.
 */
class WelviRioActivity : CytadexAppActivity() {

    /**
     * Adds the two parts that onReady reads with getAppDataPart, so they are loaded before it
     * runs.
     */
    override fun getAppDataPartDependencies(): Set<String> =
        super.getAppDataPartDependencies() + setOf("METRO_CONTEXT", "CONFIGURATION")

    /** The stop whose departures the screen lists. */
    @JvmField
    var originStopId: ServerId? = null

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.welvi_rio_activity)
        // With no stop id in the extras, onReady returns here; the layout then shows no schedule
        // and no request starts.
        originStopId = intent.extras?.getParcelableCompat(EXTRA_STOP_ID, ServerId::class.java) ?: return
        lifecycleScope.launch {
            // runCatching turns a failing getUserRequestContext into null, which shows the error
            // text.
            val requestContext = runCatching { getUserRequestContext() }.getOrNull()
            if (requestContext == null) findViewById<TextView>(R.id.schedule_times).setText(R.string.general_error_title)
            else loadSchedule(LineData(requestContext, getAppDataPart("METRO_CONTEXT"), getAppDataPart("CONFIGURATION")))
        }
    }

    /** Lists the lines' departure times at the origin stop. */
    fun loadSchedule(lineData: LineData) {
        val lineIds = ArrayList(intent.getParcelableArrayListExtra<ServerId>(EXTRA_LINE_IDS).orEmpty())
        val stopId = originStopId ?: return
        val times = findViewById<TextView>(R.id.schedule_times)
        lifecycleScope.launch {
            val schedule = runCatching {
                val options = TransitLineArrivalsOptions().apply { includeRealTime = true }
                // Asks for real-time arrivals of every given line at the origin stop only; a
                // thrown request becomes null through runCatching.
                Requests(lineData.requestContext, lineData.metroContext, lineData.configuration, lineIds, arrayListOf(stopId), options).execute().arrivals?.schedule
            }.getOrNull()
            val timeFormat = DateFormat.getTimeFormat(this@WelviRioActivity)
            // Each time uses the device's 12- or 24-hour time format, one time per line; a failed
            // request or a missing schedule shows the error title.
            times.text = schedule?.times?.joinToString("\n") { timeFormat.format(it.timeMillis) } ?: getString(R.string.general_error_title)
        }
    }

    companion object {
        private const val EXTRA_LINE_GROUP_ID = "lineGroupId"
        private const val EXTRA_LINE_IDS = "lineIds"
        private const val EXTRA_STOP_ID = "stopId"

        @JvmStatic
        fun createIntent(context: Context, lineGroupId: ServerId, lineIds: List<ServerId>, stopId: ServerId, unused: Nothing?, unusedTime: Nothing?): Intent =
            Intent(context, WelviRioActivity::class.java)
                .putExtra(EXTRA_LINE_GROUP_ID, lineGroupId)
                .putParcelableArrayListExtra(EXTRA_LINE_IDS, ArrayList(lineIds))
                .putExtra(EXTRA_STOP_ID, stopId)
    }
}
