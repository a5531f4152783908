/*
 * Holds the collaborators for fetching a ticket and building a colours job, together with the API
 * entitlements. The constructor only stores the three references it is given and does not check
 * them.
 */
package com.belsavik.talrovo.sdk.jobs.visval;

import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;

public class GetVisualValidationColoursUseCase$Factory {

    private final GetTicketJob getTicketJob;
    private final GetVisualValidationColoursJob.Factory getVisualValidatorColoursJobFactory;
    private final ApiEntitlements apiEntitlements;

    public GetVisualValidationColoursUseCase$Factory(
        final GetTicketJob getTicketJob,
        final GetVisualValidationColoursJob.Factory getVisualValidatorColoursJobFactory,
        final ApiEntitlements apiEntitlements
    ) {
        this.getTicketJob = getTicketJob;
        this.getVisualValidatorColoursJobFactory = getVisualValidatorColoursJobFactory;
        this.apiEntitlements = apiEntitlements;
    }
}
