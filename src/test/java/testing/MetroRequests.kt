package testing

import android.os.Looper
import app.core.MetroContext
import com.cytadex.CytadexApplication
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Answers the app server's metro context requests (MetroContextLoader's): the data of the metro that
 * the request asks for, in the language it asks for ("he" when none), at the revision, and the
 * metro's revision number. False for any other path.
 */
fun HttpExchange.answerMetroContext(revision: Long): Boolean {
    val app = RuntimeEnvironment.getApplication()
    val query = requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
    when {
        requestURI.path.endsWith(app.getString(R.string.api_path_metro_data_request_path)) -> answerThrift(MVMetroAreaData().apply {
            metroAreaId = query.getValue("metroAreaId").toInt()
            setMetroAreaIdIsSet(true)
            revisionNumber = revision
            setRevisionNumberIsSet(true)
            metroAreaName = "Metro $metroAreaId"
            countryCode = "IL"
            metroLanguage = MVMetroLanguage().also { it.key = query["gtfsLanguage"].orEmpty().ifEmpty { "he" } }
            defaultLocation = MVLatLon(32_800_000, 34_990_000)
            routeTypes = emptyList()
        })
        requestURI.path.endsWith(app.getString(R.string.api_path_metro_revision_request_path)) ->
            answerThrift(MVMetroRevisionResponse().apply { revisionNumber = revision; setRevisionNumberIsSet(true) })
        else -> return false
    }
    return true
}

/** The metro context part as the app loads it now (30 s at most), the main looper run meanwhile. */
fun awaitMetroContext(): MetroContext {
    val task = CytadexApplication.getInstance().appDataManager.getTask<MetroContext>("METRO_CONTEXT")
    val deadline = System.currentTimeMillis() + 30_000
    while (!task.isComplete && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    check(task.isComplete) { "the metro context did not load" }
    return task.result
}
