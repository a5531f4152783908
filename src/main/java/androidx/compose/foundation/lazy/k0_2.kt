/*
 * Implements a two-argument function whose behaviour is fixed when the object is built. Each call
 * casts both arguments to the types its branch expects. It then either returns a derived value or
 * performs a side effect and returns Unit. The branches range from reading state and calling
 * map-object setters to rebuilding data entities and emitting composable content, and they share
 * no state besides the selector. A caller must pass arguments of the exact types the chosen branch
 * casts to, or the cast throws ClassCastException; any selector outside 0 to 20 falls to the final
 * branch.
 */
package androidx.compose.foundation.lazy

import android.net.Uri
import androidx.compose.material3.SheetValue
import androidx.compose.material3.g9_2
import androidx.compose.material3.i8_2
import androidx.compose.material3.sa_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.f3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.m_2
import com.google.maps.android.compose.e1_2
import com.google.maps.android.compose.n1_2
import com.cytadex.core.model.image.Anchor
import com.cytadex.data.gtfs.transitline.DefaultTransitLineGroupRepository
import com.cytadex.feature.accessibility.AccessibilityComposables
import com.cytadex.feature.settings.about.AboutAndContactScreenKt
import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.history.HistoryTripPlanComposables
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGrouping
import com.cytadex.feature.tripplan.ui.options.TripPlanOptionsComposables
import content.ContentComposables
import app.metro2.FullTransitLineGroupEntity
import app.metro2.TransitPatternEntity
import app.image.anchored.AnchoredUri
import kotlin.collections.s_2
import app.theme.CytadexColors
import app.theme.CytadexColorsKt

/**
 * Several two-argument lambdas merged into one class; [a] selects which body runs.
 */
