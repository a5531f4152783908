/*
 * Every public call builds a JSON body, hands it with a path to post, and turns the parsed answer
 * into SDK entities. The whole answer object goes straight to an entity's constructor, or objects
 * and tariffs pull an array out of it first. basket and account build the body fields that several
 * calls share, so the basket calls differ only in their action and dates, and the wallet calls in
 * their path and contract number. The object keeps no state between calls, so calls need no order,
 * and each builds and closes its own connection.
 */
package com.cytadex.zensarel

import android.content.Context
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import eu.zensarel.sdkticketing.nam.domain.entities.ovd.OvdFormat
import eu.zensarel.sdkticketing.nam.domain.entities.ovd.OvdStructureRequest
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.InUseTariff
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.InspectionTariff
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.LoadedTariff
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.Tariff
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.TariffList
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app's door to the Zensarel ticketing service: the tariffs on sale, the basket being bought, its purchase
 * with the payment's clearance, and the user's wallet of loaded and in-use tariffs. Each call is one JSON POST to
 * the service at the address that the app's configuration gives (zensarel_server_url), made on the caller's
 * (background) thread; an answer other than 2xx fails with the service's message.
 */
object ZensarelManager {

    /**
     * org.json drops a key whose value is put as null, so a null filter is left out of the body
     * rather than sent as null; ovdFormat goes by its enum constant name.
     */
    fun getTariffList(context: Context, agencyKey: String, networkId: String?, departureId: String?, destinationId: String?,
                      ovdFormat: OvdFormat?, productVersion: String?): TariffList =
        TariffList(post(context, "tariffs", JSONObject().put("agencyKey", agencyKey).put("networkId", networkId)
            .put("departureId", departureId).put("destinationId", destinationId).put("ovdFormat", ovdFormat?.name)
            .put("productVersion", productVersion)))

    /** Empties the basket and puts the product in it. */
    fun setBasket(context: Context, productId: String, productVersion: Int, quantity: Int, ovd: OvdStructureRequest, date: String?): List<Tariff> =
        basket(context, "set", productId, productVersion, quantity, ovd).put("date", date).let { tariffs(post(context, "basket", it)) }

    /**
     * Same body as setBasket apart from the "add" action; the returned list is whatever tariffs
     * array the answer carries, empty if it has none.
     */
    fun addTariffToBasket(context: Context, productId: String, productVersion: Int, quantity: Int, ovd: OvdStructureRequest, date: String?): List<Tariff> =
        basket(context, "add", productId, productVersion, quantity, ovd).put("date", date).let { tariffs(post(context, "basket", it)) }

    /**
     * Removal sends validFrom and validTo where the other basket actions send date, and either is
     * left out when null.
     */
    fun removeTariffFromBasket(context: Context, productId: String, productVersion: Int, quantity: Int, ovd: OvdStructureRequest,
                               validFrom: String?, validTo: String?): List<Tariff> =
        basket(context, "remove", productId, productVersion, quantity, ovd).put("validFrom", validFrom).put("validTo", validTo)
            .let { tariffs(post(context, "basket", it)) }

    /**
     * Only the action is sent, with no product fields.
     */
    fun getBasket(context: Context): List<Tariff> = tariffs(post(context, "basket", JSONObject().put("action", "get")))

    /** Buys the basket with the payment's clearance (its purchase token and transaction). */
    fun purchase(context: Context, requestContext: RequestContext, accountId: String, purchaseContext: String, purchaseToken: String,
                 transactionId: String, serverContextId: String, sandbox: Boolean) {
        // The answer is read but dropped: a 2xx answer is the success, and any other code throws
        // ZensarelException. serverContextId goes under the key "contextId".
        post(context, "purchase", JSONObject().put("accountId", accountId).put("purchaseContext", purchaseContext)
            .put("purchaseToken", purchaseToken).put("transactionId", transactionId).put("contextId", serverContextId)
            .put("sandbox", sandbox))
    }

    /** The user's in-use tariffs (first) and loaded tariffs (second). */
    fun getWallet(context: Context, accountId: String?, anonymous: Boolean): Pair<Collection<InUseTariff>, Collection<LoadedTariff>> {
        // accountId is left out of the body when null, while the anonymous flag is always sent.
        val wallet = post(context, "wallet", account(accountId, anonymous))
        // A missing "inUse" or "loaded" array gives an empty collection, not an error.
        return Pair(objects(wallet, "inUse").map(::InUseTariff), objects(wallet, "loaded").map(::LoadedTariff))
    }

    /**
     * The body is the account fields plus the contract number, and the whole answer is parsed as
     * one LoadedTariff.
     */
    fun getLoadedTariff(context: Context, accountId: String?, contractSerialNumber: String, anonymous: Boolean): LoadedTariff =
        LoadedTariff(post(context, "loadedTariff", account(accountId, anonymous).put("contractSerialNumber", contractSerialNumber)))

    fun getInUseTariff(context: Context, accountId: String?, contractSerialNumber: String, anonymous: Boolean): InUseTariff =
        InUseTariff(post(context, "inUseTariff", account(accountId, anonymous).put("contractSerialNumber", contractSerialNumber)))

    /**
     * Unlike the wallet calls, no account fields are sent, only the contract number.
     */
    fun getInspectionTariff(context: Context, contractSerialNumber: String): InspectionTariff =
        InspectionTariff(post(context, "inspectionTariff", JSONObject().put("contractSerialNumber", contractSerialNumber)))

    /**
     * Returns the body still open, so callers can add date or validFrom and validTo before posting
     * it.
     */
    private fun basket(context: Context, action: String, productId: String, productVersion: Int, quantity: Int, ovd: OvdStructureRequest) =
        JSONObject().put("action", action).put("productId", productId).put("productVersion", productVersion)
            .put("quantity", quantity).put("ovd", ovd.toJson())

    private fun account(accountId: String?, anonymous: Boolean) = JSONObject().put("accountId", accountId).put("anonymous", anonymous)

    /**
     * Tariffs come from the answer's "tariffs" array, one per element, in the array's order.
     */
    private fun tariffs(answer: JSONObject): List<Tariff> = objects(answer, "tariffs").map(::Tariff)

    private fun objects(answer: JSONObject, key: String): List<JSONObject> {
        // optJSONArray gives null when the key is missing or is not an array, so both cases give
        // an empty list. For {"tariffs":[{},{}]} this yields 2 objects, and getJSONObject throws
        // JSONException if an element is not an object.
        val array = answer.optJSONArray(key) ?: JSONArray()
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun post(context: Context, path: String, body: JSONObject): JSONObject {
        // The path is appended to the configured address with no separator added, so the address
        // must end where a path segment can begin.
        val connection = URL(context.getString(R.string.zensarel_server_url) + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // Kotlin's toByteArray encodes the body as UTF-8, and use closes the stream once it is
            // written.
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            // responseCode waits for the service's answer; any status outside 200 to 299, such as
            // 404 or 500, goes down the failure path.
            val code = connection.responseCode
            if (code !in 200..299) {
                // errorStream can be null, in which case the message ends in "null".
                val message = connection.errorStream?.use { it.readBytes().decodeToString() }
                throw ZensarelException("Zensarel $path failed ($code): $message")
            }
            val text = connection.inputStream.use { it.readBytes().decodeToString() }
            // A blank answer, such as an empty 2xx body, becomes an empty object, so callers see
            // empty lists instead of a parse error.
            return if (text.isBlank()) JSONObject() else JSONObject(text)
        } finally {
            // Runs on success and on a thrown ZensarelException alike, so no connection is left
            // open.
            connection.disconnect()
        }
    }
}
