/*
 * Wraps a fixed contact list, passenger count and fare as a function that passes them to a
 * listener's onPrimaryClick and always returns true.
 */
package com.cytadex.app.mot.purchase

import com.cytadex.util.CurrencyAmount

class FareSummaryNotifier(private val contacts: ArrayList<String>, private val passengerCount: Int, private val fare: CurrencyAmount?) : (MotContactsFareSummeryFragment.PrimaryClickListener) -> Boolean {
    override fun invoke(notifyCallback: MotContactsFareSummeryFragment.PrimaryClickListener): Boolean {
        notifyCallback.onPrimaryClick(contacts, passengerCount, fare)
        return true
    }
}
