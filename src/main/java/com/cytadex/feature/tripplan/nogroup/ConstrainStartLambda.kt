/*
 * Defines one constraint block for androidx.constraintlayout.compose. invoke casts its argument to
 * f_2, links the scope to startRef, to endRef.e with a 12f gap, and to its own scope.c, then
 * returns Unit.
 */
package com.cytadex.feature.tripplan.nogroup

class ConstrainStartLambda(
    val startRef: androidx.constraintlayout.compose.g_2,
    val endRef: androidx.constraintlayout.compose.g_2,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as androidx.constraintlayout.compose.f_2
        scope.c(0.0f)
        androidx.constraintlayout.compose.w_2.a(scope.e, startRef.g, 0.0f, 0.0f, 6)
        androidx.constraintlayout.compose.w_2.a(scope.g, endRef.e, 0.0f, 12f, 2)
        androidx.constraintlayout.compose.d0_2.a(scope.d, startRef.d, 0.0f, 6)
        // Unlike the other three links, this one targets scope.c read from the scope itself, not a
        // captured reference.
        androidx.constraintlayout.compose.d0_2.a(scope.f, scope.c.f, 0.0f, 6)
        return Unit
    }
}
