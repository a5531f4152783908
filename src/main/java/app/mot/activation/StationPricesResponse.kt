/*
 * Maps the server's answer to a station activation into app activations and failed payment
 * contacts. collectIds gathers the stop ids that the answer's activations name. onResult maps the
 * activations with the entity index it is handed, copies any failed contacts, and asks
 * ActivationManager to refresh.
 */
package app.mot.activation

import app.activations.ActivationManager
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotActivationFailedContact
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntityIndex
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationResponse
import java.net.HttpURLConnection
import app.bridge.AbstractThriftHandler

/**
 * The station activation's answer, read as the QR activation's (SetActivationHandler): the
 * activations made, and the payment contacts whose activation failed (empty when none did).
 */
class StationPricesResponse : AbstractThriftHandler<StationPricesRequest, StationPricesResponse, MVPTBSetActivationResponse>(MVPTBSetActivationResponse::class.java) {

    val activations = ArrayList<MotActivation>()

    var failedActivations: List<MotActivationFailedContact> = emptyList()

    override fun collectIds(request: StationPricesRequest, connection: HttpURLConnection, response: MVPTBSetActivationResponse): EntityIdsCollection? {
        val builder = EntityIdsCollection.Builder()
        // With no activations group, the builder is built empty, so no entity ids are asked for.
        response.activationsGroup?.let { ActivationMapper.addStopIds(builder, it.activations) }
        return builder.build()
    }

    override fun onResult(request: StationPricesRequest, response: MVPTBSetActivationResponse, syncItems: MetroEntityIndex) {
        // Without a group, activations stays empty. Without failed contacts, failedActivations
        // keeps its empty default. The refresh below runs in every case.
        response.activationsGroup?.let { ActivationMapper.addActivations(request.metroContext, it, activations, syncItems) }
        if (response.isSetFailedContacts) {
            failedActivations = response.failedContacts.map { MotActivationFailedContact(it.contactId, it.name) }
        }
        ActivationManager.getInstance().refresh()
    }
}
