/*
 * Bundles nine unrelated two-argument callbacks into one Function2 class: the integer `a` picks
 * the branch in invoke, and `b` is the single captured value that branch casts to its own type.
 * Branch 0 records changed snapshot objects for a Recomposer and branch 1 filters dimension names
 * against a map of allowed sources. Branches 2, 3, 4, 7 and 8 run composable content, branch 5
 * copies headers, branch 6 computes a packed alignment offset, and any other `a` compares two
 * rectangles. The arguments and the result mean different things per branch, so each `a` must be
 * paired with matching argument types.
 */
package androidx.compose.runtime

import android.graphics.RectF
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.snapshots.y_2
import androidx.compose.ui.unit.LayoutDirection
import bounds.BoundsComparator
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementUi
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementUiState
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementViewModel
import com.cytadex.feature.tripplan.ui.content.misc.TripPlanMiscKt
import components.PairRowKt
import content.ScopedComposable
import geometry.PackedOffset
import geometry.PackedSize
import http.HeaderNames
import http.HeaderValuesBuilder
import java.io.File
import kotlin.Pair
import kotlin.coroutines.resume
import log.Logger2
import scope.DefaultScope

/**
 * `b` must hold the type that the branch for `a` casts it to; a mismatch surfaces as a
 * ClassCastException on the first invoke, not at construction.
 */
