/*
 * Selects a one-argument function body by the constructor index and casts p1 to the type that
 * branch needs. Branches unpack floats into a vector, read composition locals, map tracking and
 * location data, decode strings, register Ktor converters, swap trip endpoints and rebuild an
 * AnnotatedString from a saved list. Most other branches read one field or return Unit or null.
 * Any other index chooses a value by the argument instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation.core

import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import com.braze.models.cards.Card
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.tracking.TrackerService
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.utils.JsonSerializers
import com.cytadex.core.network.ThriftContentTypes
import com.cytadex.core.network.ThriftSerializationConverter
import com.cytadex.data.favorites.routes.local.FavoriteRouteSequenceLocationEntity
import com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.feature.tripplan.model.TripPlanResults
import com.cytadex.feature.tripplan.model.UiInput
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.DefaultJson
import items.ItemSummary
import kotlin.Pair

/** Single-argument function whose body is selected by [index]. */
class j2_2(@JvmField val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            // Two floats packed into the high and low 32 bits
            val packed = (p1 as f2.i_2).a
            AnimationVector2D(
                Float.fromBits((packed shr 32).toInt()),
                Float.fromBits((packed and 0xffffffffL).toInt())
            )
        }
        1 -> with(p1 as CompositionLocalAccessorScope) {
            val context = LocalContext.currentValue
            val density = LocalDensity.currentValue
            // A result is built only when this composition local holds a value; otherwise the
            // branch returns null.
            val configuration = androidx.compose.foundation.i1_2.a.currentValue as androidx.compose.foundation.g1_2?
            if (configuration != null) {
                androidx.compose.foundation.a_2(context, density, configuration.a, configuration.b)
            } else {
                null
            }
        }
        2 -> {
            androidx.compose.ui.semantics.z_2.k(p1 as SemanticsPropertyReceiver)
            Unit
        }
        3 -> Unit
        4 -> com.zalririx.sdk.internal.utils.ExtensionsKt.mapAccuracyLevel(p1 as PositioningAccuracyLevel)
        5 -> TrackerService.mapTrackerData(p1 as TrackerData)
        6 -> JsonSerializers.decodeString(p1 as String)
        7 -> JsonSerializers.readString(p1 as String)
        8 -> com.zalririx.sdk.internal.utils.ExtensionsKt.mapValue(p1)
        // Returns the argument itself, only checking that it is a ServerId.
        9 -> p1 as ServerId
        10 -> (p1 as Card).id
        11 -> {
            val config = p1 as ContentNegotiationConfig
            // Registers converters for two content types from ThriftContentTypes and for JSON.
            // Ktor picks among them by the content type of each request or response.
            config.register(ThriftContentTypes.primaryType, ThriftSerializationConverter(m2_2(14)))
            config.register(ThriftContentTypes.secondaryType, ThriftSerializationConverter(s1_2(15)))
            config.register(ContentType.Application.Json, KotlinxSerializationConverter(DefaultJson))
            Unit
        }
        12 -> (p1 as FavoriteRouteSequenceLocationEntity).location
        13 -> (p1 as Int).toString()
        14 -> (p1 as MetroMigrationInfoEntity).sourceValue
        15 -> (p1 as MetroMigrationInfoEntity).targetValue
        16 -> (p1 as Pair<*, *>).first
        17 -> Unit
        // Returns a copy with origin and destination swapped; all other fields keep their values.
        18 -> (p1 as UiInput).let {
                it.copy(
                    origin = it.destination,
                    destination = it.origin
                )
            }
        19 -> (p1 as TripPlanItinerary).result.id
        20 -> (p1 as TripPlanResults.Group.ItineraryCompatResultItem).item.id
        21 -> (p1 as TransitStop).name
        22 -> null
        23 -> (p1 as ItemSummary).item.id
        24 -> (p1 as Iterable<*>).iterator()
        25 -> (p1 as Char) == '-'
        26 -> Unit
        27 -> {
            val list = p1 as List<Any?>
            // Index 1 holds the annotations. False or null means there are none; anything else
            // goes through the function in m_2.b_4.b and is cast to a list of annotation ranges.
            val annotations = list[1]
            val restoredAnnotations = if (annotations == false || annotations == null) {
                null
            } else {
                (androidx.compose.ui.text.m_2.b_4.b as (Any?) -> Any?).invoke(annotations)
                    as List<AnnotatedString.Range<out AnnotatedString.Annotation>>
            }
            // Index 0 holds the text, which must not be null, because the non-null assertion below
            // throws otherwise.
            val text = list[0] as String?
            AnnotatedString(restoredAnnotations, text!!)
        }
        28 -> d3.a_2(p1 as Float)
        else -> when (p1) {
            // Reached for any index outside 0 to 28, negatives included. An Int argument of 0 or 1
            // picks one of two constants, while any other argument, even a Long 0, gets the zero
            // constant.
            0 -> e3.q_2(8589934592L)
            1 -> e3.q_2(4294967296L)
            else -> e3.q_2(0L)
        }
    }
}
