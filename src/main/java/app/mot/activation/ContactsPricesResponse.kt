/*
 * Turns a parsed contacts-prices reply into app models held in contactPrices. Each protocol entry
 * yields one PaymentContactActivationPrice, in reply order, pairing the mapped contact with its
 * mapped activation price.
 */
package app.mot.activation

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import com.cytadex.app.mot.model.PaymentContactActivationPrice
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetContactsPricesResponse
import org.apache.thrift.TBase
import payment.contacts.api.ContactsMapper

class ContactsPricesResponse : AbstractThriftHandler<ContactsPricesRequest, ContactsPricesResponse, MVPTBGetContactsPricesResponse>(MVPTBGetContactsPricesResponse::class.java) {

    var contactPrices: ArrayList<PaymentContactActivationPrice>? = null

    override fun onResponseParsed(request: ContactsPricesRequest, response: MVPTBGetContactsPricesResponse) {
        val responseThrift = response
        // A contact whose activation price is unset gets a null price rather than being dropped,
        // so the list keeps one entry per protocol entry.
        contactPrices = responseThrift.contactPrices.map { contactPrice ->
            PaymentContactActivationPrice(ContactsMapper.toContact(contactPrice.contact),
                    if (contactPrice.isSetActivationPrice) ActivationMapper.toPrice(contactPrice.activationPrice) else null)
        }.toCollection(ArrayList())
    }

}
