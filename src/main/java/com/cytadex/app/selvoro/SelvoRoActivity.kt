package com.cytadex.app.selvoro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.core.MetroContext
import arrivals.Requests
import arrivals.TransitLineArrivals
import arrivals.TransitLineArrivalsOptions
import com.cytadex.app.CytadexAppActivity
import com.cytadex.extension.getRequestContext
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger2

/**
 * The stop's screen, opened with the stop's server id (and the line, the stop itself and its arrivals when the
 * caller has them). The stop is found by its id among the metro entities, as the other stop screens find it; the
 * screen shows its name, and for each of its lines (or the line that it was opened for) the line's next departures:
 * those handed in, else the arrivals that the stop's lines ask. Its menu opens the stop's map.
 */
class SelvoRoActivity : CytadexAppActivity() {

    val stopId: ServerId
        get() = IntentCompat.getParcelableExtra(intent, EXTRA_STOP_ID, ServerId::class.java)!!

    /** The stop, once found */
    var stop: TransitStop? = null

    override fun getAppDataPartDependencies(): MutableSet<String> =
        super.getAppDataPartDependencies().apply { add("METRO_CONTEXT"); add("CONFIGURATION") }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.selvo_ro_activity)
        val metroContext = getAppDataPart<MetroContext>("METRO_CONTEXT")
        val configuration = getAppDataPart<AppConfiguration>("CONFIGURATION")
        val given = IntentCompat.getParcelableExtra(intent, EXTRA_STOP, TransitStop::class.java)
        given?.let { showStop(it) }
        val lineId = IntentCompat.getParcelableExtra(intent, EXTRA_LINE_ID, ServerId::class.java)
        val arrivals = IntentCompat.getParcelableExtra(intent, EXTRA_ARRIVALS, Parcelable::class.java) as? TransitLineArrivals
        val context = applicationContext
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val requestContext = context.getRequestContext()
                    val ids = EntityIdsCollection()
                    ids.add(MetroEntityType.TRANSIT_STOP, stopId)
                    val stop = given ?: MetroEntitiesRepository.fetchMetroEntities(requestContext, "SelvoRo", metroContext.metroInfo, ids, false)
                        .stops[stopId] ?: return@runCatching null
                    val lineIds = lineId?.let { listOf(it) } ?: stop.lineRefs.map { it.serverId }
                    val lineIdsCollection = EntityIdsCollection()
                    lineIds.forEach { lineIdsCollection.add(MetroEntityType.TRANSIT_LINE, it) }
                    val lines = MetroEntitiesRepository.fetchMetroEntities(requestContext, "SelvoRo", metroContext.metroInfo, lineIdsCollection, false).lines
                    val departures = if (arrivals != null) listOf(arrivals) else Requests(requestContext, metroContext, configuration,
                        lineIds, lineIds.map { stopId }, TransitLineArrivalsOptions().apply { includeRealTime = true }).loadResults().mapNotNull { it.arrivals }
                    Triple(stop, lineIds.mapNotNull { lines[it] }, departures)
                }
            }
            result.exceptionOrNull()?.let { Logger2.e("SelvoRoActivity", it, "Stop %s not loaded", stopId) }
            val (stop, lines, departures) = result.getOrNull() ?: return@launch
            showStop(stop)
            showLines(lines, departures)
        }
    }

    private fun showStop(stop: TransitStop) {
        this.stop = stop
        title = stop.name
        invalidateOptionsMenu()
    }

    /** A row for each line: its number and destination, then its departures' times, soonest first. */
    private fun showLines(lines: List<TransitLine>, departures: List<TransitLineArrivals>) {
        val list = findViewById<LinearLayout>(R.id.departures)
        list.removeAllViews()
        val timeFormat = DateFormat.getTimeFormat(this)
        for (line in lines) {
            val times = departures.filter { it.lineId == line.serverId }.flatMap { it.schedule.times }.map { it.timeMillis }.sorted()
            list.addView(TextView(this).apply { text = "${line.lineGroup.shortName} ${line.destination.orEmpty()}".trim() })
            for (time in times) {
                list.addView(TextView(this).apply { text = timeFormat.format(Date(time)) })
            }
        }
    }

    /** The stop found, else the one that the caller handed */
    private fun shownStop(): TransitStop? = stop ?: IntentCompat.getParcelableExtra(intent, EXTRA_STOP, TransitStop::class.java)

    /** The stop's map (SelvoRoMapActivity), offered once the stop is known. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (shownStop() != null) {
            menu.add(Menu.NONE, R.id.stop_map, Menu.NONE, R.string.stop_map).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.stop_map) return super.onOptionsItemSelected(item)
        startActivity(Intent(this, SelvoRoMapActivity::class.java).putExtra(EXTRA_STOP, shownStop()))
        return true
    }

    companion object {
        const val EXTRA_STOP_ID = "stopId"
        const val EXTRA_LINE_ID = "lineId"
        const val EXTRA_STOP = "stop"
        const val EXTRA_ARRIVALS = "stopArrivals"

        /** The intent that opens the stop's screen; the line, the stop and its arrivals may be null. */
        @JvmStatic
        fun createIntent(context: Context, stopId: ServerId, lineId: ServerId?, stop: TransitStop?, stopArrivals: Parcelable?): Intent =
            Intent(context, SelvoRoActivity::class.java)
                .putExtra(EXTRA_STOP_ID, stopId)
                .putExtra(EXTRA_LINE_ID, lineId)
                .putExtra(EXTRA_STOP, stop)
                .putExtra(EXTRA_ARRIVALS, stopArrivals)
    }
}
