/*
 * Builds the purchase-finalisation object graph and registers it in the shared service locator.
 * Google Pay helpers feed a Google Pay option factory, which feeds the payment options factory,
 * which feeds one FinalisedOrderFactory shared by both use cases. The module's country code and
 * brand name end up in every Google Pay request those factories build.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise

import com.belsavik.talrovo.sdk.service_locator.Module
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator

internal class AndroidPurchaseJobsModule(
    private val countryCode: String?,
    private val brandName: String
) : Module {

    override fun populateDependencies(serviceLocator: ServiceLocator) {
        val googlePayHelpers = GooglePayHelpers()
        val googlePayPaymentOptionFactory =
            GooglePayPaymentOptionFactory(countryCode, brandName, googlePayHelpers)
        val paymentOptionsFactory =
            PaymentOptionsFactory(
                googlePayPaymentOptionFactory
            )
        val finalisedOrderFactory =
            FinalisedOrderFactory(paymentOptionsFactory)
        // FinaliseOrderJob and the get-package GetFinalisedOrderByIdUseCase are read from the
        // locator, so they must be registered before this module populates it.
        val finaliseOrderJob =
            serviceLocator.get(FinaliseOrderJob::class.java)
        val finaliseOrderUseCase =
            FinaliseOrderUseCase(
                finaliseOrderJob,
                finalisedOrderFactory
            )
        val getFinalisedOrderByIdJob =
            serviceLocator.get(
                com.belsavik.talrovo.sdk.jobs.purchase.get.GetFinalisedOrderByIdUseCase::class.java
            )
        val getFinalisedOrderByIdUseCase =
            GetFinalisedOrderByIdUseCase(
                getFinalisedOrderByIdJob,
                finalisedOrderFactory
            )

        // FinalisedOrderFactory itself is not added and is only reachable through the two use
        // cases.
        serviceLocator.addService(googlePayHelpers)
        serviceLocator.addService(googlePayPaymentOptionFactory)
        serviceLocator.addService(paymentOptionsFactory)
        serviceLocator.addService(finaliseOrderUseCase)
        serviceLocator.addService(getFinalisedOrderByIdUseCase)
    }
}
