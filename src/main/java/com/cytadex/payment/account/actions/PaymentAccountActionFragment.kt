/*
 * Base class for account action step screens. On start, it titles the host activity with the
 * subclass's stepTitle and logs an impression event tagged with selectedType. When a step
 * finishes, submitStepResult wraps the flow event in the matching protocol step result and posts
 * it through the host activity. The response goes to a StepCompletedListener built from that
 * activity and the original event. Subclasses supply only the two abstract properties and call
 * submitStepResult with their result.
 */
package com.cytadex.payment.account.actions

import app.analytics3.AnalyticsEvent
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.payment.account.actions.model.OptionSelectionStepResult
import com.cytadex.payment.account.actions.model.WebStepResult
import com.cytadex.inputfields.InputFieldValue
import com.cytadex.request.RequestOptions
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowHtmlStepResult
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowInputStepResult
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowOptionSelectionStepResult
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowPaymentStepResult
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowStepCompletedRequest
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowStepResult
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowWebStepResult
import app.flow.events.FlowEvent
import app.flow.events.InputFlowEvent
import app.flow.events.PaymentFlowEvent
import app.flow.events.SimpleFlowEvent
import paymentaccount.PaymentAccountRequest
import paymentaccount.PaymentAccountResponse
import payment.PaymentTokenRequest.ProviderOf as PaymentProviderVisitor
import app.bridge.ProtocolConverters
import app.resources.StringIds

abstract class PaymentAccountActionFragment : CytadexFragment<PaymentAccountActionActivity>(PaymentAccountActionActivity::class.java) {
    /**
     * Sent as the SELECTED_TYPE attribute of the impression event, so it identifies which kind of
     * step was shown.
     */
    abstract val selectedType: String
    abstract val stepTitle: String?

    override fun onStart() {
        super.onStart()
        // The title is skipped while detached, and a null stepTitle is passed through as is.
        activity?.setTitle(stepTitle)
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.put(AnalyticsAttributeKey.TYPE, "account_actions_step_impression")
        builder.put(AnalyticsAttributeKey.SELECTED_TYPE, selectedType)
        submitEvent(builder.build())
    }

    /**
     * Accepts only OptionSelectionStepResult, InputFlowEvent, SimpleFlowEvent, PaymentFlowEvent or
     * WebStepResult. Any other event throws IllegalArgumentException after the request object is
     * built but before anything is sent. The fragment must be attached, because the activity is
     * obtained through requireCytadexActivity.
     */
    fun submitStepResult(result: FlowEvent) {
        val activity = requireCytadexActivity()
        val request = PaymentAccountRequest(
            activity.requestContext,
            StringIds.server_path_app_server_secured_url,
            StringIds.api_path_account_action_step_completed,
            true,
            PaymentAccountResponse::class.java
        )

        // Wrap the step result in the matching protocol union member
        val stepResult: MVAccountFlowStepResult = when (result) {
            is OptionSelectionStepResult -> MVAccountFlowStepResult.optionSelectionStepResult(
                MVAccountFlowOptionSelectionStepResult(result.stepId, result.optionId)
            )
            is InputFlowEvent -> MVAccountFlowStepResult.inputStepResult(
                MVAccountFlowInputStepResult(
                    result.handlerIdentifier,
                    result.inputFieldsValues.map { ProtocolConverters.toProtocolInputFieldValue(it as InputFieldValue) }
                )
            )
            is SimpleFlowEvent -> MVAccountFlowStepResult.htmlStepResult(
                MVAccountFlowHtmlStepResult(result.identifier)
            )
            is PaymentFlowEvent -> {
                val paymentStepResult = MVAccountFlowPaymentStepResult(result.identifier)
                // Price and discount context are set only when present, so a null amount or
                // discountContextId leaves the protocol field unset.
                result.amount?.let { paymentStepResult.price = ProtocolConverters.toProtocolCurrencyAmount(it) }
                result.discountContextId?.let { paymentStepResult.discountContextId = it }
                // This is assigned unconditionally, so an event without a token explicitly gets a
                // null payment provider.
                paymentStepResult.paymentProvider = result.token?.accept(PaymentProviderVisitor, null)
                MVAccountFlowStepResult.paymentStepResult(paymentStepResult)
            }
            is WebStepResult -> MVAccountFlowStepResult.webStepResult(
                MVAccountFlowWebStepResult(result.stepId)
            )
            else -> throw IllegalArgumentException("Not a step result: $result")
        }

        // The context id comes from the event itself, not from the step result, and so applies to
        // every branch above.
        request.requestBody = MVAccountFlowStepCompletedRequest(result.contextId, stepResult)

        val requestOptions = RequestOptions()
        requestOptions.forceRefresh = true
        // The listener receives the original event alongside the activity, so it can relate the
        // response to the step that produced it.
        activity.sendRequest(PaymentAccountRequest::class.java.name, request, requestOptions, StepCompletedListener(activity, result));
    }
}
