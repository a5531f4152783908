/*
 * Bundles many unrelated one-argument functions in one class: the index given at construction
 * picks the branch that invoke runs, and p1 is cast to that branch's type, so a mismatched
 * argument throws ClassCastException. Branches turn Dp into a vector and a vector into IntSize,
 * build pager state, adjust semantics, read keys and ids, parse strings and set content encoders.
 * Unknown indexes return null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation.core

import android.location.Address
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.zalririx.sdk.internal.services.activity.ActivityRecognitionMonitor
import com.zalririx.sdk.internal.utils.JsonSerializers
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupEntity
import com.cytadex.transit.LocationDescriptor
import io.ktor.client.plugins.compression.ContentEncodingConfig
import app.bridge2.NavigationAction
import model.Entry
import app.ui.misc.HashUtils

/** Single-argument function whose body is selected by [index]. */
class j1_2(@JvmField val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> Unit
        1 -> {
            (p1 as () -> Any?).invoke()
            Unit
        }
        2 -> AnimationVector1D((p1 as Dp).value)
        3 -> {
            // Rounded components, negative sizes clamped to zero
            val vector = p1 as AnimationVector2D
            // Math.round rounds half up, and negative results are then clamped, so a vector of
            // (-3.7, 4.5) rounds to (-4, 5) and becomes IntSize(0, 5).
            val width = Math.round(vector.v1)
            val height = Math.round(vector.v2)
            IntSize(if (width < 0) 0 else width, if (height >= 0) height else 0)
        }
        4 -> Unit
        5 -> Unit
        6 -> {
            val list = p1 as List<*>
            // Expects at least three elements: an Int, a Float, and a tail that m1_2 reads from
            // index 2, whose result must be a function returning Int.
            DefaultPagerState(list[0] as Int, list[1] as Float, m1_2(list, 2) as () -> Int)
        }
        7 -> Unit
        8 -> Unit
        9 -> {
            val selection = p1 as androidx.compose.foundation.text.selection.o0_2
            val precedingIndex = selection.b()
            if (precedingIndex != null) {
                // Treats the low 32 bits of selection.f as unsigned, then subtracts
                // precedingIndex. A null from b() yields null.
                androidx.compose.ui.text.input.h_2((0xffffffffL and selection.f).toInt() - precedingIndex.toInt(), 0)
            } else {
                null
            }
        }
        10 -> Unit
        11 -> Unit
        12 -> {
            androidx.compose.ui.semantics.z_2.h(p1 as SemanticsPropertyReceiver, 0)
            Unit
        }
        13 -> {
            androidx.compose.ui.semantics.z_2.k(p1 as SemanticsPropertyReceiver)
            Unit
        }
        14 -> Unit
        15 -> {
            (p1 as androidx.compose.runtime.p1_2.a_2).a?.invoke()
            Unit
        }
        16 -> (p1 as Entry).getKey()
        17 -> cc0.g_2.d(p1 as Char)
        18 -> ActivityRecognitionMonitor.handleResult(p1 as Void?)
        19 -> JsonSerializers.fromString(p1 as String)
        20 -> JsonSerializers.parseString(p1 as String)
        21 -> false
        22 -> Unit
        23 -> {
            NavigationAction.log("SafeRideButtonFragment", "Safe ride is not allowed!")
            Unit
        }
        // True when the favorite's item, which must be a LocationDescriptor, has a non-null
        // location.
        24 -> ((p1 as FavoriteLocation).item as LocationDescriptor).location != null
        25 -> Unit
        26 -> {
            val config = p1 as ContentEncodingConfig
            // The quality values 1.0 and 0.5 rank the first encoder above the second.
            config.customEncoder(io.ktor.util.q_2.a, 1.0f)
            config.customEncoder(io.ktor.util.r_2.a, 0.5f)
            Unit
        }
        27 -> (p1 as FavoriteLineGroupEntity).id
        28 -> HashUtils.fromAddress(p1 as Address)
        else -> null
    }
}
