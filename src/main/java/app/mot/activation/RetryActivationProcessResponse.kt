/*
 * Maps a retry-activation reply into the app's activation and failed-contact models, then asks the
 * shared ActivationManager to refresh. Activations are built from the reply's activation group,
 * using the metroContext carried by the request and the synced entity index.
 */
package app.mot.activation

import app.activations.ActivationManager
import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import app.collections3.CollectionConverters
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotActivationFailedContact
import com.cytadex.metroentities.MetroEntityIndex
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBRetryActivationProcessResponse
import org.apache.thrift.TBase

class RetryActivationProcessResponse : AbstractThriftHandler<RetryActivationProcessRequest, RetryActivationProcessResponse, MVPTBRetryActivationProcessResponse>(MVPTBRetryActivationProcessResponse::class.java) {

    var activations: ArrayList<MotActivation>? = null
    var failedContacts: ArrayList<MotActivationFailedContact>? = null

    override fun onResult(request: RetryActivationProcessRequest, response: MVPTBRetryActivationProcessResponse, syncItems: MetroEntityIndex) {
        response.apply {
            val metroContext = request.metroContext
            // Inside run, activations resolves to the activation group's own list, not to this
            // handler's property of the same name.
            activations = activationGroup.run {
                CollectionConverters.mapToList<MVPTBActivation, MotActivation, RuntimeException>(activations, null) { activation -> ActivationMapper.toActivation(activation, metroContext, priceReference, syncItems) }
            }
            if (isSetFailedContacts) {
                // The qualified receiver is needed because the reply also has a failedContacts
                // member, and the right-hand side reads the reply's list. When the reply has none
                // set, the field keeps its prior value.
                this@RetryActivationProcessResponse.failedContacts = failedContacts.map { failedContact ->
                    MotActivationFailedContact(failedContact.contactId, failedContact.name)
                }.toCollection(ArrayList())
            }
            ActivationManager.getInstance().refresh()
        }
    }

}
