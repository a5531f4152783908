/*
 * Four composable bodies chosen by contentKind, each casting contentSource and the three
 * parameters to the types it needs. Kind 0 passes a Boolean read from a state holder, with colors
 * from selectionColors, to v0_2.a. Kind 1 lays out itinerary legs in a column with dividers
 * between them, and kind 2 draws a string as list item text with a semantics modifier. Any other
 * kind resolves a Text and draws it through g9_2.b. Kinds 0 and 2 and the default call E() when
 * p() rejects the flags, while kind 1 never checks and always draws.
 */
package com.cytadex.feature.ticketing.sms

import app.ui.components.ClickableSlot
import androidx.compose.material3.g9_2
import androidx.compose.material3.v0_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.t_2
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGrouping
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGroupingDivider
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGroupingLineLeg
import com.cytadex.feature.tripplan.nogroup.ItineraryNoGroupingLineLegItem
import functions.ComposableFunction3
import layoutkit.Paddings
import layoutkit.Sizes
import app.ui.card.ListItemTextScope
import semanticlambdas.IndexedSemanticsBlock
import textmodel.Text
import app.compose2.TextResolver

class SmsTicketsMenuContent2(
    private val contentSource: Any,
    private val contentKind: Int,
) : ComposableFunction3<Any?, Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any {
        when (contentKind) {
            0 -> {
                // The holder must hold a Boolean, or the cast after p() throws.
                val checkedState = contentSource as androidx.compose.runtime.m1_2
                val Composable = param1 as ListItemTextScope
                var composer = param2 as androidx.compose.runtime.m_2
                val i = param3 as Int
                var bits = i
                // This is the same flag step as in the other bodies. When the bits under mask 6
                // are clear, 4 or 2 is added from L() or z() on the scope, and bit 8 picks which
                // one.
                if ((bits and 6) == 0) {
                    bits = bits or
                            if (if ((bits and 8) == 0) composer.L(Composable) else composer.z(Composable)) 4 else 2
                }
                if (composer.p(bits and 1, (bits and 19 != 18))) {
                    val value = checkedState.getValue() as Boolean
                    // The selectionColors flags move the bits under mask 14 up 3 places and add 6,
                    // so bits 4 gives 32 or 6 = 38. The remaining arguments are fixed: false, null
                    // and 48.
                    v0_2.a(
                        value,
                        Composable.selectionColors(
                            composer,
                            (bits shl 3 and 112) or 6,
                        ),
                        false,
                        null,
                        composer,
                        48,
                    )
                } else {
                    composer.E()
                }
                return Unit
            }

            1 -> {
                val chunksState = contentSource as ItineraryNoGrouping
                // These two casts only check types. The scope and the Int are not used afterwards.
                param1 as androidx.compose.animation.b_2
                var composer = param2 as androidx.compose.runtime.m_2
                param3 as Int
                // sections is read once per call, and each element must be an
                // ItineraryNoGroupingLineLeg, or the cast inside the loop throws.
                val itinerarySection = chunksState.sections
                val Composable = androidx.compose.foundation.layout.b_2.a(
                    androidx.compose.foundation.layout.a_2.c,
                    androidx.compose.ui.d_2.a_2.m,
                    composer,
                    0,
                )
                val hashCode = composer.l().hashCode()
                val currentLocalProvider = composer.n()
                val then = ComposedModifierKt.c(
                    composer,
                    androidx.compose.ui.h_2.a_2.a,
                )
                val factory = ComposeUiNode.b
                // This is the same column setup as in FullAlertMessageContent. A null j() runs
                // k_2.o() and throws; otherwise the n2_2 calls pass the mappings, provider, hash
                // code and modifier before any leg is drawn.
                if (composer.j() == null) {
                    androidx.compose.runtime.k_2.o()
                    throw NullPointerException()
                } else {
                    composer.C()
                    if (composer.f()) {
                        composer.D(
                            factory,
                        )
                    } else {
                        composer.o()
                    }
                    n2_2.d(
                        composer,
                        Composable,
                        ComposeUiNode.f,
                    )
                    n2_2.d(
                        composer,
                        currentLocalProvider,
                        ComposeUiNode.e,
                    )
                    n2_2.b(
                        composer,
                        hashCode,
                        ComposeUiNode.g,
                    )
                    n2_2.c(composer, ComposeUiNode.h)
                    n2_2.d(
                        composer,
                        then,
                        ComposeUiNode.d,
                    )
                    // With three sections lastIndex is 2, so dividers follow indexes 0 and 1 only,
                    // giving three rows and two dividers. An empty list gives lastIndex -1, no
                    // rows, and just the outer M() and G().
                    val lastIndex = itinerarySection.lastIndex
                    // Every M() here is matched by a G(). One pair wraps the whole loop, and each
                    // leg opens M() with a key that depends on whether a divider follows, then
                    // closes with G() after that check. Keep this pairing when changing the loop.
                    composer.M(118650096)
                    // One row per leg, with a divider between consecutive legs.
                    itinerarySection.forEachIndexed { index, leg ->
                        ItineraryNoGroupingLineLegItem(
                            leg as ItineraryNoGroupingLineLeg,
                            Sizes.fillWidth(
                                androidx.compose.ui.h_2.a_2.a,
                                1.0f,
                            ),
                            composer,
                            48,
                        )
                        if (index < lastIndex) {
                            composer.M(-1875583727)
                            // Dividers use the fill-width modifier passed through Paddings.padding
                            // with 16f, while the leg rows use the fill-width modifier without
                            // extra padding.
                            ItineraryNoGroupingDivider(
                                Paddings.padding(
                                    Sizes.fillWidth(
                                        androidx.compose.ui.h_2.a_2.a,
                                        1.0f,
                                    ),
                                    16f,
                                    0.0f,
                                    2,
                                ),
                                composer,
                                6,
                            )
                        } else {
                            composer.M(-1878946917)
                        }
                        composer.G()
                    }
                    composer.G()
                    composer.r()
                }
                return Unit
            }

            2 -> {
                val str = contentSource as String
                val Composable = param1 as ListItemTextScope
                var composer = param2 as androidx.compose.runtime.m_2
                val i = param3 as Int
                var bits = i
                if ((bits and 6) == 0) {
                    bits = bits or
                            if (if ((bits and 8) == 0) composer.L(Composable) else composer.z(Composable)) 4 else 2
                }
                if (composer.p(bits and 1, (bits and 19 != 18))) {
                    // Unlike the other cached values in this package, IndexedSemanticsBlock(29) is
                    // built only when x() returns the m_2.a_2.a marker, because it takes no input
                    // that could change.
                    var value = composer.x()
                    if (value == androidx.compose.runtime.m_2.a_2.a) {
                        value = IndexedSemanticsBlock(29)
                        composer.q(value)
                    }
                    val modifier = t_2.a(
                        androidx.compose.ui.h_2.a_2.a,
                        (value as Function1<Any?, Unit>),
                    )
                    // The flags move the bits under mask 14 up 15 places, so bits 4 gives 131072.
                    // str is the text, and 0L, 0, null and a last argument of 28 follow.
                    Composable.ItemText(
                        str,
                        modifier,
                        0L,
                        0,
                        null,
                        composer,
                        bits shl 15 and 458752,
                        28,
                    )
                } else {
                    composer.E()
                }
                return Unit
            }

            else -> {
                val text = contentSource as Text
                param1 as ClickableSlot
                var composer = param2 as androidx.compose.runtime.m_2
                val i = param3 as Int
                // This branch skips the mask-6 step. The check is false only when i has 16 set and
                // 1 clear: i 16 gives false, and i 17 gives true.
                if (composer.p(
                        i and 1,
                        (i and 17 != 16),
                    )
                ) {
                    // The Text is turned into a value through TextResolver.resolve with the
                    // composer first. Every other argument is a fixed default, and the last flag
                    // is 262142.
                    g9_2.b(
                        TextResolver.resolve(
                            text,
                            composer,
                        ),
                        null,
                        0L,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262142,
                    )
                } else {
                    composer.E()
                }
                return Unit
            }
        }
    }
}
