/*
 * Provides one function object whose case is fixed by `a` at construction. Each call casts its
 * argument to that case's type and returns a converted value, Unit, null or a Boolean. A wrong
 * argument type fails the cast and throws a ClassCastException. Any `a` outside 0 to 28, negatives
 * included, reaches the final branch, which treats the argument as an Int.
 */
package androidx.compose.animation.core

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.work.WorkInfo
import com.braze.models.cards.Card
import com.dorrono.ecsdk.api.model.event.ECMediaData
import com.dorrono.ecsdk.ui.adapters.ECMessageThreadAdapter
import com.zalririx.sdk.internal.utils.JsonSerializers
import com.cytadex.data.accessibility.preferences.AccessibilityPreferences
import com.cytadex.data.favorites.routes.local.LocalFavoriteRoute
import com.cytadex.data.gtfs.metroareas.MetroAreasData
import com.cytadex.database.DbEntityRef
import com.cytadex.gallery.EmbeddedGalleryFragment
import com.cytadex.map.items.MapItem
import com.cytadex.tripplanner.TripPlannerTransportType
import geometry.PackedPoint
import indexed.IndexHolder
import mapped.MapHolder
import request.RequestContext
import java.util.Locale

class k2_2(@JvmField val a: Int) : (Any?) -> Any? {

    /**
     * The string is ignored; every instance built this way runs case 27.
     */
    constructor(s: String) : this(27)

    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> {
                val vector = o as m_2
                // Both floats packed into one long, first one in the high bits.
                val packed = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
                PackedPoint(packed)
            }
            1 -> Unit
            2 -> {
                val receiver = o as androidx.compose.ui.semantics.b0_2
                receiver.b(SemanticsProperties.c, androidx.compose.ui.semantics.k_2.d)
                Unit
            }
            3 -> androidx.compose.foundation.z1_2(o as Int)
            4 -> {
                androidx.compose.ui.semantics.z_2.h(o as androidx.compose.ui.semantics.b0_2, 0)
                Unit
            }
            5 -> Unit
            6 -> Unit
            7 -> {
                val cookie = o as Pair<Any?, String>
                // Only one pair of quotes is stripped, so `"abc"` becomes `abc`. A lone `"` passes
                // both checks, but it is too short for `removeSurrounding` and comes back
                // unchanged.
                if (cookie.second.startsWith("\"") && cookie.second.endsWith("\"")) {
                    cookie.copy(second = cookie.second.removeSurrounding("\""))
                } else {
                    cookie
                }
            }
            8 -> ECMessageThreadAdapter.ViewHolder.fromMediaData(o as ECMediaData)
            9 -> JsonSerializers.decode(o as String)
            10 -> JsonSerializers.decodeElement(o as String)
            11 -> (o as MapItem).data
            12 -> (o as DbEntityRef<*>).serverId
            13 -> (o as Map<*, *>).values.toList()
            // A missing key yields the text "null", not a null result.
            14 -> (o as Card).extras["card_type"].toString()
            // Gives true when any element of `c` equals the tag.
            15 -> (o as WorkInfo).c.any { it == "periodic_jobs_tag" }
            16 -> ((o as io.ktor.util.pipeline.c_2<*, *>).a as RequestContext).payload
            17 -> (o as LocalFavoriteRoute).route
            // An empty collection makes `first()` throw.
            18 -> (o as MetroAreasData).metroAreas.first()
            19 -> null
            20 -> AccessibilityPreferences.copyWithDefaults(o as AccessibilityPreferences, null, null, null, 3)
            21 -> Unit
            22 -> MapHolder(o as Map<*, *>)
            23 -> {
                val type = o as TripPlannerTransportType
                // TRAIN and CABLE get fixed names; every other type is lowercased with
                // `Locale.ROOT`, so the result does not depend on the device locale.
                when (type) {
                    TripPlannerTransportType.TRAIN -> "rail"
                    TripPlannerTransportType.CABLE -> "cableCar"
                    else -> type.toString().lowercase(Locale.ROOT)
                }
            }
            24 -> o != null
            25 -> {
                val charValue = o as Char
                // Accepts upper or lower case T only.
                charValue == 'T' || charValue == 't'
            }
            26 -> Unit
            27 -> {
                (o as EmbeddedGalleryFragment.GalleryHolder).refresh()
                false
            }
            // Gives true for null and for anything not a `j_2`.
            28 -> o !is androidx.compose.ui.text.j_2
            else -> IndexHolder(o as Int)
        }
    }
}
