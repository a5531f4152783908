/*
 * Reads an inter-city account information response into one of two results: the account's JSON
 * payload, or payment registration instructions for the steps still missing.
 */
package ticketing.requests

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import app.payment.EnumConverters
import com.cytadex.commons.request.BadResponseException
import com.cytadex.payment.registration.PaymentRegistrationInstructions
import com.telmezo.cytadex.protocol.ticketingV2.MVGetInterCityTicketingAccountInformationResponse
import org.apache.thrift.TBase

class GetInterCityAccountInfoResponseHandler : AbstractThriftHandler<GetInterCityAccountInfoRequest, GetInterCityAccountInfoResponseHandler, MVGetInterCityTicketingAccountInformationResponse>(MVGetInterCityTicketingAccountInformationResponse::class.java) {

    /**
     * Filled only when the response carries account data; otherwise it stays null.
     */
    var accountPayload: String? = null
    var registrationInstructions: PaymentRegistrationInstructions? = null

    override fun onResponseParsed(request: GetInterCityAccountInfoRequest, thrift: MVGetInterCityTicketingAccountInformationResponse) {
        val getAccountRequest = request
        val response = thrift
        val mvResponse = response.accountInformation

        // Account data is checked first. If both are set, only accountPayload is filled and
        // registrationInstructions stays null. If neither is set, the response is rejected with
        // BadResponseException.
        when {
            mvResponse.isSetAccountData() -> {
                val data = mvResponse.accountData
                accountPayload = data.accountJsonPayload
            }
            mvResponse.isSetMissingSteps() -> {
                val missingRegistrationData = mvResponse.missingSteps
                registrationInstructions = EnumConverters.toRegistrationInstructions(missingRegistrationData)
            }
            else -> throw BadResponseException("Response is not account information or missing steps!")
        }
    }
}
