package com.cytadex.app.mot.wallet.widget

/**
 * The widget is not shown.
 */
data object Hidden : ZuzuWalletUiState
