/*
 * Runs one of fourteen unrelated operations on its argument, chosen by the selector fixed at
 * construction. Selectors 0 to 12 each cast the argument to one type, and any other value treats
 * it as a Chip; an argument of another type throws ClassCastException.
 */
package com.cytadex.data.dordenex

import androidx.compose.ui.layout.e1_2
import androidx.compose.ui.semantics.b0_2
import androidx.compose.ui.semantics.z_2
import androidx.datastore.core.CorruptionException
import com.google.android.material.chip.Chip
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGroupingLineLeg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.payment.account.deposit.DepositInstructions
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeed
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeedType
import io.ktor.util.y_2
import keyed.KeyedItem
import ranges.HalfOpenRange
import values.IntValue

/** Single-argument function whose behaviour is chosen by [selector]. */
class SelectorFunction(private val selector: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? = when (selector) {
        0 -> (obj as MVTwitterFeed).feedType == MVTwitterFeedType.AGENCY
        1 -> {
            // Called for its side effect with 1.0f; the branch returns Unit.
            z_2.l(obj as b0_2, 1.0f)
            Unit
        }
        2 -> (obj as ItineraryNoGroupingLineLeg).originStop
        3 -> (obj as CharSequence).length
        4 -> (obj as DepositInstructions).details
        5 -> y_2.a(obj as String)
        6 -> {
            // Only checks the type; the result is Unit.
            obj as e1_2.a_2
            Unit
        }
        7 -> (obj as KeyedItem).key
        8 -> (obj as TripPlannerIntermediateLocation).type == TripPlannerIntermediateLocationType.EXPLICIT
        9 -> {
            // Only checks the type; the result is null.
            obj as CorruptionException
            null
        }
        10 -> (obj as WaitToTransitLineLeg).lineRef.get()
        // A range with start 2 and end 5 gives "[2, 5)".
        11 -> "[${(obj as HalfOpenRange).start}, ${obj.end})"
        12 -> IntValue((obj as Int))
        else -> {
            // Covers every selector outside 0 to 12, including negatives.
            val chip = obj as Chip
            chip.isEnabled
        }
    }
}
