/*
 * Fetches a payment token for an order. fetchToken starts sendTokenRequest in viewModelScope and
 * returns its Deferred, so the request is cancelled when the view model is cleared.
 * sendTokenRequest builds a PaymentTokenRequest with the application's request context and returns
 * the response's jsonToken.
 */
package com.cytadex.ticketing.purchase.web

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.cytadex.payment.gateway.PaymentGatewayToken
import kotlinx.coroutines.async
import payment.PaymentTokenRequest

class WebPurchaseViewModel(application: Application) : AndroidViewModel(application) {

    /** The token of the payment context's order for the gateway's token, sent while the view model lives. */
    fun fetchToken(paymentContext: String, paymentGatewayToken: PaymentGatewayToken) =
        viewModelScope.async { sendTokenRequest(paymentContext, paymentGatewayToken) }

    /**
     * The paymentContext passed to fetchToken arrives here as orderId.
     */
    suspend fun sendTokenRequest(orderId: String, token: PaymentGatewayToken): String {
        val context = getApplication<Application>()
        val request = PaymentTokenRequest(context.getRequestContext2(), orderId, token)
        return execute(request).jsonToken
    }
}
