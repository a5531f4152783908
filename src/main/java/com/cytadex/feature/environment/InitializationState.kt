package com.cytadex.feature.environment

/**
 * Represents the state of initialization.
 */
internal sealed interface InitializationState {
    /** Initialization is required. */
    data object InitializationRequired : InitializationState

    /** Initialization completed successfully. */
    data object InitializationSuccess : InitializationState

    /** Initialization failed with an error. */
    data object InitializationError : InitializationState
}