class k0_2(@JvmField val a: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The repository argument is not stored. This constructor only fixes the selector at 7, whose
     * branch calls the repository's static prependPrefixOnIds.
     */
    constructor(repository: DefaultTransitLineGroupRepository) : this(7)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The selector is a val read on every call, so one instance always runs the same branch.
        return when (a) {
            0 -> {
                // Only p2 is read here; p1 is ignored.
                val state = p2 as p0_2
                s_2.i(state.g(), (state.e.b as f3_2).n())
            }
            // Forwards the Int in p2 to u on the p1 object and returns its result.
            1 -> (p1 as androidx.compose.ui.layout.n_2).u(p2 as Int)
            2 -> {
                // Reads the value held by the nested state object; the cast to SheetValue assumes
                // that state holds one.
                val p2_ = p2 as i8_2
                (p2_.d.g as h3_2).value as SheetValue
            }
            3 -> {
                val saver = p1 as d2.o_2
                val textFieldValue = p2 as androidx.compose.ui.text.input.f0_2
                // Saves field a and field b with their own savers and pairs the two results in
                // that order; b is first converted through t2.a0_2.
                s_2.f(
                    androidx.compose.ui.text.m_2.a(textFieldValue.a, androidx.compose.ui.text.m_2.a_5, saver),
                    androidx.compose.ui.text.m_2.a(t2.a0_2(textFieldValue.b), androidx.compose.ui.text.m_2.p, saver)
                )
            }
            // Returns Unit after the setter because the function must yield a value; branches 5
            // and 6 do the same.
            4 -> {
                (p1 as e1_2).b.setRotation(p2 as Float)
                Unit
            }
            5 -> {
                // The function type is erased at runtime; this form is assignable to the field's declared type.
                (p1 as e1_2).f = p2 as (Any?) -> Nothing
                Unit
            }
            6 -> {
                (p1 as n1_2).a.setWidth(p2 as Float)
                Unit
            }
            7 -> {
                // Returns whatever prependPrefixOnIds produces, with the entity first and the
                // prefix string second.
                DefaultTransitLineGroupRepository.prependPrefixOnIds(p1 as FullTransitLineGroupEntity, p2 as String)
            }
            8 -> {
                val pattern = p1 as TransitPatternEntity
                val metroRevision = p2 as String
                // Copies every field of the pattern unchanged except the revision, which becomes
                // p2, so the result differs from the input only in that field.
                TransitPatternEntity(
                    pattern.metroId,
                    metroRevision,
                    pattern.metroLanguage,
                    pattern.id,
                    pattern.stopIds,
                    pattern.stopNames
                )
            }
            9 -> {
                val m_2 = p1 as m_2
                val dirty = p2 as Int
                // Bit 0 of dirty is the first argument, and whether the low two bits differ from 2
                // is the second. For dirty = 2 that gives (0, false), and for dirty = 3 it gives
                // (1, true). Content is emitted only when p returns true; otherwise E is called
                // instead. Branches 10, 11, 12, 14, 15 and 17 repeat this test.
                if (m_2.p(dirty and 1, (dirty and 3) != 2)) {
                    AccessibilityComposables.AccessibilityPreferencesRoute(null, m_2, 0)
                } else {
                    m_2.E()
                }
                Unit
            }
            10 -> {
                val m_2 = p1 as m_2
                val dirty = p2 as Int
                if (m_2.p(dirty and 1, (dirty and 3) != 2)) {
                    g9_2.b("Server file name", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, m_2, 6, 0, 262142)
                } else {
                    m_2.E()
                }
                Unit
            }
            11 -> {
                val m_2 = p1 as m_2
                val dirty = p2 as Int
                if (m_2.p(dirty and 1, (dirty and 3) != 2)) {
                    AboutAndContactScreenKt.AboutAndContactScreen(null, m_2, 0)
                } else {
                    m_2.E()
                }
                Unit
            }
            12 -> {
                val m_2 = p1 as m_2
                val dirty = p2 as Int
                if (m_2.p(dirty and 1, (dirty and 3) != 2)) {
                    val colors = m_2.N(CytadexColorsKt.LocalCytadexColors) as CytadexColors
                    var switchColors = colors.switchColors
                    // Switch colors are built once and cached on the theme colors.
                    if (switchColors == null) {
                        // The two branches open groups with different keys, and each closes its
                        // own group with G. The first call stores the built colors on the theme
                        // colors, so later calls take the else path.
                        m_2.M(-2103521291)
                        sa_2.a
                        val surface = colors.surfaceDark
                        val onSurfaceDark = colors.onSurfaceDark
                        // The surface color goes first, and onSurfaceDark fills the remaining
                        // three color slots.
                        switchColors = sa_2.b(surface, onSurfaceDark, onSurfaceDark, onSurfaceDark, m_2, 34)
                        colors.switchColors = switchColors
                        m_2.G()
                    } else {
                        m_2.M(-2103529041)
                        m_2.G()
                    }
                    androidx.compose.material3.k_2.b(
                        HistoryTripPlanComposables.materialContent,
                        null,
                        HistoryTripPlanComposables.paddingContent,
                        null,
                        0.0f,
                        null,
                        switchColors,
                        m_2,
                        390,
                        186
                    )
                } else {
                    m_2.E()
                }
                Unit
            }
            // Only p2 is read; its itineraryId is returned.
            13 -> {
                (p2 as ItineraryNoGrouping).itineraryId
            }
            14 -> {
                val m_2 = p1 as m_2
                val dirty = p2 as Int
                if (m_2.p(dirty and 1, (dirty and 3) != 2)) {
                    z3_2.a(
                        s2.b_2.a(R.drawable.ic_qr_16, 0, m_2),
                        s2.d_2.b(m_2, R.string.voiceover_payment_pay4ride_fab),
                        null,
                        0L,
                        m_2,
                        8,
                        12
                    )
                } else {
                    m_2.E()
                }
                Unit
            }
            15 -> {
                val dirty = p2 as Int
                // This branch calls p and E directly on p1 instead of through a local, and passes
                // p1 itself to OriginIcon.
                if ((p1 as m_2).p(dirty and 1, (dirty and 3) != 2)) {
                    TripPlanOptionsComposables.OriginIcon(p1, 0)
                } else {
                    (p1 as m_2).E()
                }
                Unit
            }
            16 -> {
                // Pairs the Uri with its anchor in a new AnchoredUri.
                AnchoredUri(p1 as Uri, p2 as Anchor)
            }
            17 -> {
                val dirty = p2 as Int
                if ((p1 as m_2).p(dirty and 1, (dirty and 3) != 2)) {
                    ContentComposables.Content(p1, 0)
                } else {
                    (p1 as m_2).E()
                }
                Unit
            }
            // Only p2 is read; its field a is returned and p1 is ignored.
            18 -> {
                (p2 as d3.h_2).a
            }
            19 -> {
                val saver = p1 as d2.o_2
                val annotations = p2 as List<*>
                // The list is presized to the input size and filled in index order, giving one
                // saved entry per annotation in the same order. An empty input yields an empty
                // list.
                val arrayList = ArrayList<Any?>(annotations.size)
                val size = annotations.size
                for (index in 0 until size) {
                    arrayList.add(
                        androidx.compose.ui.text.m_2.a(
                            annotations[index] as androidx.compose.ui.text.b_2.d_2,
                            androidx.compose.ui.text.m_2.c,
                            saver
                        )
                    )
                }
                arrayList
            }
            20 -> {
                val offset = p2 as f2.d_2?
                // 9205357640488583168L is the packed value of an unspecified offset.
                if (offset != null && f2.d_2.b(offset.a, 9205357640488583168L)) {
                    // An unspecified offset is saved as false instead of as a pair.
                    false
                } else {
                    // The high 32 bits of the packed Long hold the first float and the low 32 bits
                    // hold the second. For example, high bits 0x3F800000 and low bits 0x40000000
                    // give the pair (1.0, 2.0).
                    val packed = offset!!.a
                    s_2.f(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
                }
            }
            else -> {
                (p2 as d3.f_2.c_2).a
            }
        }
    }
}
