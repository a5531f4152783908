/*
 * Defines one constraint block for androidx.constraintlayout.compose. invoke casts its argument to
 * f_2 and passes f0_2.b to scope.d when state.destinationStopPlatform is present, or f0_2.c when
 * it is null. It then makes four link calls: two against parentRef and two against scope.c, with a
 * 12f gap on one of them.
 */
package com.cytadex.feature.tripplan.nogroup

class ConstrainEndLambda(
    val state: ItineraryNoGroupingLineLeg,
    val parentRef: androidx.constraintlayout.compose.g_2,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as androidx.constraintlayout.compose.f_2
        scope.d(
            if (state.destinationStopPlatform != null) {
                androidx.constraintlayout.compose.f0_2.b
            } else {
                androidx.constraintlayout.compose.f0_2.c
            }
        )
        val parent = scope.c
        scope.c(0.0f)
        androidx.constraintlayout.compose.w_2.a(scope.e, parentRef.g, 0.0f, 0.0f, 6)
        androidx.constraintlayout.compose.w_2.a(scope.g, parent.g, 12f, 0.0f, 4)
        androidx.constraintlayout.compose.d0_2.a(scope.d, parentRef.d, 0.0f, 6)
        androidx.constraintlayout.compose.d0_2.a(scope.f, parent.f, 0.0f, 6)
        return Unit
    }
}
