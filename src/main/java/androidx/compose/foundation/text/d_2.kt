/*
 * Supplies seven pieces of composable content behind one three-argument function, and the
 * constructor value a picks which one runs. The pieces are a modifier that draws with the current
 * text selection colors, a section header title, two text labels, a full-width image, a tinted
 * walk icon and a lock-clock icon. Each call casts p1 to the scope type its branch expects, p2 to
 * m_2 and p3 to an Int of flags, so the caller must pair each a with matching arguments or the
 * cast throws. Every branch except 0 draws only when p2.p(...) returns true, and calls
 * stacktrace.E() instead otherwise.
 */
package androidx.compose.foundation.text

import alerts.AlertMessageScope
import alerts.FullAlertMessageScope
import androidx.compose.foundation.text.selection.a1_2
import androidx.compose.foundation.text.selection.b1_2
import androidx.compose.material3.g9_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.graphics.vector.PathBuilder
import designsystem.ListItemScope
import designsystem.MenuListItemScope
import designsystem.SectionHeaderScope
import functional.TriFunction
import icons.LockClockIcon
import res.PainterLookup
import res.StringLookup
import sizing.SizeModifiers
import style.TextAlignment
import theme.Palette
import theme.ThemeColors

/**
 * a is fixed at construction and chooses the branch for every call; any value outside 0 to 5 falls
 * through to the lock-clock icon branch.
 */
class d_2(@JvmField val a: Int) : TriFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (a) {
        0 -> {
            p1 as androidx.compose.ui.h_2
            p2 as m_2
            p3 as Int
            // stacktrace.M(...) here and stacktrace.G() just before returning bracket the whole
            // branch, so any new exit path must still reach the G() call.
            stacktrace.M(-2126899193)
            // Reads the value held under b1_2.a, casts it to a1_2 and takes its a field as the
            // colors that the drawing lambda captures.
            val textSelectionColors = (stacktrace.N(b1_2.a) as a1_2).a
            val changed = p2.e(textSelectionColors)
            var remembered = p2.x()
            // The e_2 lambda is rebuilt and stored through p2.q only when p2.e reports the colors
            // changed or p2.x() returns the sentinel m_2.a_2.a. Otherwise the stored lambda is
            // reused, so calls with unchanged colors keep passing the same function object.
            if (changed || remembered === m_2.a_2.a) {
                remembered = e_2(textSelectionColors, 0)
                p2.q(remembered)
            }
            // Combines p1 with a modifier built by j_2.b from the remembered lambda, and this
            // combined value is what branch 0 returns.
            val result = p1.l(
                androidx.compose.ui.draw.j_2.b(
                    androidx.compose.ui.h_2.a_2.a,
                    remembered as Function1<Any?, Unit>
                )
            )
            stacktrace.G()
            result
        }

        1 -> {
            p1 as SectionHeaderScope
            p2 as m_2
            var flags = p3 as Int
            // When neither bit under mask 6 is set, one is filled in: 4 if the scope check passes,
            // else 2. The check is stacktrace.L(p1) when bit 8 is clear and p2.z(p1) when it is
            // set; for example flags 0 with stacktrace.L(p1) true becomes 4.
            if (flags and 6 == 0) {
                flags = flags or if (flags and 8 == 0) {
                    if (stacktrace.L(p1)) 4 else 2
                } else {
                    if (p2.z(p1)) 4 else 2
                }
            }
            // p2.p gets bit 0 of the flags and whether the bits under mask 19 differ from 18; only
            // a true result emits the title.
            if (p2.p(
                    flags and 1,
                    flags and 19 != 18
                )
            ) {
                val text = StringLookup.stringOf(
                    p2,
                    com.cytadex.feature.accessibility.R.string.settings_accessibility_services_header
                )
                val headerScope = SectionHeaderScope.instance
                // The flags are shifted left by 15 and masked with 458752 before being passed on;
                // for example flags 4 becomes 131072, which the mask leaves unchanged.
                p1.title(
                    text,
                    null,
                    0L,
                    0,
                    null,
                    p2,
                    flags shl 15 and 458752,
                    30
                )
            } else {
                stacktrace.E()
            }
            Unit
        }

        2 -> {
            p1 as MenuListItemScope
            p2 as m_2
            p3 as Int
            // Same gate as the header branch but with mask 17 and target 16, because p3 is used as
            // passed without adding scope bits first.
            if (p2.p(
                    p3 and 1,
                    p3 and 17 != 16
                )
            ) {
                // Emits the privacy string through g9_2.b, with the other arguments at zero, null
                // or false and the last three Ints passed as constants.
                g9_2.b(
                    StringLookup.stringOf(p2, shared.R.string.privacy_text),
                    null,
                    0,
                    0,
                    0,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    p2,
                    0,
                    0,
                    262142
                )
            } else {
                stacktrace.E()
            }
            Unit
        }

        3 -> {
            p1 as AlertMessageScope
            p2 as m_2
            p3 as Int
            if (p2.p(
                    p3 and 1,
                    p3 and 17 != 16
                )
            ) {
                // Differs from the privacy label only in its string, in TextAlignment(3) as the
                // sixth argument and in the final constant, 261118 instead of 262142.
                g9_2.b(
                    StringLookup.stringOf(p2, shared.R.string.general_error_title),
                    null,
                    0,
                    0,
                    0,
                    TextAlignment(3),
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    p2,
                    0,
                    0,
                    261118
                )
            } else {
                stacktrace.E()
            }
            Unit
        }

