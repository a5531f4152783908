package com.cytadex.app.itinerary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.cytadex.itinerary.model.Itinerary

/**
 * Step-by-step view of an itinerary, in its plainest form: lists the itinerary's steps from the
 * one at "legIndex" (-1 is the start) on.
 */
class StepByStepActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val itinerary = IntentCompat.getParcelableExtra(intent, "itinerary", Itinerary::class.java)
        if (itinerary == null) {
            finish()
            return
        }
        val legIndex = intent.getIntExtra("legIndex", -1)
        val legs = itinerary.legs
        val steps = legs.subList(legIndex.coerceIn(0, legs.size), legs.size)
        setContentView(TextView(this).apply {
            text = steps.joinToString("\n") { "${it.origin.title ?: ""} → ${it.destination.title ?: ""}" }
        })
    }

    companion object {
        /** [isOriginalItinerary] tells whether the itinerary is the one the opener was started with. */
        @JvmStatic
        fun createStartIntent(context: Context, itinerary: Itinerary, legIndex: Int, isOriginalItinerary: Boolean, source: String?) =
            Intent(context, StepByStepActivity::class.java).apply {
                putExtra("itinerary", itinerary)
                putExtra("legIndex", legIndex)
                putExtra("isOriginalItinerary", isOriginalItinerary)
                putExtra("source", source)
            }
    }
}
