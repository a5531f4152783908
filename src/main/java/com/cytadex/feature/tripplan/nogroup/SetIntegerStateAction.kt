package com.cytadex.feature.tripplan.nogroup

import androidx.compose.runtime.m1_2

/**
 * Sets [state] to [value], or clears it when [showValue] is set.
 */
class SetIntegerStateAction(
    private val showValue: Boolean,
    private val value: Int,
    private val state: m1_2<Int?>
) : () -> Unit {
    override fun invoke() {
        // When showValue is true the state is cleared to null and value is ignored.
        val newVal = if (showValue) null else value
        state.value = newVal
    }
}
