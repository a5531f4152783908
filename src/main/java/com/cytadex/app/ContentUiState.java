package com.cytadex.app;

/**
 * Bound of the application's third type parameter (GeneratedComponentApplication).
 */
public interface ContentUiState {
}
