/*
 * Builds the fixed list of service-locator modules that register the SDK's jobs. Each module
 * receives only the parts of the SDK configuration it takes. Several modules receive the whole
 * configuration. The fare-block and ticket modules receive the time zone. The account-login and
 * in-app messaging modules receive the brand id and hostname. The purchase module receives only
 * the brand id, and the ticket display bundle module receives the brand name. The remaining
 * modules take no arguments. Adding a module means adding it to this list together with whatever
 * configuration values it needs.
 */
package com.belsavik.talrovo.sdk.jobs;

import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.abt.AccountBarcodeDisplayModule;
import com.belsavik.talrovo.sdk.jobs.abt.AccountBasedTicketingJobsModule;
import com.belsavik.talrovo.sdk.jobs.account.AccountJobsModule;
import com.belsavik.talrovo.sdk.jobs.account.AccountLoginJobsModule;
import com.belsavik.talrovo.sdk.jobs.brand_data.BrandDataJobsModule;
import com.belsavik.talrovo.sdk.jobs.common.CommonJobsModule;
import com.belsavik.talrovo.sdk.jobs.data_migration.MigrateDataModule;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksModule;
import com.belsavik.talrovo.sdk.jobs.inappmessaging.InAppMessagingModule;
import com.belsavik.talrovo.sdk.jobs.network.aeg.AEGHttpJobsModule;
import com.belsavik.talrovo.sdk.jobs.network.datastore.DataStoreHttpJobsModule;
import com.belsavik.talrovo.sdk.jobs.network.eta.ETAHttpJobsModule;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJobsModule;
import com.belsavik.talrovo.sdk.jobs.purchase.PurchaseJobsModule;
import com.belsavik.talrovo.sdk.jobs.storedvalue.StoredValueJobsModule;
import com.belsavik.talrovo.sdk.jobs.ticket.TicketDisplayBundleModule;
import com.belsavik.talrovo.sdk.jobs.ticket.TicketJobsModule;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.StrategyModule;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.ActivateTicketsJobModule;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.TicketActivationJobsModule;
import com.belsavik.talrovo.sdk.jobs.token.TokenJobsModule;
import com.belsavik.talrovo.sdk.jobs.wallet.WalletJobsModule;
import com.belsavik.talrovo.sdk.service_locator.Module;

import java.util.Arrays;
import java.util.List;

/**
 * Provides the job modules used by the SDK
 */
public class JobModules {

    /**
     * Creates new module instances on every call. sdkConfiguration must be non-null, because its
     * getters are called directly while the list is built.
     */
    public static List<Module> getModules(SdkConfiguration sdkConfiguration) {
        // Arrays.asList returns a fixed-size list backed by its array and keeps the order written
        // here. Elements can be replaced with set, but add or remove throws
        // UnsupportedOperationException, so callers that need to extend the list must copy it
        // first.
        return Arrays.asList(
                new BrandDataJobsModule(sdkConfiguration),
                new FareBlocksModule(sdkConfiguration.getTimeZone()),
                new StrategyModule(),
                new TicketActivationJobsModule(),
                new TicketJobsModule(sdkConfiguration.getTimeZone()),
                new WalletJobsModule(),
                new ActivateTicketsJobModule(),
                new AccountLoginJobsModule(
                        sdkConfiguration.getBrandId(), sdkConfiguration.getHostname()),
                new TokenJobsModule(),
                new DataStoreHttpJobsModule(sdkConfiguration),
                new AccountJobsModule(),
                new AEGHttpJobsModule(sdkConfiguration),
                new ETAHttpJobsModule(sdkConfiguration),
                new AccountBasedTicketingJobsModule(sdkConfiguration),
                new CommonJobsModule(),
                new FOrcHttpJobsModule(sdkConfiguration),
                new PurchaseJobsModule(sdkConfiguration.getBrandId()),
                new StoredValueJobsModule(sdkConfiguration),
                new MigrateDataModule(),
                new TicketDisplayBundleModule(sdkConfiguration.getBrandName()),
                new AccountBarcodeDisplayModule(),
                new InAppMessagingModule(
                        sdkConfiguration.getBrandId(), sdkConfiguration.getHostname())
        );
    }

}
