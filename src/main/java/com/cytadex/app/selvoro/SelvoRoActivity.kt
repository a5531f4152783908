package com.cytadex.app.selvoro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.core.MetroContext
import app.metro2.GtfsDatabaseProvider
import com.cytadex.app.CytadexAppActivity
import com.cytadex.domain.gtfs.metro.GetMetroLanguageSyncUseCase
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locator.ServiceLocator

/**
 * The stop's screen, opened with the stop's server id (and the stop itself when the caller has it).
 * Only its title, the stop's name, is in the build: the stop's own details screen is not in the tree. With the
 * stop, its menu opens the stop's map.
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

    /** The stop's map (SelvoRoMapActivity), offered when the stop came with the intent. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (IntentCompat.getParcelableExtra(intent, EXTRA_STOP, TransitStop::class.java) != null) {
            menu.add(Menu.NONE, R.id.stop_map, Menu.NONE, R.string.stop_map).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.stop_map) return super.onOptionsItemSelected(item)
        startActivity(Intent(this, SelvoRoMapActivity::class.java)
            .putExtra(EXTRA_STOP, IntentCompat.getParcelableExtra(intent, EXTRA_STOP, TransitStop::class.java)))
        return true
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
