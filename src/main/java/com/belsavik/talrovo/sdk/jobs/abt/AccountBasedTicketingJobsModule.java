/*
 * Builds the account-based ticketing objects and registers the use cases and two factories with
 * the service locator. The factories form a chain: PassFactory feeds AccountTokenFactory, which
 * feeds AccountTokenListFactory, and both of those feed AccountTokensInfoFactory. Every factory
 * and use case in this method gets one shared instance of each of these. Collaborators taken from
 * the locator, including BarcodeTokenStorage and BarcodeTokenFactory, are fetched but not added
 * here, so they must already be registered before populateDependencies is called.
 */
package com.belsavik.talrovo.sdk.jobs.abt;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.helpers.Base32;
import com.belsavik.talrovo.sdk.helpers.LuhnAlgorithm;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.account.get.EntitlementSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.datastore.DataStoreHttpJob;
import com.belsavik.talrovo.sdk.jobs.network.eta.ETAHttpJobs;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GeneratePayzonePayloadJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GeneratePayzonePayloadUseCase;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

@SuppressWarnings("WeakerAccess")
public class AccountBasedTicketingJobsModule implements Module {

    /**
     * Supplied at construction and used only for GeneratePayzonePayloadUseCase.
     */
    private final SdkConfiguration sdkConfiguration;

    public AccountBasedTicketingJobsModule(final SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {

        // Not registered; it is reachable only through the AccountTokenFactory built next.
        final PassFactory passFactory = new PassFactory();

        // One token factory instance is shared by the list factory and the info factory, and it is
        // also registered at the end.
        final AccountTokenFactory accountTokenFactory = new AccountTokenFactory(
                serviceLocator.get(EntitlementSummaryFactory.class),
                passFactory
        );

        final AccountTokenListFactory accountTokenListFactory = new AccountTokenListFactory(
                accountTokenFactory
        );

        // The info factory gets the token factory directly and also through the list factory, so
        // both paths reach the same instance.
        final AccountTokensInfoFactory accountTokensInfoFactory = new AccountTokensInfoFactory(
                accountTokenFactory,
                accountTokenListFactory
        );

        final EnrolBarcodeTokenUseCase enrolBarcodeTokenUseCase = new EnrolBarcodeTokenUseCase(
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(ETAHttpJobs.class),
                serviceLocator.get(BarcodeTokenStorage.class),
                serviceLocator.get(JsonConverter.class),
                serviceLocator.get(BarcodeTokenFactory.class),
                serviceLocator.get(ApiEntitlements.class)
        );

        final GetAccountTokensInfoUseCase getAccountTokensInfoUseCase = new GetAccountTokensInfoUseCase(
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(ETAHttpJobs.class),
                serviceLocator.get(JsonConverter.class),
                serviceLocator.get(ApiEntitlements.class),
                accountTokensInfoFactory
        );

        final UpdateBarcodeTokenUseCase updateBarcodeTokenUseCase = new UpdateBarcodeTokenUseCase(
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(ETAHttpJobs.class),
                serviceLocator.get(BarcodeTokenStorage.class),
                serviceLocator.get(ApiEntitlements.class)
        );

        final AssociateSmartCardUseCase associateSmartCardUseCase = new AssociateSmartCardUseCase(
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(ETAHttpJobs.class),
                serviceLocator.get(JsonConverter.class),
                serviceLocator.get(BarcodeTokenStorage.class),
                serviceLocator.get(ApiEntitlements.class),
                accountTokenListFactory
        );

        final GetBarcodeTokenUseCase getBarcodeTokenUseCase = new GetBarcodeTokenUseCase(
                serviceLocator.get(BarcodeTokenStorage.class),
                serviceLocator.get(BarcodeTokenFactory.class),
                serviceLocator.get(ApiEntitlements.class),
                serviceLocator.get(GetLoginStatusUseCase.class)
        );

        // Built from the locator's Base32 and LuhnAlgorithm helpers and never registered, so only
        // the Payzone use case can reach it.
        final GeneratePayzonePayloadJob generatePayzonePayloadJob = new GeneratePayzonePayloadJob(
                serviceLocator.get(Base32.class),
                serviceLocator.get(LuhnAlgorithm.class)
        );

        final GeneratePayzonePayloadUseCase generatePayzonePayloadUseCase
                = new GeneratePayzonePayloadUseCase(
                serviceLocator.get(GetLoginStatusUseCase.class),
                generatePayzonePayloadJob,
                sdkConfiguration
        );

        // Takes the getAccountTokensInfoUseCase built above rather than one from the locator, so
        // it shares the instance that is registered below.
        final GetPrimaryTapAndRideTokenUseCase getPrimaryTokenUseCase =
                new GetPrimaryTapAndRideTokenUseCase(
                        getAccountTokensInfoUseCase
                );

        final UpdateTokenLabelUseCase updateTokenLabelUseCase = new UpdateTokenLabelUseCase(
                serviceLocator.get(ApiEntitlements.class),
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(ETAHttpJobs.class),
                serviceLocator.get(JsonConverter.class)
        );

        // Created fresh and handed only to the history use case; it is not registered.
        final TokenHistoryTransformer tokenHistoryTransformer = new TokenHistoryTransformer();

        final GetTokenHistoryUseCase getTokenHistoryUseCase = new GetTokenHistoryUseCase(
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(DataStoreHttpJob.class),
                tokenHistoryTransformer
        );

        // Registration comes after all construction, and every object built in this method got its
        // in-module collaborators directly rather than from the locator. AccountTokensInfoFactory,
        // PassFactory, the Payzone job and the transformer stay unregistered.
        serviceLocator.addService(accountTokenFactory);
        serviceLocator.addService(accountTokenListFactory);
        serviceLocator.addService(updateBarcodeTokenUseCase);
        serviceLocator.addService(enrolBarcodeTokenUseCase);
        serviceLocator.addService(getAccountTokensInfoUseCase);
        serviceLocator.addService(associateSmartCardUseCase);
        serviceLocator.addService(getBarcodeTokenUseCase);
        serviceLocator.addService(generatePayzonePayloadUseCase);
        serviceLocator.addService(getPrimaryTokenUseCase);
        serviceLocator.addService(updateTokenLabelUseCase);
        serviceLocator.addService(getTokenHistoryUseCase);
    }
}
