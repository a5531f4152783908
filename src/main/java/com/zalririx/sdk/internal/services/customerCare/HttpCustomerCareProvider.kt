/*
 * Submits a customer care request through the HTTP adapter and converts the network result into a
 * CustomerCareResult, returning a success value as is and turning a failure into an ApiError.
 */
package com.zalririx.sdk.internal.services.customerCare

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult

internal class HttpCustomerCareProvider(private val httpAdapter: CustomerCareAdapter) :
    CustomerCareProvider {

    override suspend fun send(request: CustomerCareRequest): CustomerCareResult {
        return when (val result = httpAdapter.submitCustomerCareRequest(request) as ApiResult<CustomerCareResult>) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> {
                // Failures must carry an ErrorResponseImpl, and its code and message become the
                // ApiError fields.
                val error = result.error as ErrorResponseImpl
                CustomerCareResult.ApiError(error.code, error.message)
            }
        }

    }

}
