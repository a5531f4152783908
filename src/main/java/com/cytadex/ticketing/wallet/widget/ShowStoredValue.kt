/*
 * Holds an amount as text, and toString prints it under the shorter label Show.
 */
package com.cytadex.ticketing.wallet.widget

data class ShowStoredValue(val storedValueAmount: String) {
    override fun toString(): String = "Show(storedValueAmount=$storedValueAmount)"
}
