/*
 * Function object that forwards each receiver it is invoked with, together with the stored
 * measurer, to c0_2.a.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.ui.semantics.b0_2
import androidx.constraintlayout.compose.c0_2
import androidx.constraintlayout.compose.z_2

internal class MeasurerSemanticsApplier(
    private val measurer: z_2,
) : (b0_2) -> Unit {
    override fun invoke(receiver: b0_2) {
        c0_2.a(receiver, measurer)
    }
}
