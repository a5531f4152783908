/*
 * Registers a MigrateDataJob$Factory with the service locator. It fetches each of the eleven
 * collaborators the factory needs from the same locator. Those services must already be registered
 * when populateDependencies runs, so this module depends on the modules that register them having
 * run first.
 */
package com.belsavik.talrovo.sdk.jobs.data_migration;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.account.delete.DeleteUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.account.get.GetUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.account.save.SaveUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetDeviceAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.save.SaveAppIdAndPasswordJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.ticket.delete.DeleteAllTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.save.SaveTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.save.SaveTicketActivationsJob;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * The only service this module adds is the migration factory.
 */
public class MigrateDataModule implements Module {
    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {
        // Arguments follow the constructor's parameter order, not the factory's field order.
        // SaveAppIdAndPasswordJob.Factory is third, ahead of GetUserAccountJob.
        serviceLocator.addService(
                new MigrateDataJob$Factory(
                        serviceLocator.get(JsonConverter.class),
                        serviceLocator.get(GetDeviceAccountJob.class),
                        serviceLocator.get(SaveAppIdAndPasswordJob.Factory.class),
                        serviceLocator.get(GetUserAccountJob.class),
                        serviceLocator.get(SaveUserAccountJob.Factory.class),
                        serviceLocator.get(AuthenticationTokenRepository.class),
                        serviceLocator.get(SaveTicketsJob.class),
                        serviceLocator.get(DeleteAllTicketsJob.class),
                        serviceLocator.get(SaveTicketActivationsJob.class),
                        serviceLocator.get(DeleteUserAccountJob.class),
                        serviceLocator.get(ApiEntitlements.class)
                )
        );
    }
}
