/*
 * Holds the dependencies for ticket activation use cases: the shared ActivateTicketJob, kept in
 * the field named activateTicketJobFactory, plus the GetTicketJob lookup and ApiEntitlements.
 * ActivateTicketsJobModule builds it with the same job instance that it registers.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation.activate;

import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;

public class ActivateTicketUseCase$Factory {

        private final ActivateTicketJob activateTicketJobFactory;
        private final GetTicketJob getTicketJob;
        private final ApiEntitlements apiEntitlements;

        public ActivateTicketUseCase$Factory(
                ActivateTicketJob activateTicketJobFactory,
                GetTicketJob getTicketJob,
                ApiEntitlements apiEntitlements
        ) {
            this.activateTicketJobFactory = activateTicketJobFactory;
            this.getTicketJob = getTicketJob;
            this.apiEntitlements = apiEntitlements;
        }

    }
