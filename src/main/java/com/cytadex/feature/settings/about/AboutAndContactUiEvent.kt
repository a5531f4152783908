package com.cytadex.feature.settings.about

/**
 * Click events the about screen sends to its view model.
 */
sealed interface AboutAndContactUiEvent {
    /**
     * The user clicked to the acknowledgement item.
     */
    data object AcknowledgementsClicked : AboutAndContactUiEvent

    /**
     * The user clicked to the privacy policy item.
     */
    data object PrivacyPolicyClicked : AboutAndContactUiEvent

    /**
     * The user clicked to the terms of use item.
     */
    data object TermsOfUseClicked : AboutAndContactUiEvent

}
