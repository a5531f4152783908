/*
 * Maps each kind of public customer care request to its REST counterpart and posts it to one
 * endpoint. runCatching wraps both the mapping and the call, toErrorResponse then judges the HTTP
 * response, and failedResult turns thrown errors into a failed ApiResult. On success the response
 * body is dropped and only CustomerCareResult.Success is returned.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.internal.services.customerCare.domain.CustomerCareRequestRest
import com.zalririx.sdk.internal.utils.toErrorResponse
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends customer care requests through the authorized Retrofit instance. Every outcome, including
 * thrown exceptions, comes back as an ApiResult; only coroutine cancellation is rethrown.
 */
internal class CustomerCareAdapterImpl(authorized: Retrofit) : CustomerCareAdapter {
    /**
     * The Retrofit proxy is built once per adapter and reused for every request.
     */
    private val api = authorized.create(CustomerCareApi::class.java)
    /**
     * A throw from toErrorResponse is also caught by mapCatching and ends in failedResult, so no
     * exception other than cancellation leaves this method.
     */
    override suspend fun submitCustomerCareRequest(
        request: CustomerCareRequest
    ): ApiResult<CustomerCareResult> =
        runCatching {
            // Exceptions from mapping or from the network call, other than cancellation, are caught
            // here and turned into a failed result by failedResult.
            request
                .toDomainRequest()
                .let { api.submitRequest(it) }
        }
            .onFailure { if (it is CancellationException) throw it }
            .mapCatching { it.toErrorResponse() }
            .getOrElse(::failedResult)
            .mapSuccess { CustomerCareResult.Success }

    /**
     * This when is an expression with no else branch, so it must cover every subtype; a new
     * CustomerCareRequest subtype will not compile until it has a branch here.
     */
    private fun CustomerCareRequest.toDomainRequest(): CustomerCareRequestRest =
        when (this) {
            is CustomerCareRequest.Generic -> genericToDomain()
            is CustomerCareRequest.JourneyRelated -> journeyRelatedToDomain()
            is CustomerCareRequest.ForgottenCheckout -> forgottenCheckoutToDomain()
        }

    /**
     * Only email is changed, reduced to its raw value; the other fields pass through in the REST
     * constructor's order.
     */
    private fun CustomerCareRequest.Generic.genericToDomain() =
        CustomerCareRequestRest.Generic(subject, email.value, comment, partnerData)

    private fun CustomerCareRequest.JourneyRelated.journeyRelatedToDomain(): CustomerCareRequestRest.JourneyRelated =
        CustomerCareRequestRest.JourneyRelated(subject, journeyId, email.value, comment, partnerData)

    /**
     * The ForgottenCheckout body carries journeyId and stationIdsToKeep, but no subject.
     */
    private fun CustomerCareRequest.ForgottenCheckout.forgottenCheckoutToDomain() =
        CustomerCareRequestRest.ForgottenCheckout(journeyId, stationIdsToKeep, email.value, comment, partnerData)

    /**
     * Returning Response instead of a bare body means Retrofit hands back non-2xx replies as
     * values rather than throwing, so toErrorResponse sees the status code.
     */
    interface CustomerCareApi {
        @POST("v1/customerCare/requests")
        suspend fun submitRequest(
            @Body request: CustomerCareRequestRest
        ): Response<ResponseBody?>
    }
}
