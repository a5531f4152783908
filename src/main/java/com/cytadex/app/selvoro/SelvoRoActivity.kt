package com.cytadex.app.selvoro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.core.MetroContext
import app.metro2.GtfsDatabaseProvider
import com.cytadex.app.CytadexAppActivity
import com.cytadex.domain.gtfs.metro.GetMetroLanguageSyncUseCase
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locator.ServiceLocator

/**
 * The stop's screen, opened with the stop's server id (and the stop itself when the caller has it).
 * Only its title, the stop's name, is in the build: the stop's own details screen is not in the tree.
 */
class SelvoRoActivity : CytadexAppActivity() {

    val stopId: ServerId
        get() = IntentCompat.getParcelableExtra(intent, EXTRA_STOP_ID, ServerId::class.java)!!

    override fun getAppDataPartDependencies(): MutableSet<String> =
        super.getAppDataPartDependencies().apply { add("METRO_CONTEXT") }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        val stop = IntentCompat.getParcelableExtra(intent, EXTRA_STOP, TransitStop::class.java)
        if (stop != null) {
            title = stop.name
            return
        }
        val metroInfo = getAppDataPart<MetroContext>("METRO_CONTEXT").metroInfo
        val context = applicationContext
        lifecycleScope.launch {
            // The stop's name in the metro revision's stops of the GTFS database.
            val stops = withContext(Dispatchers.IO) {
                val metroId = metroInfo.metroId.id.toString()
                ServiceLocator.get(context, GtfsDatabaseProvider::class.java).gtfsDatabase.getStopDao().getStops(
                    metroId, metroInfo.revision.toString(), GetMetroLanguageSyncUseCase.invoke(context, metroId),
                    setOf(stopId.id.toString()))
            }
            stops.firstOrNull()?.let { title = it.name }
        }
    }

    companion object {
        const val EXTRA_STOP_ID = "stopId"
        const val EXTRA_STOP = "stop"

        /**
         * The intent that opens the stop's screen; the line and arrivals are not read by this screen.
         */
        @JvmStatic
        fun createIntent(context: Context, stopId: ServerId, lineId: ServerId?, stop: TransitStop?, stopArrivals: Parcelable?): Intent =
            Intent(context, SelvoRoActivity::class.java)
                .putExtra(EXTRA_STOP_ID, stopId)
                .putExtra(EXTRA_STOP, stop)
    }
}
