package app.ui.card

import j1.g1_2

object PaddingDefaults {
    val defaultButtonPadding: ButtonDimensions = ButtonDimensions(48f, g1_2(16f, 24f, 16f, 12f), 2f, 12f, 12f)
}
