/*
 * Pairs the get-package GetFinalisedOrderByIdUseCase with FinalisedOrderFactory; it declares no
 * methods.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise

internal class GetFinalisedOrderByIdUseCase(
    private val getFinalisedOrderByIdUseCase:
    com.belsavik.talrovo.sdk.jobs.purchase.get.GetFinalisedOrderByIdUseCase,
    private val finalisedOrderFactory: FinalisedOrderFactory
)
