/*
 * Holds the eleven collaborators that a data migration job draws on: a JSON converter,
 * device-account and user-account jobs, authentication storage, ticket and ticket-activation jobs,
 * and API entitlements. The constructor receives all of them and keeps them in final fields.
 * MigrateDataModule builds an instance from the service locator and registers it. Account saving
 * and app-id/password saving are held as factories, unlike the other jobs, which are held as ready
 * instances.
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

/**
 * The `$` is part of the class name as declared, so the type is referenced as
 * MigrateDataJob$Factory rather than as a nested class.
 */
public class MigrateDataJob$Factory {
    private final JsonConverter jsonConverter;
    private final GetDeviceAccountJob getDeviceAccountJob;
    private final GetUserAccountJob getUserAccountJob;
    /**
     * Held as a factory rather than a ready job, like the field below it.
     */
    private final SaveUserAccountJob.Factory saveUserAccountJobFactory;
    private final SaveAppIdAndPasswordJob.Factory saveAppIdAndPasswordJobFactory;
    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final SaveTicketsJob saveTicketsJob;
    private final DeleteAllTicketsJob deleteAllTicketsJob;
    private final SaveTicketActivationsJob saveTicketActivationsJob;
    private final DeleteUserAccountJob deleteUserAccountJob;
    private final ApiEntitlements apiEntitlements;

    /**
     * Parameter order differs from field order: the app-id/password factory comes third, before
     * getUserAccountJob. Callers such as MigrateDataModule must pass arguments in this order.
     */
    public MigrateDataJob$Factory(JsonConverter jsonConverter, GetDeviceAccountJob getDeviceAccountJob, SaveAppIdAndPasswordJob.Factory saveAppIdAndPasswordJobFactory, GetUserAccountJob getUserAccountJob, SaveUserAccountJob.Factory saveUserAccountJobFactory, AuthenticationTokenRepository authenticationTokenRepository, SaveTicketsJob saveTicketsJob, DeleteAllTicketsJob deleteAllTicketsJob, SaveTicketActivationsJob saveTicketActivationsJob, DeleteUserAccountJob deleteUserAccountJob, ApiEntitlements apiEntitlements) {
        // All eleven assignments copy references unchanged, with no null checks, so any missing
        // collaborator is stored as null.
        this.jsonConverter = jsonConverter;
        this.getDeviceAccountJob = getDeviceAccountJob;
        this.saveAppIdAndPasswordJobFactory = saveAppIdAndPasswordJobFactory;
        this.getUserAccountJob = getUserAccountJob;
        this.saveUserAccountJobFactory = saveUserAccountJobFactory;
        this.authenticationTokenRepository = authenticationTokenRepository;
        this.saveTicketsJob = saveTicketsJob;
        this.deleteAllTicketsJob = deleteAllTicketsJob;
        this.saveTicketActivationsJob = saveTicketActivationsJob;
        this.deleteUserAccountJob = deleteUserAccountJob;
        this.apiEntitlements = apiEntitlements;
    }


}
