package com.cytadex.ticketing.purchase.web

/** The page asked for a payment token: the payment sheet opens (on the UI thread). */
internal class PaymentTokenRunnable(private val bridge: PurchaseWebInterface) : Runnable {
    override fun run() = bridge.showPaymentSheet()
}
