/*
 * Implements many two-argument function objects in one class: the Int a picks a branch, and invoke
 * casts both arguments to the types that branch expects. Branches 4 to 12 share one shape: they
 * take a composer and a changed-flags Int, bail out through E() when p says so, and otherwise call
 * a UI function. The other branches set pattern or span lists on a map node, build lists of
 * text-style entries, pick a d2_2 job from a coroutine context element, or test a header name. A
 * mismatched argument type makes a cast throw.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.material3.g9_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.o3_2
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.StyleSpan
import com.cytadex.feature.tripplan.TripPlanStrings
import com.cytadex.feature.tripplan.nogroup.NoGroupScreenKt
import com.cytadex.feature.tripplan.ui.options.OptionsScreenKt

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.d2_2

/**
 * Any a outside 0 to 18 reaches the else branch, which returns field a of a d3.e_2 second
 * argument.
 */
class g1_2(@JvmField val a: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // The value of a selects which lambda body runs.
        return when (a) {
            0 -> {
                // The first argument is ignored and h1_2.c() is called, which also removes entries
                // from its delegate before returning. An empty map becomes null: c() returning {}
                // yields null.
                val map = (second as h1_2).c()
                if (!map.isEmpty()) map else null
            }
            1 -> {
                (first as androidx.compose.ui.layout.n_2).F(second as Int)
            }
            2 -> {
                val node = first as com.google.maps.android.compose.n1_2
                // The list cast is nullable, so a null pattern reaches setPattern as is. Branch 3
                // casts spans to a non-null list, so a null there fails the cast. Both branches
                // return Unit.
                node.a.setPattern(second as List<PatternItem>?)
                Unit
            }
            3 -> {
                val node = first as com.google.maps.android.compose.n1_2
                node.a.setSpans(second as List<StyleSpan>)
                Unit
            }
            4 -> {
                val composer = first as androidx.compose.runtime.m_2
                val changed = second as Int
                // Bit 0 of changed goes to p. The test (changed and 3) != 2 is false only when the
                // two low bits are binary 10: changed = 2 gives p(0, false), and changed = 3 gives
                // p(1, true). When p returns false the branch returns E()'s result and calls
                // nothing else. Branches 5 to 12 repeat this test.
                if (!composer.p(changed and 1, (changed and 3) != 2)) return composer.E()
                // Resolves string fab_pay through s2.d_2.b and passes it as the first argument of
                // g9_2.b. Every other argument is null, zero or false.
                g9_2.b(s2.d_2.b(composer, hz.c_2.fab_pay), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE)
                Unit
            }
            5 -> {
                val composer = first as androidx.compose.runtime.m_2
                val changed = second as Int
                if (!composer.p(changed and 1, (changed and 3) != 2)) return composer.E()
                p80.l_2.a(0, composer, null, s2.d_2.b(composer, kz.b_2.partners_and_thanks))
                Unit
            }
            6 -> {
                val composer = first as androidx.compose.runtime.m_2
                val changed = second as Int
                if (!composer.p(changed and 1, (changed and 3) != 2)) return composer.E()
                // Branches 6, 8 and 10 are identical. Field E of the theme local read from the
                // composer goes to uv.o_2.a twice, once as is and once after b0_2.b with 0.3f. The
                // result is the first argument of p80.k_2.a.
                val theme: o3_2 = bw.b_2.a
                val dividerColor = androidx.compose.ui.graphics.b0_2.b(((composer.N(theme) as bw.e_2).E), 0.3f)
                p80.k_2.a(uv.o_2.a(((composer.N(theme) as bw.e_2).E), dividerColor, composer, 1), null, null, composer, 0, 6)
                Unit
            }
            7 -> {
                val composer = first as androidx.compose.runtime.m_2
                val changed = second as Int
                if (!composer.p(changed and 1, (changed and 3) != 2)) return composer.E()
                val theme: o3_2 = bw.b_2.a
                composer.N(theme) as bw.e_2
                // The background comes from field w of the r1_2.a local and the shape from
                // m1.h_2.a. Both are combined with the base modifier. The modifier, icon resource
                // ic_x_24 and theme field j then go to z3_2.a.
                val background = (composer.N(androidx.compose.material3.r1_2.a) as androidx.compose.material3.p1_2).w
                val shape = m1.h_2.a
                val modifier = androidx.compose.foundation.e_2.a(androidx.compose.ui.h_2.a_2.a, background, shape)
                z3_2.a(s2.b_2.a(kz.a_2.ic_x_24, 0, composer), null, modifier, ((composer.N(theme) as bw.e_2).j), composer, 0x38, 0)
                Unit
            }
            8 -> {
                val composer = first as androidx.compose.runtime.m_2
                val changed = second as Int
                if (!composer.p(changed and 1, (changed and 3) != 2)) return composer.E()
                val theme: o3_2 = bw.b_2.a
                val dividerColor = androidx.compose.ui.graphics.b0_2.b(((composer.N(theme) as bw.e_2).E), 0.3f)
                p80.k_2.a(uv.o_2.a(((composer.N(theme) as bw.e_2).E), dividerColor, composer, 1), null, null, composer, 0, 6)
                Unit
            }
            9 -> {
                val composer = first as androidx.compose.runtime.m_2
                val changed = second as Int
                if (!composer.p(changed and 1, (changed and 3) != 2)) return composer.E()
                OptionsScreenKt.OptionsContent(composer, 0)
                Unit
            }
            10 -> {
                val composer = first as androidx.compose.runtime.m_2
                val changed = second as Int
                if (!composer.p(changed and 1, (changed and 3) != 2)) return composer.E()
                val theme: o3_2 = bw.b_2.a
                val dividerColor = androidx.compose.ui.graphics.b0_2.b(((composer.N(theme) as bw.e_2).E), 0.3f)
                p80.k_2.a(uv.o_2.a(((composer.N(theme) as bw.e_2).E), dividerColor, composer, 1), null, null, composer, 0, 6)
                Unit
            }
            11 -> {
                val composer = first as androidx.compose.runtime.m_2
                val changed = second as Int
                if (!composer.p(changed and 1, (changed and 3) != 2)) return composer.E()
                NoGroupScreenKt.NoGroupContent(null, null, composer, 0)
                Unit
            }
            12 -> {
                val composer = first as androidx.compose.runtime.m_2
                val changed = second as Int
                if (!composer.p(changed and 1, (changed and 3) != 2)) return composer.E()
                p80.l_2.a(0, composer, null, s2.d_2.b(composer, TripPlanStrings.tripplan_prefernces_walk_options_title))
                Unit
            }
            13 -> {
                val name = first as String
                cc0.g0_2.a
                // Returns the negation of o_2.m applied to the name and "Content-Length", so the
                // result is false whenever m holds for that pair.
                !kotlin.text.o_2.m(name, "Content-Length")
            }
            14 -> {
                val job = first as d2_2?
                val element = second as CoroutineContext.Element?
                if (job != null) job else if (element is d2_2) element else null
            }
            15 -> {
                (second as x2.n_2).a
            }
            16 -> {
                val scope = first as d2.o_2
                val value = second as e3.p_2?
                if (value != null && !e3.p_2.a(value.a, e3.p_2.c)) {
                    kotlin.collections.s_2.f(
                        e3.p_2.c(value!!.a),
                        androidx.compose.ui.text.m_2.a(e3.q_2(e3.p_2.b(value.a)), androidx.compose.ui.text.m_2.y, scope)
                    )
                } else false
            }
            17 -> {
                val scope = first as d2.o_2
                val style = second as d3.f_2
                // Builds three entries, one for each of style fields a, b and c, each wrapped in
                // its own d3.f_2 helper and paired with m_2.D, E or F, all against the same scope.
                kotlin.collections.s_2.f(
                    androidx.compose.ui.text.m_2.a(d3.f_2.a_2(style.a), androidx.compose.ui.text.m_2.D, scope),
                    androidx.compose.ui.text.m_2.a(d3.f_2.c_2(style.b), androidx.compose.ui.text.m_2.E, scope),
                    androidx.compose.ui.text.m_2.a(d3.f_2.b_2(style.c), androidx.compose.ui.text.m_2.F, scope)
                )
            }
            18 -> {
                val scope = first as d2.o_2
                val style = second as androidx.compose.ui.text.j_2
                d3.l_2.c
                t2.n_2.c
                d3.f_2.d
                // Builds nine entries from style fields a to i in that order. Fields a, b, c, g
                // and h are wrapped in d3 or e3 types first, while d, e, f and i are passed as
                // they are.
                kotlin.collections.s_2.f(
                    androidx.compose.ui.text.m_2.a(d3.g_2(style.a), androidx.compose.ui.text.m_2.s, scope),
                    androidx.compose.ui.text.m_2.a(d3.i_2(style.b), androidx.compose.ui.text.m_2.t, scope),
                    androidx.compose.ui.text.m_2.a(e3.p_2(style.c), androidx.compose.ui.text.m_2.x, scope),
                    androidx.compose.ui.text.m_2.a(style.d, androidx.compose.ui.text.m_2.m, scope),
                    androidx.compose.ui.text.m_2.a(style.e, t2.v_2.a, scope),
                    androidx.compose.ui.text.m_2.a(style.f, androidx.compose.ui.text.m_2.C, scope),
                    androidx.compose.ui.text.m_2.a(d3.e_2(style.g), t2.v_2.c, scope),
                    androidx.compose.ui.text.m_2.a(d3.d_2(style.h), androidx.compose.ui.text.m_2.u, scope),
                    androidx.compose.ui.text.m_2.a(style.i, t2.v_2.d, scope)
                )
            }
            else -> {
                (second as d3.e_2).a
            }
        }
    }
}
