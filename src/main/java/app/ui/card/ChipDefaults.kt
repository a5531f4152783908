package app.ui.card

import j1.g1_2

object ChipDefaults {
    val defaultChipDimensions: ButtonDimensions = ButtonDimensions(64f, g1_2(16f, 16f, 16f, 16f), 2f, 12f, 12f)

    val contentColor: Long = androidx.compose.ui.graphics.b0_2.f
}
