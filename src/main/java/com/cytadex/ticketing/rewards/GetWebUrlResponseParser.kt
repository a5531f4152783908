/*
 * Turns the Thrift response to a web URL request into a WebUrlResult. If the server supplies a web
 * URL step, the result is a URL with an optional title; otherwise it holds the registration steps
 * still missing. onThriftObject fills result for each response, and callers read it afterwards.
 */
package com.cytadex.ticketing.rewards

import com.cytadex.payment.registration.PaymentRegistrationInstructions
import com.telmezo.cytadex.protocol.ticketingbenefits.MVGetWebURLResponse
import app.payment.EnumConverters
import app.request.ThriftResponse
import java.net.HttpURLConnection

class GetWebUrlResponseParser : ThriftResponse<GetWebUrlRequest, GetWebUrlResponseParser, MVGetWebURLResponse>(MVGetWebURLResponse::class.java) {

    /**
     * Unset until onThriftObject runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var result: WebUrlResult

    override fun onThriftObject(request: GetWebUrlRequest, connection: HttpURLConnection, responseObj: MVGetWebURLResponse) {
        val response = responseObj

        result =
            if (response.webUrlStepResponse.isSetWebUrlStep()) {
                val webUrlStep = response.webUrlStepResponse.webUrlStep
                // The title stays null when the server leaves it unset.
                WebUrlResult.Registered(
                    url = webUrlStep.url,
                    title = if (webUrlStep.isSetTitle()) webUrlStep.title else null
                )
            } else {
                // Any response without a web URL step is treated as unregistered, whatever the
                // missing steps hold.
                val missingSteps = response.webUrlStepResponse.missingSteps
                WebUrlResult.Unregistered(
                    missingSteps = EnumConverters.toRegistrationInstructions(missingSteps)
                )
            }
    }

    sealed interface WebUrlResult {
        data class Registered(
            val url: String,
            val title: String?,
        ) : WebUrlResult

        data class Unregistered(
            val missingSteps: PaymentRegistrationInstructions,
        ) : WebUrlResult
    }
}
