/*
 * Bundles many small mappers in one Function1, chosen by kind, each casting its argument and
 * returning a derived value. They cover unpacking geometry and saved text state, building link
 * style ranges, minutes until an arrival, search text for a metro area, JSON and HTTP client
 * setup, and simple property reads or predicates. Branches that only act on their argument return
 * Unit or true, kind 16 returns null, and any kind not matched checks a booking DataState. An
 * argument of the wrong type fails with ClassCastException.
 */
package androidx.compose.animation.core

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.work.WorkInfo
import clock.WallClock
import com.braze.models.cards.Card
import com.zalririx.sdk.internal.services.tracking.TrackerDataMapper
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.utils.StringParsers
import com.cytadex.app.tod.bookingflow.model.TodBookingPickupInformation
import com.cytadex.braze.contentcards.ContentCardUtils
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.arrivals.model.Arrival
import com.cytadex.data.favorites.routes.local.FavoriteRouteEntity
import com.cytadex.data.gtfs.metroareas.MetroAreaInfo
import com.cytadex.data.gtfs.metroareas.RegionInfo
import com.cytadex.data.gtfs.migration.MigrationInfo
import com.cytadex.domain.arrivals.ArrivalsProvider
import com.cytadex.ticketing.purchase.web.WebPurchaseBottomSheetDialogFragment
import com.cytadex.transit.TransitStop
import com.cytadex.util.time.Time
import geometry.PackedOffset
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultTransformers
import json.JsonSettings
import state.DataState
import text.PackedTextRange
import java.io.File
import kotlin.time.DurationUnit

