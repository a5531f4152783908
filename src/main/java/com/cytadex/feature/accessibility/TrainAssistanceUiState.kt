/*
 * Train assistance setting state: whether it is on, plus a url.
 */
package com.cytadex.feature.accessibility

data class TrainAssistanceUiState(
    val isOn: Boolean,
    val url: String,
)
