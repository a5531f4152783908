/*
 * UI state that holds the launch intent for opening the target app.
 */
package com.cytadex.app.mot.wallet.widget

import android.content.Intent

data class Show(val intent: Intent) : ZuzuWalletUiState
