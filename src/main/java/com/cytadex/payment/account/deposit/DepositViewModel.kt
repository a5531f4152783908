package com.cytadex.payment.account.deposit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.ProtocolConverters
import app.home.clicks.PaymentAccountManager
import app.payment.EnumConverters
import app.payment.WebInstructionsRequest
import app.payment.WebInstructionsResponse
import app.payment.deposit.CompleteDepositRequest
import app.payment.deposit.CompleteDepositResult
import app.payment.deposit.CreateDepositRequest
import app.payment.deposit.CreateDepositResponseHandler
import app.payment.deposit.GetDepositInstructionsRequest
import app.payment.deposit.GetDepositInstructionsResponseHandler
import app.resources.StringIds
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.google.android.gms.tasks.Tasks
import com.telmezo.cytadex.protocol.payments.MVCompleteDepositRequest
import com.telmezo.cytadex.protocol.payments.MVGetDepositInstructionsRequest
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The deposit screen's data: the deposit that the server asks for (fetched for the purchase's
 * payment context and amount), the account's payment methods that may pay it, the chosen one, and
 * the deposit's result once it is made (its token asked for, then the deposit completed with it).
 */
class DepositViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val depositInstructions = MutableLiveData<DepositInstructions>()
    val paymentMethods = MutableLiveData<List<PaymentMethod>>()
    val paymentMethod = MutableLiveData<PaymentMethod?>()

    /** True when a deposit can be made: its instructions and a payment method are there. */
    val state = MutableLiveData(false)
    val result = MutableLiveData<Result>()

    private var requested = false

    /** The deposit's end: no error when it is completed. */
    class Result(val error: Exception?)

    /** Asks the server for the deposit of the purchase's instructions, once. */
    fun load(instructions: DepositInstructions) {
        if (requested) return
        requested = true
        viewModelScope.launch {
            try {
                val request = GetDepositInstructionsRequest(getApplication<Application>().getRequestContext(),
                    StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_get_deposit_instructions, true,
                    GetDepositInstructionsResponseHandler::class.java)
                request.requestBody = MVGetDepositInstructionsRequest(instructions.paymentContext,
                    ProtocolConverters.toProtocolAmount(instructions.depositAmount))
                depositInstructions.value = (request.execute() as GetDepositInstructionsResponseHandler).depositInstructions
            } catch (e: Exception) {
                result.value = Result(e)
            }
        }
    }

    /** The account's payment methods that the deposit allows. */
    fun onInstructionsChanged(instructions: DepositInstructions?) {
        if (instructions == null) return
        viewModelScope.launch {
            val account = try {
                withContext(Dispatchers.IO) { Tasks.await(PaymentAccountManager.getInstance().getPaymentAccount(false)) }
            } catch (e: Exception) {
                result.value = Result(e)
                return@launch
            }
            val methods = account?.paymentMethods.orEmpty().filter { it.paymentMethodId in instructions.paymentMethodIds }
            setPaymentMethods(methods, paymentMethod.value)
        }
    }

    /** Keeps the chosen method while it is listed, else chooses the default one (or the first). */
    fun setPaymentMethods(methods: List<PaymentMethod>, selected: PaymentMethod?) {
        paymentMethods.value = methods
        paymentMethod.value = selected?.takeIf { it in methods } ?: methods.firstOrNull { it.isDefault } ?: methods.firstOrNull()
    }

    fun updateState(instructions: DepositInstructions?, method: PaymentMethod?) {
        state.value = instructions != null && method != null
    }

    /** Makes the deposit with the chosen payment method (and its CVV, when one is given). */
    fun deposit(cvv: String?) {
        val instructions = depositInstructions.value ?: return
        val method = paymentMethod.value ?: return
        state.value = false
        viewModelScope.launch {
            result.value = try {
                val context = getApplication<Application>().getRequestContext()
                val webRequest = WebInstructionsRequest(context, StringIds.server_path_app_server_secured_url,
                    StringIds.api_path_payment_get_web_instructions, true, WebInstructionsResponse::class.java)
                webRequest.requestBody = MVGetWebInstructionsRequest()
                val webInstruction = (webRequest.execute() as WebInstructionsResponse).webInstruction
                val created = CreateDepositRequest(context, instructions, method, webInstruction, cvv).execute() as CreateDepositResponseHandler
                val complete = CompleteDepositRequest(context, StringIds.server_path_app_server_secured_url,
                    StringIds.api_path_payment_complete_deposit, true, CompleteDepositResult::class.java)
                complete.requestBody = MVCompleteDepositRequest(instructions.depositId,
                    EnumConverters.toProtocolPaymentMethod(method.paymentMethodId), created.paymentMethodToken.token)
                complete.execute()
                Result(null)
            } catch (e: Exception) {
                updateState(instructions, method)
                Result(e)
            }
        }
    }
}
