/*
 * Registers the stored-value use cases with the service locator. It reads the Google Pay payment
 * option factory, the top-up info cache and the internal top-up job from the locator, builds the
 * factories the use cases need, and registers three use cases. Those services must already be in
 * the locator when populateDependencies runs.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue

import com.belsavik.talrovo.sdk.jobs.purchase.finalise.GooglePayPaymentOptionFactory
import com.belsavik.talrovo.sdk.service_locator.Module
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator
import com.belsavik.talrovo.sdk.state.TopUpInfoCache

class AndroidStoredValueJobsModule : Module {

    override fun populateDependencies(serviceLocator: ServiceLocator) {

        val googlePayPaymentOptionFactory = serviceLocator.get(GooglePayPaymentOptionFactory::class.java)
        val topUpPaymentOptionsFactory = TopUpPaymentOptionsFactory(googlePayPaymentOptionFactory)
        val autoloadOptionsFactory = AutoloadOptionsFactory()
        // Both top-up info use cases share this one TopUpInfoFactory.
        val topUpInfoFactory = TopUpInfoFactory(topUpPaymentOptionsFactory, autoloadOptionsFactory);

        val getTopUpInfoByIdUseCase = GetTopUpInfoByIdUseCase(
            topUpInfoCache = serviceLocator.get(TopUpInfoCache::class.java),
            topUpInfoFactory = topUpInfoFactory
        )

        val getTopUpInfoUseCase = GetTopUpInfoUseCase(
            getTopUpInfoInternalJob = serviceLocator.get(GetTopUpInfoInternalJob::class.java),
            topUpInfoFactory = topUpInfoFactory
        )

        val getGooglePayPaymentOptionWithTopUpRequestIdUseCase = GetGooglePayPaymentOptionWithTopUpRequestIdUseCase(
            topUpInfoCache = serviceLocator.get(TopUpInfoCache::class.java),
            googlePayPaymentOptionFactory = serviceLocator.get(GooglePayPaymentOptionFactory::class.java)
        )

        // Only these three use cases are registered; the factories built above are reachable only
        // through them.
        serviceLocator.addService(getTopUpInfoByIdUseCase)
        serviceLocator.addService(getTopUpInfoUseCase)
        serviceLocator.addService(getGooglePayPaymentOptionWithTopUpRequestIdUseCase)
    }
}
