/*
 * Removes a payment account certificate by its id through a server request. removeCertificate
 * returns a new SingleLiveEvent at once and posts the request's Result to it from a coroutine in
 * viewModelScope. Each call therefore has its own event for the caller to observe.
 * sendRemovalRequest runs inside runCatching, so a failure comes back as a failed Result and is
 * not thrown.
 */
package com.cytadex.payment.account.certificate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountCertificateRemoveRequest
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import app.resources.StringIds

class AccountCertificateViewModel(application: Application): AndroidViewModel(application) {

    /** Sends the removal request in the background and publishes its result. */
    fun removeCertificate(certificateId: String): SingleLiveEvent<Result<Unit>> {
        val result = SingleLiveEvent<Result<Unit>>()
        viewModelScope.launch {
            // postValue delivers the result to observers once the request has finished.
            result.postValue(sendRemovalRequest(certificateId))
        }
        return result
    }

    /**
     * The lambda's result is coerced to Unit, so any response content is dropped. The only request
     * body is the certificate id, and the secured flag is passed as true.
     */
    suspend fun sendRemovalRequest(certificateId: String): Result<Unit> = runCatching {
        RemoveCertificateRequest(
            getApplication<Application>().getRequestContext(),
            StringIds.server_path_app_server_secured_url,
            StringIds.api_path_account_remove_certificate,
            true,
            RemoveCertificateResponse::class.java
        ).also { request ->
            request.body = MVPaymentAccountCertificateRemoveRequest(certificateId)
        }.execute()
    }
}
