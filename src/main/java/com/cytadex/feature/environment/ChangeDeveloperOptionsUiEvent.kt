/*
 * Marker event sent by the environment screen to open the system developer settings.
 */
package com.cytadex.feature.environment

internal data object ChangeDeveloperOptionsUiEvent: EnvironmentUiEvent
