package com.cytadex.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cytadex.util.time.CongestionLevel
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R

/**
 * A line of text with what a departure's time tells beside the time itself: the platform it leaves
 * from and how crowded its vehicle is.
 */
class TimeMetadataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Shows the time's platform and crowding, in that order; empty when it has neither. */
    fun setTime(time: Time) {
        val parts = ArrayList<String>()
        time.platformName?.let { parts.add(it) }
        time.vehicleAttributes?.congestionLevel?.let { parts.add(context.getString(crowdednessText(it))) }
        text = parts.joinToString(" · ")
    }

    /** Shows the time's metadata; gone when it has none. */
    fun setTimeOrGone(time: Time) {
        setTime(time)
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    companion object {
        /** The time names its platform. */
        const val FLAG_DESCRIPTION = 1

        /** The time carries what the server reports of its vehicle. */
        const val FLAG_VEHICLE_ATTRIBUTES = 4

        /** The time tells how crowded (congested) its vehicle is. */
        const val FLAG_CONGESTION = 8

        /** Whether the time carries any of the metadata of the mask's flags (pickup and drop-off, 16 and 32, it never carries). */
        @JvmStatic
        fun isFlagSet(time: Time, mask: Int): Boolean {
            var flags = 0
            if (time.platformName != null) flags = flags or FLAG_DESCRIPTION
            if (time.vehicleAttributes != null) flags = flags or FLAG_VEHICLE_ATTRIBUTES
            if (time.vehicleAttributes?.congestionLevel != null) flags = flags or FLAG_CONGESTION
            return flags and mask != 0
        }

        private fun crowdednessText(level: CongestionLevel): Int = when (level) {
            CongestionLevel.EMPTY -> R.string.crowdedness_empty
            CongestionLevel.FEW, CongestionLevel.LOW -> R.string.crowdedness_line_available_seats
            CongestionLevel.MED -> R.string.crowdedness_half_full
            CongestionLevel.HIGH -> R.string.crowdedness_line_crowded
            CongestionLevel.FULL -> R.string.crowdedness_full
            CongestionLevel.PACKED -> R.string.crowdedness_packed
        }
    }
}
