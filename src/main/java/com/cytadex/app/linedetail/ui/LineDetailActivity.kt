package com.cytadex.app.linedetail.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.MetroContext
import app.linedetail2.LinePatternAdapter
import arrivals.Requests
import arrivals.TransitLineArrivals
import arrivals.TransitLineArrivalsOptions
import com.cytadex.app.CytadexAppActivity
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.commons.utils.collections.CollectionHashMap
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getRequestContext
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitPatternTrips
import com.cytadex.transit.TransitStop
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger2

/**
 * The detail screen of a line group, opened with the group's id and, optionally, one of its lines
 * and a stop. It shows the line (the given one, else the group's first) and, when a stop is given,
 * the stops of the pattern that the line's departures at that stop run on, each with its upcoming
 * arrivals (app.linedetail2.LinePatternAdapter); the given stop's row is open with its times.
 */
class LineDetailActivity : CytadexAppActivity(), LinePatternAdapter.ScheduleHost, LinePatternAdapter.LineStopListener {

    /** What the screen shows: the line and, when known, its pattern's stops and their arrivals. */
    class Content(val line: TransitLine, val trips: TransitPatternTrips?, val stops: List<TransitStop>,
                  val selectedStop: TransitStop?, val arrivals: CollectionHashMap.ArrayListHashMap<ServerId, TransitLineArrivals>)

    var adapter: LinePatternAdapter? = null

    override fun getAppDataPartDependencies() = super.getAppDataPartDependencies().apply {
        add("CONFIGURATION")
        add("METRO_CONTEXT")
    }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.line_detail_activity)
        val groupId: ServerId = intent.getParcelableExtra(EXTRA_LINE_GROUP_ID)
            ?: throw IllegalStateException("Did you use LineDetailActivity.createIntent(...)?")
        val lineId: ServerId? = intent.getParcelableExtra(EXTRA_LINE_ID)
        val stopId: ServerId? = intent.getParcelableExtra(EXTRA_STOP_ID)
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { load(groupId, lineId, stopId) } }
            result.exceptionOrNull()?.let { Logger2.e("LineDetailActivity", it, "Line group %s not loaded", groupId) }
            result.getOrNull()?.let { show(it) } ?: finish()
        }
    }

    private fun show(content: Content) {
        findViewById<TextView>(R.id.title).text = content.line.getGroup()?.lineNumber
        val adapter = LinePatternAdapter(this, content.line, content.stops, content.trips, null, content.selectedStop, this, this)
        this.adapter = adapter
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(adapter.decorator)
        list.adapter = adapter
        if (content.trips != null) adapter.updateTrips(content.arrivals)
    }

    /** The line and its stops and arrivals, or null when the metro does not hold the group. */
    private suspend fun load(groupId: ServerId, lineId: ServerId?, stopId: ServerId?): Content? {
        val requestContext = getRequestContext()
        val metroContext: MetroContext = appDataManager.awaitPart("METRO_CONTEXT")
        val configuration: AppConfiguration = appDataManager.awaitPart("CONFIGURATION")
        val ids = EntityIdsCollection()
        ids.add(MetroEntityType.TRANSIT_LINE_GROUP, groupId)
        val group = MetroEntitiesRepository.fetchMetroEntities(requestContext, "LineDetail", metroContext.metroInfo, ids, false)
            .lineGroups[groupId] ?: return null
        val line = lineId?.let { group.getLine(it) } ?: group.lines.firstOrNull() ?: return null
        val noTrips = Content(line, null, emptyList(), null, CollectionHashMap.ArrayListHashMap())
        if (stopId == null) return noTrips

        val options = TransitLineArrivalsOptions().apply { includeRealTime = true }
        // The pattern is the one that the line's next departure at the stop runs on.
        val patternId = Requests(requestContext, metroContext, configuration, listOf(line.serverId), listOf(stopId), options)
            .loadResults().firstNotNullOfOrNull { result -> result.arrivals?.schedule?.times?.firstNotNullOfOrNull { it.patternId } }
            ?: return noTrips
        val patternIds = EntityIdsCollection()
        patternIds.add(MetroEntityType.TRANSIT_PATTERN, patternId)
        val pattern = MetroEntitiesRepository.fetchMetroEntities(requestContext, "LineDetail", metroContext.metroInfo, patternIds, false)
            .patterns[patternId] ?: return noTrips
        val stopIds = EntityIdsCollection()
        pattern.stopIds.forEach { stopIds.add(MetroEntityType.TRANSIT_STOP, it) }
        val stopsById = MetroEntitiesRepository.fetchMetroEntities(requestContext, "LineDetail", metroContext.metroInfo, stopIds, false).stops
        val stops = pattern.stopIds.mapNotNull { stopsById[it] }

        // Each stop's arrivals of the line, keyed by the line as the adapter reads them.
        val arrivals = CollectionHashMap.ArrayListHashMap<ServerId, TransitLineArrivals>()
        Requests(requestContext, metroContext, configuration, stops.map { line.serverId }, stops.map { it.serverId }, options)
            .loadResults().forEach { result -> result.arrivals?.let { arrivals.add(it.lineId, it) } }
        return Content(line, TransitPatternTrips(pattern), stops, stopsById[stopId], arrivals)
    }

    /** The times show from now. */
    override fun getReferenceTime(): Time? = null

    /** Live arrivals are shown over the timetable. */
    override fun isPatternMode(): Boolean = false

    companion object {
        const val EXTRA_LINE_GROUP_ID = "lineGroupId"
        const val EXTRA_LINE_ID = "lineId"
        const val EXTRA_STOP_ID = "stopId"

        /** Every caller passes null as the last argument. */
        @JvmStatic
        fun createIntent(context: Context, lineGroupId: ServerId, lineId: ServerId?, stopId: ServerId?, unused: Nothing?): Intent {
            return Intent(context, LineDetailActivity::class.java)
                .putExtra(EXTRA_LINE_GROUP_ID, lineGroupId)
                .putExtra(EXTRA_LINE_ID, lineId)
                .putExtra(EXTRA_STOP_ID, stopId)
        }
    }
}
