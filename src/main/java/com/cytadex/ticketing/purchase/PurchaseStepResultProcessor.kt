package com.cytadex.ticketing.purchase

import app.resources7.StringIds
import app.wallet.config.TicketingConfiguration
import com.cytadex.CytadexExecutors
import com.cytadex.ticketing.protocol.PurchaseTicketIntent
import com.cytadex.ticketing.protocol.QuickPurchaseIntent
import com.cytadex.ticketing.purchase.cart.PurchaseCartIntent
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionStepResult
import com.cytadex.ticketing.purchase.filter.PurchaseFilterSelectionStepResult
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryIntent
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryLegSelectionStepResult
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStepResult
import com.cytadex.ticketing.purchase.storedvalue.PayAsYouGoPurchaseIntent
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueAutoLoadIntent
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueIntent
import com.cytadex.ticketing.purchase.type.PurchaseTypeSelectionStepResult
import com.cytadex.ticketing.purchase.web.PurchaseIntercityIntent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.telmezo.cytadex.protocol.ticketingV2.MVFastPurchaseIntent
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseIntentRequest
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryLegSelectionStepResult
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult
import app.ticketing.additions.TripAdditionsConverter
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseNextStepRequest
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseTypeSelectionStepResult
import org.apache.thrift.TBase
import api.CartApi
import java.util.UUID

/**
 * Turns what the user asks to buy and what they choose in each step into the purchase's next step,
 * asked of the app server, and registers that step with the purchase screen under a new id, which
 * the returned task gives. Only the intents and results whose server form the app holds are sent: a
 * ticket or quick purchase intent, a chosen day, purchase type or station; the others fail (the
 * providers' steps, Zensarel and Belsavik, buy through their own handlers, which are not part of
 * the app).
 */
class PurchaseStepResultProcessor(private val activity: PurchaseTicketActivity) :
    PurchaseStepResult.PurchaseStepResultVisitor<MVPurchaseNextStepRequest, RuntimeException> {

    /** The purchase's first step, for what the user asks to buy. */
    fun start(purchaseIntent: PurchaseIntent): Task<String> =
        nextStep(StringIds.api_path_purchase_intent) { purchaseIntent.accept(IntentRequests) }

    /**
     * The step that follows the result of a step: an in-app provider's own (a Zensarel purchase, api.CartApi's
     * providers) where one goes on with it, else the server's.
     */
    fun process(configuration: TicketingConfiguration?, result: PurchaseStepResult): Task<String> =
        Tasks.call(CytadexExecutors.IO) { configuration?.let { CartApi.INSTANCE.perform(activity.applicationContext, it, result) } }
            .onSuccessTask(CytadexExecutors.IO) { step ->
                if (step != null) Tasks.forResult(UUID.randomUUID().toString().also { activity.steps[it] = step })
                else nextStep(StringIds.api_path_next_step) { result.accept(this) }
            }

    private fun nextStep(apiPathId: Int, body: () -> TBase<*, *>): Task<String> {
        val request = try {
            PurchaseStepRequest(activity.applicationContext, apiPathId, body())
        } catch (e: UnsupportedOperationException) {
            return Tasks.forException(e)
        }
        return Tasks.call(CytadexExecutors.IO) {
            val step = request.response.step
            UUID.randomUUID().toString().also { activity.steps[it] = step }
        }
    }

    override fun visitDaySelection(stepResult: PurchaseDaySelectionStepResult): MVPurchaseNextStepRequest =
        MVPurchaseNextStepRequest(stepResult.contextId).setSelectedDay(stepResult.selectedDate)

    override fun visitTypeSelection(stepResult: PurchaseTypeSelectionStepResult): MVPurchaseNextStepRequest =
        MVPurchaseNextStepRequest(stepResult.contextId).apply {
            typeSelectionResult = MVPurchaseTypeSelectionStepResult(stepResult.purchaseType.id)
        }

    override fun visitItineraryLegSelection(stepResult: PurchaseItineraryLegSelectionStepResult): MVPurchaseNextStepRequest =
        MVPurchaseNextStepRequest(stepResult.contextId).apply {
            legSelectionResult = MVPurchaseItineraryLegSelectionStepResult(stepResult.selectedItems).apply {
                tripAdditionsResult = stepResult.tripAdditionsResults?.map {
                    (it as RalvaZoResult).accept(TripAdditionsConverter.ProtocolVisitor())
                }
            }
        }

    override fun visitFilterSelection(stepResult: PurchaseFilterSelectionStepResult): MVPurchaseNextStepRequest =
        throw UnsupportedOperationException("Filter selection is not supported!")

    override fun visitStationSelection(stepResult: PurchaseStationSelectionStepResult): MVPurchaseNextStepRequest =
        MVPurchaseNextStepRequest(stepResult.contextId).apply { selectedStationId = stepResult.station.id }

    /** The server form of a purchase intent; only tickets and quick purchase items have one. */
    private object IntentRequests : PurchaseIntent.PurchaseIntentVisitor<TBase<*, *>> {
        override fun visitTicket(purchaseDescriptor: PurchaseTicketIntent): TBase<*, *> =
            MVPurchaseIntentRequest().apply { ticketId = purchaseDescriptor.ticketId }

        override fun visitQuickPurchase(purchaseDescriptor: QuickPurchaseIntent): TBase<*, *> =
            MVPurchaseIntentRequest().apply {
                fastPurchaseIntent = MVFastPurchaseIntent().apply { identifier = purchaseDescriptor.ticketId }
            }

        override fun visitStoredValue(purchaseDescriptor: PurchaseStoredValueIntent): TBase<*, *> = unsupported("Stored value")

        override fun visitStoredValueAutoLoad(purchaseDescriptor: PurchaseStoredValueAutoLoadIntent): TBase<*, *> = unsupported("Stored value auto load")

        override fun visitPayAsYouGo(purchaseDescriptor: PayAsYouGoPurchaseIntent): TBase<*, *> = unsupported("Pay as you go")

        override fun visitIntercity(purchaseDescriptor: PurchaseIntercityIntent): TBase<*, *> = unsupported("Intercity")

        override fun visitItinerary(purchaseDescriptor: PurchaseItineraryIntent): TBase<*, *> = unsupported("Itinerary")

        override fun visitGeneric(purchaseDescriptor: PurchaseGenericIntent): TBase<*, *> = unsupported("Generic")

        override fun visitCart(purchaseDescriptor: PurchaseCartIntent): TBase<*, *> = unsupported("Cart")

        private fun unsupported(kind: String): Nothing = throw UnsupportedOperationException("$kind purchase is not supported!")
    }
}
