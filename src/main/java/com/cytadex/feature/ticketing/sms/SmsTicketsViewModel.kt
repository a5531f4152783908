/*
 * Holds the SMS ticket dialog's state. Its do-not-show-again flag is kept in the ticketing
 * preferences DataStore, written by setDoNotShowDialogAgain and read into dialogState.
 */
package com.cytadex.feature.ticketing.sms

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.core.AppConfig as AppProperties
import ticketing.TicketingPreferencesRepository

class SmsTicketsViewModel(
    scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER")
    appProperties: AppProperties,
    private val ticketingPreferencesRepository: TicketingPreferencesRepository
) : ViewModel() {

    private val doNotShowDialogAgainKey =
        booleanPreferencesKey("com.cytadex.feature.ticketing.sms.do_not_show_dialog_again")
    private val webviewUri = Uri.parse("jtafla://webview")

    fun setDoNotShowDialogAgain(doNotShowDialogAgain: Boolean) {
        // The write runs on viewModelScope, so it is cancelled if the model is cleared;
        // dialogState picks up the new value through the DataStore data flow.
        viewModelScope.launch {
            ticketingPreferencesRepository.dataStore().edit { preferences ->
                preferences[doNotShowDialogAgainKey] = doNotShowDialogAgain
            }
        }
    }

    /** Buying sends the ticket SMS, keeping the dialog's do-not-show-again choice. */
    fun onBuyClicked(context: Context, doNotShowAgain: Boolean) = SmsTicketsSendAction(this, context).invoke(doNotShowAgain)

    val dialogState: StateFlow<SmsTicketsUiState> = ticketingPreferencesRepository.dataStore().data.map {
        // A missing key reads as false, so the flag stays false until it is set.
        val doNotShowDialogAgain = it[doNotShowDialogAgainKey] == true
        SmsTicketsUiState(webviewUri, doNotShowDialogAgain)
    }.stateIn(scope, SharingStarted.WhileSubscribed(5000), SmsTicketsUiState(webviewUri, true))
}