class k2_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Takes the same two values in reverse order behind a leading Int that is dropped, so k2_2(0,
     * 5, x) builds the same object as k2_2(x, 5).
     */
    constructor(ignored: Int, a: Int, b: Any?) : this(b, a)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (a) {
            0 -> {
                val capturedRecomposer = b as Recomposer
                val changed = p1 as Set<*>
                p2 as androidx.compose.runtime.snapshots.h_2
                var modified: kotlinx.coroutines.j_2<Unit>? = null

                // The scan and the call to B happen under the lock `c`, and only while the state
                // is at least Idle. The continuation that B returns is resumed after the
                // synchronized block ends, outside the lock.
                synchronized(capturedRecomposer.c) {
                    if ((capturedRecomposer.u.value as Recomposer.State) >= Recomposer.State.Idle) {
                        val snapshotChanges = capturedRecomposer.h
                        // A ScatterSetWrapper is walked through its backing arrays instead of its
                        // iterator; any other Set goes through the plain loop below. Both paths
                        // forward the same elements to d.
                        if (changed is ScatterSetWrapper<*>) {
                            // Visit the occupied slots of the backing scatter set directly
                            val set = changed.a
                            val elements = set.b
                            val metadata = set.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var word = metadata[i]
                                    // Skips a word in which every byte has its top bit set and its
                                    // lowest bit clear; such a word has no byte below 0x80, so
                                    // none of its eight slots would be read.
                                    if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // count is 8 for every word before lastIndex and 7 for
                                        // lastIndex itself. With i = lastIndex, (0).inv() ushr 31
                                        // is 1; a negative i - lastIndex inverts to a non-negative
                                        // value that shifts to 0.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // The low byte of the shifted word describes slot j; a
                                            // value below 0x80 marks it occupied, and its element
                                            // sits at index i * 8 + j.
                                            if ((word and 0xffL) < 0x80L) {
                                                val value = elements[(i shl 3) + j]
                                                // A y_2 element is forwarded only when x(1) returns
                                                // true; any other value is forwarded
                                                // unconditionally.
                                                if (value !is y_2 || value.x(1)) {
                                                    snapshotChanges.d(value)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        // A count below 8 means the final word was just processed,
                                        // so the walk ends.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value !is y_2 || value.x(1)) {
                                    snapshotChanges.d(value)
                                }
                            }
                        }
                        modified = capturedRecomposer.B()
                    }
                }
                modified?.resume(Unit)
                Unit
            }
            1 -> {
                val capturedBundledKsps = b as Map<String?, Set<String?>?>
                val dimension = p1 as String
                p2 as File
                // Splits at the first underscore: for "main_foo_bar", targetName is "main" and
                // fullSourceName is "foo_bar". The File argument is not read.
                val index = dimension.indexOf('_')
                if (index != -1) {
                    val targetName = dimension.substring(0, index)
                    val fullSourceName = dimension.substring(index + 1, dimension.length)
                    // Returns true only when the map has a non-null set for targetName that lacks
                    // fullSourceName; a missing key or a null set gives false. With {"main" to
                    // {"foo"}}, "main_foo" yields false, "main_bar" yields true and "test_foo"
                    // yields false.
                    !(capturedBundledKsps[targetName]?.contains(fullSourceName) ?: true)
                } else {
                    // A name without an underscore is always accepted.
                    true
                }
            }
            2 -> {
                val capturedIndex: n3_2<*> = b as m1_2<*>
                val `$composer` = p1 as m_2
                val `$changed` = p2 as Int
                // The body runs only when p returns true for the low bit of `$changed` and for
                // whether its low two bits differ from 2; otherwise E is called instead. For
                // `$changed` = 2, the arguments are 0 and false.
                if (`$composer`.p(`$changed` and 1, `$changed` and 3 != 2)) {
                    androidx.compose.material3.u2_2.a.a(capturedIndex.value as Boolean, null, `$composer`, 0)
                } else {
                    `$composer`.E()
                }
                Unit
            }
            3 -> {
                val capturedViewModel = b as AcknowledgementViewModel
                val `$composer` = p1 as m_2
                val `$changed` = p2 as Int
                if (`$composer`.p(`$changed` and 1, `$changed` and 3 != 2)) {
                    // The state value is read separately for the log line and for the content,
                    // each time cast to AcknowledgementUiState; the log line is written on every
                    // run of this body.
                    val state = androidx.lifecycle.compose.a_2.a(capturedViewModel.uiState, `$composer`)
                    Logger2.log("AcknowledgementScreen", "uiState=${state.value as AcknowledgementUiState}")
                    AcknowledgementUi.AcknowledgementContent(state.value as AcknowledgementUiState, `$composer`, 0)
                } else {
                    `$composer`.E()
                }
                Unit
            }
            4 -> {
                val capturedActionBanner = b as androidx.compose.ui.h_2
                val `$composer` = p1 as m_2
                p2 as Int
                // This branch has no guard: the content is always called, with u2_2.a(1) as its
                // changed value, and the Int argument is ignored.
                TripPlanMiscKt.TripPlanMisc(capturedActionBanner, `$composer`, u2_2.a(1))
                Unit
            }
            5 -> {
                val capturedOutgoingContent: io.ktor.util.v_2 = b as HeaderValuesBuilder
                val name = p1 as String
                val values = p2 as List<String>
                HeaderNames.names
                // Content-Encoding and Content-Length are left out; every other name is passed
                // with its full list of values to the captured builder's b.
                if (!kotlin.text.o_2.m(name, "Content-Encoding") &&
                    !kotlin.text.o_2.m(name, "Content-Length")
                ) {
                    capturedOutgoingContent.b(name, values)
                }
                Unit
            }
            6 -> {
                val capturedAlignment = b as androidx.compose.ui.d_2.c_2
                val constraints = p1 as PackedSize
                val layoutDirection = p2 as LayoutDirection
                // Only the low 32 bits of the packed constraints are used as the width; the layout
                // direction is not read.
                val width = constraints.packedValue and 0xffffffffL
                val offset = capturedAlignment.a(0, width.toInt())
                // The upper 32 bits of the result are 0 and the lower 32 bits hold the offset. An
                // offset of 40 packs to 40L, and -1 keeps only its low 32 bits, giving
                // 0xFFFFFFFFL.
                val result = (0L shl 32) or (offset.toLong() and 0xffffffffL)
                PackedOffset(result)
            }
            7 -> {
                val capturedDataPair = b as Pair<String?, String?>
                val `$composer` = p1 as m_2
                p2 as Int
                PairRowKt.PairRow(capturedDataPair, `$composer`, u2_2.a(1))
                Unit
            }
            8 -> {
                val capturedContent = b as ScopedComposable
                val `$composer` = p1 as m_2
                val `$changed` = p2 as Int
                if (`$composer`.p(`$changed` and 1, `$changed` and 3 != 2)) {
                    // The content receives DefaultScope and a fixed changed value of 6, not the
                    // incoming `$changed`.
                    capturedContent.invoke(DefaultScope, `$composer`, 6)
                } else {
                    `$composer`.E()
                }
                Unit
            }
            else -> {
                // Every `a` outside 0 to 8 lands here. Both RectF arguments are converted with
                // z0_2.d, and the comparator's result is returned unchanged.
                val scaleCalculator = b as BoundsComparator
                val contentBounds = androidx.compose.ui.graphics.z0_2.d(p1 as RectF)
                val layoutBounds = androidx.compose.ui.graphics.z0_2.d(p2 as RectF)
                scaleCalculator.compare(contentBounds, layoutBounds)
            }
        }
    }
}