        4 -> {
            p1 as FullAlertMessageScope
            p2 as m_2
            p3 as Int
            if (p2.p(
                    p3 and 1,
                    p3 and 17 != 16
                )
            ) {
                // The image fills its space via SizeModifiers.fill with 1f on the base modifier
                // h_2.a_2.a. The image is drawn by s0_2.a with null as its second argument and
                // f_2.a_2.c as the scaling value.
                val modifier = SizeModifiers.fill(androidx.compose.ui.h_2.a_2.a, 1f)
                androidx.compose.foundation.s0_2.a(
                    PainterLookup.painterOf(images.R.drawable.img_sms_tickets, 0, p2),
                    null,
                    modifier,
                    null,
                    androidx.compose.ui.layout.f_2.a_2.c,
                    0f,
                    null,
                    p2,
                    25016,
                    104
                )
            } else {
                stacktrace.E()
            }
            Unit
        }

        5 -> {
            p1 as MenuListItemScope
            p2 as m_2
            p3 as Int
            if (p2.p(
                    p3 and 1,
                    p3 and 17 != 16
                )
            ) {
                // The tint comes from the Palette read under ThemeColors.local at call time, so
                // the icon follows whatever palette that lookup returns.
                z3_2.a(
                    PainterLookup.painterOf(com.cytadex.feature.tripplan.R.drawable.ic_walk_24, 0, p2),
                    null,
                    null,
                    ThemeColors.iconTint(stacktrace.N(ThemeColors.local) as Palette, p2),
                    p2,
                    56,
                    4
                )
            } else {
                stacktrace.E()
            }
            Unit
        }

        else -> {
            p1 as ListItemScope
            p2 as m_2
            p3 as Int
            if (p2.p(
                    p3 and 1,
                    p3 and 17 != 16
                )
            ) {
                z3_2.b(
                    // The icon is built once and cached for later calls
                    LockClockIcon.cached ?: androidx.compose.ui.graphics.vector.c_2.a_2(
                        "Filled.LockClock",
                        24f,
                        24f,
                        24f,
                        24f,
                        0,
                        0,
                        false,
                        96
                    ).run {
                        val emptyPath = androidx.compose.ui.graphics.vector.l_2.a
                        // Every path segment is filled with one solid color built from b0_2.b.
                        val solidColor = SolidColor(b0_2.b)
                        // Most segments go through pathBuilder calls, but three curves are built
                        // as e_2.c_2 objects and appended straight to the builder's list
                        // pathBuilder.a. Because both write into the same list, the order of these
                        // calls fixes the segment order and must not be rearranged.
                        val pathBuilder = PathBuilder()
                        pathBuilder.f(14.5f, 14.2f)
                        pathBuilder.e(2.9f, 1.7f)
                        pathBuilder.e(-0.8f, 1.3f)
                        pathBuilder.d(13f, 15f)
                        pathBuilder.h(-5f)
                        pathBuilder.c(1.5f)
                        pathBuilder.h(4.2f)
                        pathBuilder.a()
                        pathBuilder.f(22f, 14f)
                        pathBuilder.b(0f, 4.41f, -3.59f, 8f, -8f, 8f)
                        pathBuilder.b(-2.02f, 0f, -3.86f, -0.76f, -5.27f, -2f)
                        pathBuilder.d(4f, 20f)
                        pathBuilder.b(-1.15f, 0f, -2f, -0.85f, -2f, -2f)
                        pathBuilder.d(2f, 9f)
                        pathBuilder.b(0f, -1.12f, 0.89f, -1.96f, 2f, -2f)
                        pathBuilder.h(-0.5f)
                        val curve = androidx.compose.ui.graphics.vector.e_2.c_2(4f, 4.01f, 6.01f, 2f, 8.5f, 2f)
                        val arrayList = pathBuilder.a
                        arrayList.add(curve)
                        pathBuilder.b(2.34f, 0f, 4.24f, 1.79f, 4.46f, 4.08f)
                        pathBuilder.b(0.34f, -0.05f, 0.69f, -0.08f, 1.04f, -0.08f)
                        pathBuilder.b(4.41f, 0f, 8f, 3.59f, 8f, 8f)
                        pathBuilder.a()
                        pathBuilder.f(6f, 7f)
                        pathBuilder.c(5f)
                        pathBuilder.h(-0.74f)
                        arrayList.add(
                            androidx.compose.ui.graphics.vector.e_2.c_2(
                                10.88f,
                                4.99f,
                                9.8f,
                                4.0f,
                                8.5f,
                                4.0f
                            )
                        )
                        arrayList.add(
                            androidx.compose.ui.graphics.vector.e_2.c_2(
                                7.12f,
                                4.0f,
                                6.0f,
                                5.12f,
                                6.0f,
                                6.5f
                            )
                        )
                        pathBuilder.d(6f, 7f)
                        pathBuilder.a()
                        pathBuilder.f(20f, 14f)
                        pathBuilder.b(0f, -3.31f, -2.69f, -6f, -6f, -6f)
                        pathBuilder.g(-6f, 2.69f, -6f, 6f)
                        pathBuilder.g(2.69f, 6f, 6f, 6f)
                        pathBuilder.g(6f, -2.69f, 6f, -6f)
                        pathBuilder.a()
                        // Adds the finished segment list pathBuilder.a and the solid color to this
                        // builder, which b() then turns into the icon.
                        androidx.compose.ui.graphics.vector.c_2.a_2.a(
                            this,
                            pathBuilder.a,
                            solidColor
                        )
                        b().also { LockClockIcon.cached = it }
                    },
                    null,
                    null,
                    0,
                    p2,
                    48,
                    12
                )
            } else {
                stacktrace.E()
            }
            Unit
        }
    }
}
