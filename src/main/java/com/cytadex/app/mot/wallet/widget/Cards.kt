/*
 * UI state that carries the wallet cards and whether history is enabled.
 */
package com.cytadex.app.mot.wallet.widget

import walletcards.WalletCard

data class Cards(val cards: List<WalletCard>, val historyEnabled: Boolean) : ZuzuWalletUiState
