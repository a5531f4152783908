/*
 * Defines one constraint block for androidx.constraintlayout.compose. After casting its argument
 * to f_2, it passes u_2("preferWrap") to scope.e and links to parentRef and to anchorRef with a
 * 12f gap. It then links two sides to scope.c.
 */
package com.cytadex.feature.tripplan.nogroup

class ConstrainTopLambda(
    val parentRef: androidx.constraintlayout.compose.g_2,
    val anchorRef: androidx.constraintlayout.compose.j_2.b_2,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as androidx.constraintlayout.compose.f_2
        scope.c(0.0f)
        scope.e(androidx.constraintlayout.compose.u_2("preferWrap"))
        androidx.constraintlayout.compose.w_2.a(scope.e, parentRef.g, 0.0f, 0.0f, 6)
        androidx.constraintlayout.compose.w_2.a(scope.g, anchorRef, 12f, 0.0f, 4)
        val top = scope.d
        val parent = scope.c
        val parentTop = parent.d
        // The same 16f margin is given to both links against scope.c, so changing it moves both.
        val margin = 16f
        androidx.constraintlayout.compose.d0_2.a(top, parentTop, margin, 4)
        androidx.constraintlayout.compose.d0_2.a(scope.f, parent.f, margin, 4)
        return Unit
    }
}
