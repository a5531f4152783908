/*
 * Acts as one Function1 whose fixed selector a picks one of thirty unrelated conversions: branches
 * 0 to 28, plus a fallback that takes every other value of a, negatives included. Each branch
 * casts its argument to the type it needs, so an argument of another type throws
 * ClassCastException. It then returns a derived value, null or Unit. Branches 2, 4, 15, 21 and 27
 * only check the type and return Unit, and no state besides a is kept between calls.
 */
package androidx.compose.animation.core

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import chars.CharConverter
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.utils.H
import com.google.android.gms.maps.model.Polyline
import com.cytadex.app.tod.order.extras.TodOrderSelectedExtra
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.core.network.LoggingPlugin
import com.cytadex.data.favorites.routes.local.FavoriteRouteEntity
import com.cytadex.data.gtfs.metroareas.MetroArea2
import com.cytadex.data.dordenex.twitter.TwitterFeed
import com.cytadex.data.tripplan.model.TripPlanRouteSequenceLocationStep
import com.cytadex.design.view.NumericStepperView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGrouping
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGroupingLineLeg
import com.cytadex.network.model.ServerId
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeed
import files.FileChecks
import geometry.Bounds
import geometry.PackedPoint
import sqlite.SqlStatement
import units.Dimension
import java.io.File

class g2_2(@JvmField val a: Int) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        return when (a) {
            0 -> (value as l_2).let { vector -> Dimension(vector.a) }
            1 -> (value as Bounds).let { bounds -> o_2(bounds.left, bounds.top, bounds.right, bounds.bottom) }
            2 -> {
                value as Float
                Unit
            }
            3 -> (value as androidx.compose.foundation.text.selection.o0_2).let { selection ->
                val number = selection.a()
                // When selection.a() gives null the branch yields null; otherwise the low 32 bits
                // of f are subtracted, so a number of 10 and a low half of 4 give h_2(0, 6).
                if (number != null) {
                    androidx.compose.ui.text.input.h_2(0, number.toInt() - (selection.f and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            4 -> {
                value as androidx.compose.ui.text.input.o_2
                Unit
            }
            5 -> (value as PackedPoint).let { point ->
                val packed = point.packedValue
                // Both halves holding NaN marks an unspecified point
                if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    // The high 32 bits become the first float and the low 32 bits the second, each
                    // read back with Float.fromBits. The test above masks off the top bit of each
                    // half, so the sign of either half does not change which case is taken.
                    m_2(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((point.packedValue and 0xffffffffL).toInt())
                    )
                } else {
                    androidx.compose.foundation.text.selection.e0_2.a
                }
            }
            6 -> (value as androidx.compose.ui.semantics.b0_2).let { semantics ->
                semantics.b(SemanticsProperties.x, Unit)
                Unit
            }
            7 -> (value as SqlStatement).let { statement ->
                buildSet {
                    // step() moves one row at a time until it returns false. Column 0 of each row
                    // is read as a long and cut to its low 32 bits by toInt, repeated values
                    // collapse in the set, and no rows give an empty set.
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            8 -> (value as Char).let { char -> CharConverter.convert(char) }
            9 -> (value as Pair<*, *>).let { pair ->
                val key = pair.first as String
                // The first element must be a String or the cast throws; a null second element
                // gives the key alone, so ("page", 2) becomes "page=2" while ("page", null) stays
                // "page".
                if (pair.second != null) key + "=" + pair.second else key
            }
            10 -> (value as String).let { string -> com.zalririx.sdk.internal.dagger.l_2.f(string) }
            11 -> (value as String).let { string -> com.zalririx.sdk.internal.services.connectivity.e_2.c(string) }
            12 -> (value as TrackerData).let { trackerData -> com.zalririx.sdk.internal.services.tracking.j_2.h(trackerData) }
            13 -> (value as String).let { string -> H.t(string) }
            14 -> (value as String).let { string -> H.B(string) }
            15 -> {
                value as Polyline
                Unit
            }
            16 -> (value as FavoriteLineGroup).let { favoriteLineGroup -> favoriteLineGroup.id as ServerId }
            17 -> (value as View).let { view ->
                val stepper = (view as ListItemView).accessoryView as NumericStepperView
                // A view without this tag makes the non-null String cast throw, and a view that is
                // not a ListItemView with a NumericStepperView accessory fails the same way.
                val tag = view.getTag(R.id.view_tag_param1) as String
                val counter = stepper.counter
                // No extra is made for the "user_tag" row or for a counter of zero or less; those
                // give null.
                if (tag != "user_tag" && counter > 0) TodOrderSelectedExtra(tag, counter) else null
            }
            18 -> (value as LoggingPlugin.LoggingConfig).let { loggingConfig ->
                loggingConfig.sensitiveHeaders.add("Authorization")
                loggingConfig.sensitiveHeaders.add("Access-Token")
                Unit
            }
            19 -> (value as FavoriteRouteEntity).let { favoriteRouteEntity -> favoriteRouteEntity.route }
            20 -> (value as MVTwitterFeed).let { feed -> TwitterFeed(feed.refId.toString(), feed.handle) }
            21 -> {
                value as androidx.compose.ui.semantics.b0_2
                Unit
            }
            22 -> (value as Pair<*, *>).let { pair -> "search_" + (pair.second as MetroArea2).id }
            // The pair is only type-checked; every pair maps to the same key.
            23 -> {
                value as Pair<*, *>
                "metro_area_search_result"
            }
            24 -> (value as TripPlanRouteSequenceLocationStep).let { step -> step.location }
            // An empty leg list gives null, while a first leg of another type makes the nullable
            // cast throw.
            25 -> (value as ItineraryNoGrouping).let { itineraryNoGrouping ->
                itineraryNoGrouping.legs.firstOrNull() as ItineraryNoGroupingLineLeg?
            }
            // Keeps only the last character of the match as a string; an empty match gives an
            // empty string.
            26 -> (value as MatchResult).let { matchResult -> matchResult.value.takeLast(1) }
            27 -> {
                value as io.ktor.serialization.a_2
                Unit
            }
            28 -> (value as TripPlannerIntermediateLocation).let { intermediateLocation -> intermediateLocation.location }
            else -> (value as File).let { file -> if (FileChecks.matches(file)) file.name else null }
        }
    }
}
