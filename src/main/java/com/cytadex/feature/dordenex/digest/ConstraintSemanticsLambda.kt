/*
 * Semantics block that passes its receiver together with the stored measurer to c0_2.a and adds
 * nothing else.
 */
package com.cytadex.feature.dordenex.digest

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.c0_2
import androidx.constraintlayout.compose.z_2

class ConstraintSemanticsLambda(private val measurer: z_2) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        c0_2.a(semantics, measurer)
    }
}
