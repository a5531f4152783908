/*
 * Finalises an order summary through FinaliseOrderJob and converts the internal result into the
 * public FinalisedOrder model, returning everything as a JobResult. A job failure is passed
 * through unchanged. A JSONException raised during conversion becomes a purchase error with code
 * 900.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise

import com.belsavik.talrovo.sdk.error.json.JsonError
import com.belsavik.talrovo.sdk.error.purchase.PurchaseError
import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal
import com.belsavik.talrovo.sdk.jobs.JobResult
import com.belsavik.talrovo.sdk.models.purchase.FinalisedOrder
import com.belsavik.talrovo.sdk.models.purchase.OrderSummary
import org.json.JSONException

internal class FinaliseOrderUseCase(
    private val finaliseOrderJob: FinaliseOrderJob,
    private val finalisedOrderFactory: FinalisedOrderFactory
) {

    fun getFinalisedOrder(orderSummary: OrderSummary): JobResult<FinalisedOrder> {
        val getFinalisedOrderJobResult = finaliseOrderJob.getFinalisedOrder(orderSummary)

        if (getFinalisedOrderJobResult.hasFailed()) {
            // The job's failure object is forwarded as-is with a null success value.
            return JobResult(null, getFinalisedOrderJobResult.failure)
        } else {
            // Relies on success being present whenever hasFailed returns false.
            val finalisedOrderInternal: FinalisedOrderInternal =
                getFinalisedOrderJobResult.success

            try {
                val finalisedOrder: FinalisedOrder =
                    finalisedOrderFactory.convert(finalisedOrderInternal)

                return JobResult(finalisedOrder, null)
            } catch (exception: JSONException) {
                val jsonErrorWrapper = JsonError(exception.message)
                val belsavikError = PurchaseError(
                    900,
                    "See the 'Handling Errors from the SDK' page (https://wiki.example/x/handling-errors) for information about this error.",
                    jsonErrorWrapper
                )

                return JobResult(null, belsavikError)
            }
        }
    }
}
