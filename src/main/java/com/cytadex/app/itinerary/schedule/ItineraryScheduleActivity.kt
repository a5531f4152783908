/*
 * Shows one leg of an itinerary passed in the start intent as a single line of text: the origin
 * with its departure time, then the destination with its arrival time. createStartIntent writes
 * the two extras that onCreate reads back by the same keys.
 */
package com.cytadex.app.itinerary.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.util.time.TimeUtils

/**
 * The schedule of one wait leg of an itinerary, in its plainest form: the leg at "legIndex" with
 * its departure and arrival times.
 */
class ItineraryScheduleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val itinerary = IntentCompat.getParcelableExtra(intent, "itinerary", Itinerary::class.java)
        // getOrNull turns a missing itinerary, the default index of -1 or an index past the last
        // leg into null. For example, legIndex 3 with 3 legs gives null, and the screen closes
        // instead of throwing.
        val leg = itinerary?.legs?.getOrNull(intent.getIntExtra("legIndex", -1))
        if (leg == null) {
            finish()
            return
        }
        setContentView(TextView(this).apply {
            // Titles may be null and are shown as empty text; times are formatted with the
            // activity's context, so they follow its locale settings.
            text = "${leg.origin.title ?: ""} ${TimeUtils.formatTime(context, leg.startTime.time)} → " +
                "${leg.destination.title ?: ""} ${TimeUtils.formatTime(context, leg.endTime.time)}"
        })
    }

    companion object {
        @JvmStatic
        fun createStartIntent(context: Context, itinerary: Itinerary, legIndex: Int) =
            Intent(context, ItineraryScheduleActivity::class.java).apply {
                putExtra("itinerary", itinerary)
                putExtra("legIndex", legIndex)
            }
    }
}
