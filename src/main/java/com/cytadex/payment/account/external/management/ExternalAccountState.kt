/*
 * Models an external account screen as a closed set of states: initial, disconnected, connected
 * with its data, or error with an optional cause.
 */
package com.cytadex.payment.account.external.management

import account.external.ExternalAccountData

sealed interface ExternalAccountState {

    data object Init : ExternalAccountState
    data object Disconnected : ExternalAccountState
    data class Connected(val externalAccountData: ExternalAccountData) : ExternalAccountState
    data class Error(val exception: Throwable?) : ExternalAccountState
}
