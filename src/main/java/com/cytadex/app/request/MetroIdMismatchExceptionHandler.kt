package com.cytadex.app.request

import com.cytadex.core.model.network.MetroIdMismatchException

/**
 * Handler for metro id mismatches; both methods currently throw NotImplementedError when called.
 */
class MetroIdMismatchExceptionHandler {
    suspend fun invoke(exception: MetroIdMismatchException) {
        TODO()
    }

    private suspend fun copyFavoriteLocations(sourceMetro: String, targetMetro: String) {
        TODO()
    }
}
