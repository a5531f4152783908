package com.cytadex.feature.settings.about

/**
 * Holds everything the about screen renders.
 */
data class AboutAndContactUiState(
    /**
     * If the acknowledgement should be shown.
     */
    val hasAcknowledgements: Boolean,
    /**
     * The version of the app.
     */
    val versionName: String
)
