/*
 * Lays out the content of the card that ImageCardButton draws, from the three constructor values.
 * invoke gets its composer in the second argument and its changed flags in the third. It sets up
 * three nested nodes, named row, column and box by their locals, and each goes through the same
 * C(), D-or-o and five n2_2 steps. The image goes first, then the schedule text and, when both
 * names are present, a from-to line, and last a q1_2.m(8f) call and an end chevron. One r() call
 * follows each of these three groups.
 */
package app.tod

import androidx.compose.material3.g9_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.y1_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.layout.j0_2
import androidx.compose.ui.node.ComposeUiNode

import com.cytadex.feature.tripplan.R
import com.cytadex.feature.tripplan.ui.content.misc.MiscComposables

import images.ImageData

import j1.c1_2
import j1.d2_2
import j1.p0_2
import j1.q1_2
import j1.t1_2

import qd0.n_2

import theme.ColorPalette
import app.theme.CytadexColors
import app.theme.CytadexTypography
import theme.Typography

import uicommon.Images

/**
 * invoke ignores its first argument and casts the second to m_2 and the third to Int, so callers
 * must pass them in that order.
 */
class LanleLinContent(
    @JvmField val fromName: String?,
    @JvmField val toName: String?,
    @JvmField val image: ImageData
) : n_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        val composer = o1 as m_2
        val changed = o2 as Int
        // 0x11 is 17, so the test gives false only when changed holds 16 without bit 1. For
        // example, changed 16 gives false, while changed 0 or 17 gives true.
        if (composer.p(changed and 1, (changed and 0x11) != 16)) {
            val baseModifier = androidx.compose.ui.h_2.a_2.a
            val fillWidth = q1_2.c(baseModifier, 1.0f)
            val padding = 12f
            // padding goes to three of c1_2.i's four values, and 4f sits in the second place.
            val rowModifier = c1_2.i(fillWidth, padding, 4f, padding, padding)
            val rowPolicy = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.a_2.a,
                androidx.compose.ui.d_2.a_2.j, composer, 0)
            val rowKeyHash = composer.l().hashCode()
            val rowLocals: y1_2 = composer.n()
            val rowMaterialized = ComposedModifierKt.c(composer, rowModifier)
            // factory and the four ComposeUiNode setters fetched here are reused for the column
            // and the box. Only the policy, locals, key hash and materialized modifier are
            // recomputed for each node.
            val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
            if (composer.j() == null) {
                androidx.compose.runtime.k_2.o()
            }
            composer.C()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.o()
            }
            val setMeasurePolicy: Function2<ComposeUiNode, j0_2, Unit> = ComposeUiNode.Companion.f
            n2_2.d(composer, rowPolicy, setMeasurePolicy)
            val setLocals: Function2<ComposeUiNode, b0_2, Unit> = ComposeUiNode.Companion.e
            n2_2.d(composer, rowLocals, setLocals)
            val setKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.g
            n2_2.b(composer, rowKeyHash, setKeyHash)
            val initNode: Function1<ComposeUiNode, Unit> = ComposeUiNode.Companion.h
            n2_2.c(composer, initNode)
            val setModifier: Function2<ComposeUiNode, androidx.compose.ui.h_2, Unit> = ComposeUiNode.Companion.d
            n2_2.d(composer, rowMaterialized, setModifier)
            if (!(1.0f > 0.0)) {
                k1.a_2.a("invalid weight; must be greater than zero")
            }
            // The column's modifier comes only from p0_2(1.0f, true), and nothing else is chained
            // into it.
            val weightModifier = p0_2(1.0f, true)
            val columnPolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c,
                androidx.compose.ui.d_2.a_2.m, composer, 0)
            val columnKeyHash = composer.l().hashCode()
            val columnLocals: y1_2 = composer.n()
            val columnMaterialized = ComposedModifierKt.c(composer, weightModifier)
            if (composer.j() == null) {
                androidx.compose.runtime.k_2.o()
            }
            composer.C()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.o()
            }
            n2_2.d(composer, columnPolicy, setMeasurePolicy)
            n2_2.d(composer, columnLocals, setLocals)
            n2_2.b(composer, columnKeyHash, setKeyHash)
            n2_2.c(composer, initNode)
            n2_2.d(composer, columnMaterialized, setModifier)
            val boxModifier = c1_2.h(baseModifier, 0.0f, 10f, 1)
            val boxPolicy: j0_2 = j1.d_2.d(androidx.compose.ui.d_2.a_2.a, false)
            val boxKeyHash = composer.l().hashCode()
            val boxLocals: y1_2 = composer.n()
            val boxMaterialized = ComposedModifierKt.c(composer, boxModifier)
            if (composer.j() == null) {
                androidx.compose.runtime.k_2.o()
            }
            composer.C()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.o()
            }
            n2_2.d(composer, boxPolicy, setMeasurePolicy)
            n2_2.d(composer, boxLocals, setLocals)
            n2_2.b(composer, boxKeyHash, setKeyHash)
            n2_2.c(composer, initNode)
            n2_2.d(composer, boxMaterialized, setModifier)
            // Images.render is the only call between the box setup and the first r(). The schedule
            // and from-to text come after that r().
            Images.render(this.image, null, null, composer, 0, 14)
            composer.r()
            val schedule = s2.d_2.b(composer, R.string.suggested_routes_schedule)
            val style: t2.b0_2 = (composer.N(CytadexTypography.LocalTypography) as Typography).subtitleStyle
            g9_2.b(schedule, null, CytadexColors.secondaryTextColor(composer.N(CytadexColors.LocalColors) as ColorPalette, composer),
                0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
            val from = fromName
            val to = toName
            // The from-to line needs both names: with fromName set and toName null, only the
            // schedule line is drawn. Both branches call M with distinct keys and share the single
            // G() that follows, so any new branch needs its own M before that G().
            if (from != null && to != null) {
                composer.M(-537521032)
                MiscComposables.secondaryText(s2.d_2.a(R.string.suggested_routes_from_to, arrayOf<Any?>(from, to), composer),
                    null, 0L, composer, 0, 6)
            } else {
                composer.M(-539744507)
            }
            composer.G()
            composer.r()
            // After the second r(), q1_2.m(8f) and the chevron aligned through d2_2 are the last
            // calls before the final r().
            t1_2.a(composer, q1_2.m(baseModifier, 8f))
            MiscComposables.endChevron(d2_2(androidx.compose.ui.d_2.a_2.l), composer, 0)
            composer.r()
        } else {
            composer.E()
        }
        return Unit
    }
}
