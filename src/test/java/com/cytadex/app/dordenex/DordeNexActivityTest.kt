/*
 * Checks that the service alerts screen lists a metro's alert digests fetched over HTTP, and that
 * a line row with two alert ids opens the line reports list. A local HTTP server answers every
 * /cdn/ request with a Thrift-binary MVGetAllServiceAlertDigestsResponse, and the CDN URL resource
 * is pointed at it. Metro context and configuration parts with fixed loaders are registered and
 * then invalidated. The test opens DordeNexActivity, idles the main looper until the fragment's
 * alertsView has rows, compares the row texts and clicks the line row. The server is stopped in
 * finally, so a failed assertion does not leave it running.
 */
package com.cytadex.app.dordenex

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.reports.list.LinesReportsListActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.dordeNex.MVAffectedLine
import com.telmezo.cytadex.protocol.dordeNex.MVDordeNexForAgency
import com.telmezo.cytadex.protocol.dordeNex.MVGetAllServiceAlertDigestsResponse
import com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDigest
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatus
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatusCategory
import config.AppConfiguration
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import java.io.ByteArrayOutputStream

/**
 * The service alerts screen as the line chips' alerts chip opens it lists the metro's service alert
 * digests from the CDN (a stand-in on 127.0.0.1); a line with several alerts opens its reports list.
 */
@RunWith(RobolectricTestRunner::class)
class DordeNexActivityTest {

    /**
     * The Robolectric application; star projections suffice because nothing here needs its type
     * arguments.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>

    /**
     * Loader that ignores its arguments and returns part every time.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = part
    }

    /**
     * A status carrying a category and a description text; apply returns the same instance.
     */
    private fun status(category: MVServiceStatusCategory, text: String) =
        MVServiceStatus().apply { this.category = category; desc = text }

    @Test
    fun theMetrosDigestsAreListedAndALineWithSeveralAlertsOpensItsReports() {
        val cdn = LocalServer.create()
        // Every request under /cdn/ gets this same response, whatever its path or query.
        cdn.createContext("/cdn/") { exchange ->
            val response = MVGetAllServiceAlertDigestsResponse(
                listOf(MVServiceAlertDigest().apply { alertId = "metro-1"; serviceStatus = status(MVServiceStatusCategory.Info, "Strike on Monday") }),
                listOf(MVDordeNexForAgency().apply {
                    // One agency with a single line alert and no agency-wide alerts.
                    agencyId = 200
                    setAgencyIdIsSet(true)
                    // The line carries two alert ids; with more than one, clicking its row is
                    // expected to open the reports list.
                    lineAlerts = listOf(MVLineAlertDigest().apply {
                        affectedLine = MVAffectedLine().apply { name = "Western Line"; lineGroupId = 11; setLineGroupIdIsSet(true) }
                        serviceStatus = status(MVServiceStatusCategory.Critical, "Delays")
                        alertIds = listOf("a-1", "a-2")
                    })
                    agencyAlerts = emptyList()
                }),
            )
            // The response is serialised with Thrift's binary protocol into memory first, so its
            // exact byte count can be sent as the fixed response length.
            val out = ByteArrayOutputStream()
            response.write(TBinaryProtocol(TIOStreamTransport(out)))
            exchange.sendResponseHeaders(200, out.size().toLong())
            exchange.responseBody.write(out.toByteArray())
            // Closing the exchange ends the response.
            exchange.close()
        }
        cdn.start()
        try {
            // Points the CDN server URL resource at this server's /cdn/ path, so the screen's
            // digest request reaches the handler above.
            LocalServer.pointApplicationAt(LocalServer.url(cdn, "/cdn/"), R.string.server_path_cdn_server_url)
            // Sets the language for metro "7" to en; the metro built below has the same id, 7.
            SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
            val metro = MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
                LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
            // Both parts are registered with fixed loaders and then invalidated, before the
            // activity is built.
            app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(metro)))
            // The configuration holds only service_alert_digests_mode, set to "1".
            app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(mapOf("service_alert_digests_mode" to "1"))))
            app.appDataManager.invalidate("METRO_CONTEXT")
            app.appDataManager.invalidate("CONFIGURATION")

            // As the line chips' service alerts chip (LineChipClickHandler) opens it
            val config = ServiceAlertFragment.DordeNexUiConfig().apply { showHeader = true; showFilters = true; showAlerts = true }
            // The title resource and the UI config showing header, filters and alerts go into the
            // intent.
            val intent = DordeNexActivity.createIntent(app, R.string.service_alerts_activity_title, config)
            val activity = Robolectric.buildActivity(DordeNexActivity::class.java, intent).setup().get()
            val deadline = System.currentTimeMillis() + 30_000
            var rows: ViewGroup? = null
            // Polls up to 30 seconds. Each pass idles, sleeps 20 ms, then looks up the fragment
            // again; the safe cast gives null until the fragment exists.
            while ((rows?.childCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                rows = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as ServiceAlertFragment?)?.alertsView
            }
            // rows!! throws if the fragment never appeared; every row is read as a TextView.
            val texts = (0 until rows!!.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
            // The metro-wide alert comes first, by its status text, then the line, by its line
            // name rather than its status text.
            assertEquals(listOf("Strike on Monday", "Western Line"), texts)

            // Index 1 is the Western Line row.
            rows.getChildAt(1).performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(LinesReportsListActivity::class.java.name, opened.component?.className)
        } finally {
            // Stops the server with no delay.
            cdn.stop(0)
        }
    }
}
