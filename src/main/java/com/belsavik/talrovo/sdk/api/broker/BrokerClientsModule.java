/*
 * Fills the service locator with the broker clients. populateDependencies first takes the typed
 * broker job factory and the broker job interceptor from the locator, so both must already be
 * registered there before this module runs. It then adds one client per endpoint, each built on
 * those same two instances. No client gets a factory or interceptor of its own.
 */
package com.belsavik.talrovo.sdk.api.broker;

import com.belsavik.talrovo.sdk.api.broker.account.EntitlementClient;
import com.belsavik.talrovo.sdk.api.broker.account.ProductRestrictionClient;
import com.belsavik.talrovo.sdk.api.broker.account.create.CreateUserAccountClient;
import com.belsavik.talrovo.sdk.api.broker.account.login.AccountLoginClient;
import com.belsavik.talrovo.sdk.api.broker.account.login.AccountLoginWithDeviceChangeClient;
import com.belsavik.talrovo.sdk.api.broker.account.logout.AccountLogoutClient;
import com.belsavik.talrovo.sdk.api.broker.account.update.AccountPasswordChangeClient;
import com.belsavik.talrovo.sdk.api.broker.account.update.AccountPasswordResetClient;
import com.belsavik.talrovo.sdk.api.broker.account.update.UpdateEntitlementClient;
import com.belsavik.talrovo.sdk.api.broker.fee.CalculateFeeClient;
import com.belsavik.talrovo.sdk.api.broker.product.lookup.ProductLookupClient;
import com.belsavik.talrovo.sdk.api.broker.ticket.receipt.ResendReceiptClient;
import com.belsavik.talrovo.sdk.api.broker.ticket.sync.TicketSyncClient;
import com.belsavik.talrovo.sdk.api.broker.token.TokensClient;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the broker clients the jobs call, each built on the typed broker job factory and the
 * device-authentication interceptor of the broker network module.
 */
public class BrokerClientsModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // Both shared objects are read once, before any client is made.
        final TypedBrokerHttpJob.Factory jobFactory =
                serviceLocator.get(TypedBrokerHttpJob.Factory.class);
        final BrokerHttpJobInterceptor interceptor =
                serviceLocator.get(BrokerHttpJobInterceptor.class);
        // Each client is added as its own instance, so a client must have its own line here to be
        // found through the locator.
        serviceLocator.addService(new EntitlementClient(jobFactory, interceptor));
        serviceLocator.addService(new ProductRestrictionClient(jobFactory, interceptor));
        serviceLocator.addService(new CreateUserAccountClient(jobFactory, interceptor));
        // Login and login with device change are separate clients with separate endpoints. Both
        // take AccountLoginRequest and answer AccountLoginResponse.
        serviceLocator.addService(new AccountLoginClient(jobFactory, interceptor));
        serviceLocator.addService(new AccountLoginWithDeviceChangeClient(jobFactory, interceptor));
        // Logout, like the two password calls after it, has an empty reply.
        serviceLocator.addService(new AccountLogoutClient(jobFactory, interceptor));
        serviceLocator.addService(new AccountPasswordChangeClient(jobFactory, interceptor));
        serviceLocator.addService(new AccountPasswordResetClient(jobFactory, interceptor));
        serviceLocator.addService(new UpdateEntitlementClient(jobFactory, interceptor));
        serviceLocator.addService(new CalculateFeeClient(jobFactory, interceptor));
        serviceLocator.addService(new ProductLookupClient(jobFactory, interceptor));
        serviceLocator.addService(new ResendReceiptClient(jobFactory, interceptor));
        serviceLocator.addService(new TicketSyncClient(jobFactory, interceptor));
        serviceLocator.addService(new TokensClient(jobFactory, interceptor));
    }
}
