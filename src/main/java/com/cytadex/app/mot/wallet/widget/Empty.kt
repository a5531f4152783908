/*
 * UI state for the empty case, with an optional image to display.
 */
package com.cytadex.app.mot.wallet.widget

import com.cytadex.image.model.Image

data class Empty(val image: Image?) : ZuzuWalletUiState
