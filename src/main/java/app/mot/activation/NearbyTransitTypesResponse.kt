/*
 * Copies a nearby-transit-types reply into three fields: QR code estimations mapped to app models,
 * an optional no-result reason and a skip-scan flag. Optional parts of the reply are copied only
 * when the protocol marks them as set.
 */
package app.mot.activation

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import com.cytadex.app.mot.model.MotQrCodeEstimation
import com.cytadex.app.mot.purchase.model.MotQrCodeLinePrediction
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.network.model.ServerId
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBEstimatedLine
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBQrCodeEstimation
import com.telmezo.cytadex.protocol.ptb.activations.MVPtbGetNearByTransitTypesResponse
import org.apache.thrift.TBase

class NearbyTransitTypesResponse : AbstractThriftHandler<NearbyTransitTypesRequest, NearbyTransitTypesResponse, MVPtbGetNearByTransitTypesResponse>(MVPtbGetNearByTransitTypesResponse::class.java) {
    /**
     * Left untouched when the reply has no estimations, so it stays null on a new handler.
     */
    var qrCodeEstimations: ArrayList<MotQrCodeEstimation>? = null
    var noResultReason: String? = null
    var shouldSkipScan = false

    override fun onResult(request: NearbyTransitTypesRequest, response: MVPtbGetNearByTransitTypesResponse, syncItems: MetroEntityIndex) {
        if (response.isSetEstimations) {
            qrCodeEstimations = response.estimations.map { estimation: MVPTBQrCodeEstimation ->
                val line: MVPTBEstimatedLine = estimation.estimatedLine
                // Each estimated line becomes a prediction: the group id and line id are wrapped
                // as ServerId, and the confidence level is passed on unchanged.
                val linePrediction = MotQrCodeLinePrediction(
                    ServerId(line.lineGroupId), ServerId(line.lineId), line.confidenceLevel)
                MotQrCodeEstimation(linePrediction, estimation.qrCodes, estimation.source)
            }.toCollection(ArrayList())
        }

        if (response.isSetNoResultReason) {
            noResultReason = response.noResultReason
        }
        // Unlike the two fields above, this one is always overwritten from the reply.
        shouldSkipScan = response.shouldSkipScan
    }
}
