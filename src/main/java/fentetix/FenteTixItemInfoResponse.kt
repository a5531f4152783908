package fentetix

import app.bridge.AbstractThriftHandler
import com.cytadex.fentetix.purchase.step.pincode.FenteTixPinCodeStep
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixItemInfoResponse

/** The purchase that a micro-mobility item offers: its id, title and subtitle, and the PIN code step it asks for first, if any. */
class FenteTixItemInfoResponse :
    AbstractThriftHandler<FenteTixItemInfoRequest, FenteTixItemInfoResponse, MVFenteTixItemInfoResponse>(MVFenteTixItemInfoResponse::class.java) {

    lateinit var purchaseId: String
    var title: String? = null
    var subtitle: String? = null
    var pinCodeStep: FenteTixPinCodeStep? = null

    override fun onResponseParsed(request: FenteTixItemInfoRequest, response: MVFenteTixItemInfoResponse) {
        purchaseId = response.purchaseId
        title = response.title
        subtitle = response.subtitle
        pinCodeStep = response.pinCodeStep?.let { FenteTixPinCodeStep(it) }
    }
}
