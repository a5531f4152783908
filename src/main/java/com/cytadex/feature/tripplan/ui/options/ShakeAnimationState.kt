package com.cytadex.feature.tripplan.ui.options

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.keyframes

class ShakeAnimationState {
    val shakeOffset = Animatable(0f)

    // Cycles through left, rest and right offsets at every tenth of the duration.
    val shakeSpec = keyframes<Float> {
        durationMillis = 400
        for (i in 1..8) {
            val offset = when (i % 3) {
                0 -> 8f
                1 -> -8f
                else -> 0f
            }
            offset at durationMillis / 10 * i with FastOutLinearInEasing
        }
    }
}
