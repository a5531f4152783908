package com.cytadex.feature.environment

/**
 * Represents the "Save" action on the environment selection screen,
 * carrying the selected options and the custom file name.
 */
internal data class SaveUiEvent(
    val environmentOption: EnvironmentOption,
    val userTypeOption: UserTypeOption,
    val customFileName: String
) : EnvironmentUiEvent