class l2_2(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The provider is not stored; this constructor always builds the arrival-minutes mapper of
     * kind 7.
     */
    constructor(provider: ArrivalsProvider) : this(7)

    override fun invoke(arg: Any?): Any? {
        var result: Any? = null

        when (kind) {
            0 -> {
                // The two coordinates are packed as float bits in one long
                val packedValue = (arg as PackedOffset).packedValue
                // The high 32 bits are the first coordinate and the low 32 bits the second, e.g.
                // 0x3F800000_40000000 gives 1.0 and 2.0.
                result = m_2(
                    Float.fromBits((packedValue shr 32).toInt()),
                    Float.fromBits((packedValue and 0xffffffffL).toInt())
                )
            }

            1 -> {
                result = true
            }

            2 -> {
                // Expects at least two numbers, which become the first and second arguments of
                // p0_2; any further entries are ignored.
                arg as List<*>
                result = androidx.compose.foundation.lazy.p0_2(
                    (arg[0] as Number).toInt(),
                    (arg[1] as Number).toInt()
                )
            }

            3 -> {
                result = Unit
            }

            4 -> {
                result = Unit
            }

            5 -> {
                val range = arg as androidx.compose.ui.text.b_2.d_2<*>
                val styles = (range.a as? androidx.compose.ui.text.f_2)?.a()
                // Only a range whose f_2 styles set at least one of their four fields gets a
                // styled copy; otherwise the list holds the range alone.
                if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                    // Styled links get an extra range carrying their style
                    val style = (range.a as androidx.compose.ui.text.f_2).a()?.a
                        ?: androidx.compose.ui.text.n_2(
                            0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535
                        )
                    // The copy reuses the original's b and c bounds with the chosen style, so the
                    // result holds two entries.
                    result = kotlin.collections.s_2.f(
                        arrayOf(range, androidx.compose.ui.text.b_2.d_2(range.b, range.c, style))
                    )
                } else {
                    result = kotlin.collections.s_2.f(arrayOf(range))
                }
            }

            6 -> {
                arg as List<*>
                val first = arg[0]
                val textSaver = androidx.compose.ui.text.m_2.a_5
                // A stored false or null entry becomes null and the !! then throws, so a saved
                // list must hold both the text and the selection.
                val annotatedString = (
                    if (first == false || first == null) null
                    else (textSaver.b as Function1<Any?, Any?>).invoke(first) as androidx.compose.ui.text.b_2
                    )!!
                val second = arg[1]
                val rangeSaver = androidx.compose.ui.text.m_2.p
                val selection = (
                    if (second == false || second == null) null
                    else (rangeSaver.b as Function1<Any?, Any?>).invoke(second) as PackedTextRange
                    )!!
                result = androidx.compose.ui.text.input.f0_2(annotatedString, selection.packedValue, null)
            }

            7 -> {
                arg as Arrival
                val utcStationTime = arg.arrivalTime()
                // Measures from the arrival time to the current wall-clock millis, then the
                // duration is expressed in minutes.
                val time = UtcTime.durationBetween(utcStationTime, WallClock.instance.now().millis())
                result = kotlin.time.a_2.l(time, DurationUnit.MINUTES)
            }

            8 -> {
                result = com.braze.triggers.managers.a_2.a(arg as File)
            }

            9 -> {
                result = TrackerDataMapper.map(arg as TrackerData)
            }

            10 -> {
                result = StringParsers.fromString(arg as String)
            }

            11 -> {
                result = StringParsers.parseString(arg as String)
            }

            12 -> {
                arg as Time
                result = arg.details != null
            }

            13 -> {
                result = ContentCardUtils.keyOf(arg as Card).toString()
            }

            14 -> {
                // True for any finished WorkInfo state, not only success.
                result = (arg as WorkInfo).state.isFinished
            }

            15 -> {
                result = ((arg as io.ktor.util.pipeline.c_2<*, *>).a as io.ktor.client.call.e_2).attributes
            }

            // Leaves result null, so this kind returns null.
            16 -> {}

            17 -> {
                result = (arg as FavoriteRouteEntity).route
            }

            18 -> {
                result = (arg as MigrationInfo).target
            }

            19 -> {
                result = (arg as MigrationInfo).source
            }

            20 -> {
                arg as Pair<*, *>
                // Joins the metro name, its aliases, the region name and its aliases with single
                // spaces, e.g. metro A with alias B and region C gives "A B C".
                val sb = StringBuilder()
                sb.append((arg.first as MetroAreaInfo).name)
                for (it2 in (arg.first as MetroAreaInfo).aliases) {
                    sb.append(' ')
                    sb.append(it2)
                }
                sb.append(' ')
                sb.append((arg.second as RegionInfo).name)
                for (it3 in (arg.second as RegionInfo).aliases) {
                    sb.append(' ')
                    sb.append(it3)
                }
                result = sb.toString()
            }

            21 -> {
                (arg as WebPurchaseBottomSheetDialogFragment.WebPurchaseCallback)
                    .onFailure(IllegalStateException("PaymentGatewayToken is null"))
                result = true
            }

            22 -> {
                result = (arg as TransitStop).serverId
            }

            23 -> {
                result = (arg as Char) == ':'
            }

            24 -> {
                (arg as HttpClient).defaultTransformers()
                result = Unit
            }

            25 -> {
                // Mutates the settings in place to accept unknown keys, lenient input, structured
                // map keys and special float values.
                arg as JsonSettings
                arg.ignoreUnknownKeys = true
                arg.isLenient = true
                arg.allowStructuredMapKeys = true
                arg.allowSpecialFloatingPointValues = true
                result = Unit
            }

            26 -> {
                result = Unit
            }

            27 -> {
                (arg as androidx.compose.ui.semantics.b0_2).b(SemanticsProperties.e, Unit)
                result = Unit
            }

            28 -> {
                result = emptyList<Any?>()
            }

            else -> {
                // A null state, one not ready, one without data, or disabled pickup information
                // all give false.
                val p: DataState<*>? = arg as DataState<*>?
                result = p != null && p.ready && p.data != null && (p.data as TodBookingPickupInformation).enabled
            }
        }

        return result
    }
}
