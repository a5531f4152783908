package app.flow.events

import com.cytadex.payment.gateway.PaymentGatewayToken
import com.cytadex.util.CurrencyAmount

/**
 * A payment event
 */
class PaymentFlowEvent(
    override val contextId: String,
    override val analyticKey: String,
    val identifier: String,
    val amount: CurrencyAmount?,
    val token: PaymentGatewayToken?,
    val message: String?,
    /** The discount context the payment was made in, when it had one. */
    val discountContextId: String? = null
) : FlowEvent(contextId, analyticKey)
