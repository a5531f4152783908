package com.cytadex.payment.account.external.management

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.payment.EnumConverters
import app.payment.RemovePaymentMethodRequest
import app.payment.RemovePaymentMethodResult
import app.resources.StringIds
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.cytadex.payment.account.paymentmethod.PaymentMethodId
import com.telmezo.cytadex.protocol.payments.MVExternalAccountRequest
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationExternalAccountLogoutRequest
import com.telmezo.cytadex.protocol.payments.MVRemovePaymentMethodRequest
import externalpayment.ExternalAccountLogoutRequest
import externalpayment.ExternalAccountLogoutRequestConfig
import externalpayment.ExternalAccountRequest
import externalpayment.ExternalAccountResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The external payment account screen's data: the account of one payment context, fetched from the
 * payment server (Init while it loads, then Connected or Error), the removal of one of its payment
 * methods (after which it is fetched again) and the account's logout (Disconnected after it).
 */
class ExternalPaymentAccountViewModel(application: Application) : AndroidViewModel(application) {

    private val stateFlow = MutableStateFlow<ExternalAccountState>(ExternalAccountState.Init)
    val state: StateFlow<ExternalAccountState> = stateFlow

    private var paymentContext: String? = null

    /** Fetches the account of the payment context, once for each context set. */
    fun setPaymentContext(paymentContext: String) {
        if (paymentContext == this.paymentContext) return
        this.paymentContext = paymentContext
        load()
    }

    private fun load() {
        val paymentContext = paymentContext ?: return
        stateFlow.value = ExternalAccountState.Init
        viewModelScope.launch {
            stateFlow.value = try {
                val request = ExternalAccountRequest(getApplication<Application>().getRequestContext(),
                    StringIds.server_path_app_server_secured_url, StringIds.api_path_external_account, true,
                    ExternalAccountResponse::class.java)
                request.requestBody = MVExternalAccountRequest(paymentContext)
                ExternalAccountState.Connected((request.execute() as ExternalAccountResponse).accountData)
            } catch (e: Exception) {
                ExternalAccountState.Error(e)
            }
        }
    }

    /** Removes the payment method from the account, then fetches the account again. */
    fun removePaymentMethod(paymentMethodId: PaymentMethodId) {
        stateFlow.value = ExternalAccountState.Init
        viewModelScope.launch {
            try {
                val request = RemovePaymentMethodRequest(getApplication<Application>().getRequestContext(),
                    StringIds.server_path_app_server_secured_url, StringIds.api_path_remove_payment_method, true,
                    RemovePaymentMethodResult::class.java)
                request.requestBody = MVRemovePaymentMethodRequest(EnumConverters.toProtocolPaymentMethod(paymentMethodId))
                request.execute()
                load()
            } catch (e: Exception) {
                stateFlow.value = ExternalAccountState.Error(e)
            }
        }
    }

    /** Logs the account out; the answer is posted once the server has answered, whatever it said. */
    fun logout(paymentContext: String): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            val success = try {
                val request = ExternalAccountLogoutRequest(getApplication<Application>().getRequestContext(),
                    StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_external_logout, true,
                    ExternalAccountLogoutRequestConfig::class.java)
                request.requestBody = MVPaymentRegistrationExternalAccountLogoutRequest()
                request.execute()
                stateFlow.value = ExternalAccountState.Disconnected
                true
            } catch (e: Exception) {
                false
            }
            result.value = success
        }
        return result
    }
}
