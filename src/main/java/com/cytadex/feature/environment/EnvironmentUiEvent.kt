package com.cytadex.feature.environment

/**
 * Represents user actions emitted by the environment settings screen.
 */
sealed interface EnvironmentUiEvent
