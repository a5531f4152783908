/*
 * Registers the account-related use cases into the ServiceLocator, pulling their clients and
 * helpers from services that other modules must have registered already, since each get runs at
 * this point. One EntitlementSummaryFactory and one AccountHistoryTransformer are created here,
 * registered themselves, and handed to the use cases that need them, so all share those instances.
 * GetLoginStatusUseCase is added by AccountLoginJobsModule, so that module has to populate the
 * locator before this one.
 */
package com.belsavik.talrovo.sdk.jobs.account;

import com.belsavik.talrovo.sdk.api.broker.account.EntitlementClient;
import com.belsavik.talrovo.sdk.api.broker.account.ProductRestrictionClient;
import com.belsavik.talrovo.sdk.api.broker.account.update.UpdateEntitlementClient;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.account.create.CreateEntitlementUseCase;
import com.belsavik.talrovo.sdk.jobs.account.get.AccountHistoryTransformer;
import com.belsavik.talrovo.sdk.jobs.account.get.EntitlementSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.account.get.GetAccountHistoryUseCase;
import com.belsavik.talrovo.sdk.jobs.account.get.GetAvailableProductRestrictionsUseCase;
import com.belsavik.talrovo.sdk.jobs.account.get.GetEntitlementUseCase;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.account.get.ProductRestrictionFactory;
import com.belsavik.talrovo.sdk.jobs.account.update.UpdateEntitlementUseCase;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob2;
import com.belsavik.talrovo.sdk.jobs.network.datastore.DataStoreHttpJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetAccountIdForPaymentsJob;
import com.belsavik.talrovo.sdk.platform.time.TimestampConverter;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * {@link Module} that enables the instantiation of account related platform-independent jobs.
 */
public class AccountJobsModule implements Module {
    /**
     * Statements run in order: each shared helper is created and added before the use cases that
     * take it.
     */
    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {
        // Shared by GetEntitlementUseCase, CreateEntitlementUseCase and UpdateEntitlementUseCase,
        // so all three build entitlement summaries through the same instance.
        EntitlementSummaryFactory entitlementSummaryFactory = new EntitlementSummaryFactory();
        serviceLocator.addService(entitlementSummaryFactory);

        serviceLocator.addService(new GetEntitlementUseCase(
                serviceLocator.get(EntitlementClient.class),
                entitlementSummaryFactory
        ));

        // ProductRestrictionFactory is created inline and not registered, so only this use case
        // holds it.
        serviceLocator.addService(new GetAvailableProductRestrictionsUseCase(
                serviceLocator.get(ProductRestrictionClient.class),
                new ProductRestrictionFactory()
        ));

        serviceLocator.addService(new CreateEntitlementUseCase(
                serviceLocator.get(TypedBrokerHttpJob2.class),
                serviceLocator.get(GetLoginStatusUseCase.class),
                entitlementSummaryFactory
        ));

        serviceLocator.addService(new UpdateEntitlementUseCase(
                serviceLocator.get(UpdateEntitlementClient.class),
                serviceLocator.get(GetLoginStatusUseCase.class),
                entitlementSummaryFactory,
                serviceLocator.get(ExceptionToErrorConverter.class)));

        // Needs TimestampConverter to be in the locator before this runs; the transformer is
        // registered as a service as well as passed to GetAccountHistoryUseCase.
        AccountHistoryTransformer transformer = new AccountHistoryTransformer(
                serviceLocator.get(TimestampConverter.class)
        );
        serviceLocator.addService(transformer);

        serviceLocator.addService(new GetAccountHistoryUseCase(
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(DataStoreHttpJob.class),
                transformer
        ));
        // The payment jobs take from here the id under which the rider's payments are kept.
        serviceLocator.addService(new GetAccountIdForPaymentsJob(serviceLocator.get(GetAppIdJob.class)));
    }
}
