/*
 * Holds the train assistance toggle state together with its configured URL.
 */
package com.cytadex.domain.accessibility

data class TrainAssistance(
    val isOn: Boolean,
    val url: String,
)
