/*
 * Wraps one call, c0_2.a with the receiver and the held measurer, in the function shape that a
 * semantics block takes.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.c0_2
import androidx.constraintlayout.compose.z_2

class ConstraintSemanticsSetter(private val measurer: z_2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        c0_2.a(semantics, measurer)
    }
}
