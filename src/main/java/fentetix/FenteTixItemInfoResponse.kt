package fentetix

import app.bridge.AbstractThriftHandler
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixItemInfoResponse

/** The purchase that a micro-mobility item offers: its id, title and subtitle. */
class FenteTixItemInfoResponse :
    AbstractThriftHandler<FenteTixItemInfoRequest, FenteTixItemInfoResponse, MVFenteTixItemInfoResponse>(MVFenteTixItemInfoResponse::class.java) {

    lateinit var purchaseId: String
    var title: String? = null
    var subtitle: String? = null

    override fun onResponseParsed(request: FenteTixItemInfoRequest, response: MVFenteTixItemInfoResponse) {
        purchaseId = response.purchaseId
        title = response.title
        subtitle = response.subtitle
    }
}
