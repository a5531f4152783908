/*
 * Builds a GetMainMessageUseCase from services already in the service locator plus the brand id
 * and host name given at construction, then registers it back into the same locator.
 */
package com.belsavik.talrovo.sdk.jobs.inappmessaging;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class InAppMessagingModule implements com.belsavik.talrovo.sdk.service_locator.Module {

    private final String brandId;
    private final String hostName;

    public InAppMessagingModule(
            final String brandId,
            final String hostName) {

        this.brandId = brandId;
        this.hostName = hostName;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // The four looked-up collaborators must have been registered by earlier modules before
        // this one runs. The strings go in as hostName then brandId to match the use case's
        // constructor order.
        serviceLocator.addService(new GetMainMessageUseCase(
                serviceLocator.get(PlainHttpJob.Factory.class),
                serviceLocator.get(GetWalletIdUseCase.class),
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(CommonHeadersProvider.class),
                hostName,
                brandId
        ));
    }
}
