package com.cytadex.app.mot.wallet.widget

/**
 * What the wallet widget shows: nothing (Hidden), a way into the installed app (Show), or the
 * wallet's own states.
 */
sealed interface ZuzuWalletUiState
