/*
 * Exposes ticket activation as two blocking calls: one fetches an activation preview for a ticket
 * ID, the other confirms a given preview. Each call resolves a use-case factory from the
 * ServiceLocator, builds a fresh use case from its argument, runs execute() on the caller's thread
 * and wraps the JobResult in a UseCaseResult. The TicketActivationPreview that
 * requestTicketActivationPreview returns is the same type that confirmTicketActivation takes.
 */
package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.ConfirmTicketActivationUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.RequestTicketActivationPreviewUseCase;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationPreview;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class TicketUseCases {

    @NonNull
    private final ServiceLocator serviceLocator;
    @NonNull
    private final UseCaseExecutor useCaseExecutor;

    public TicketUseCases(
        @NonNull final ServiceLocator serviceLocator,
        @NonNull final UseCaseExecutor useCaseExecutor) {
        this.serviceLocator = serviceLocator;
        this.useCaseExecutor = useCaseExecutor;
    }

    /**
     * The factory is looked up on every call, so each confirmation gets a new use case bound to
     * this preview. With a Void result, success carries no value, so only getError or hasFailed
     * tell the outcome.
     */
    public UseCaseResult<Void> confirmTicketActivation(
        @NonNull final TicketActivationPreview ticketActivationPreview) {
        final ConfirmTicketActivationUseCase.Factory confirmTicketActivationUseCaseFactory =
            serviceLocator.get(ConfirmTicketActivationUseCase.Factory.class);

        final ConfirmTicketActivationUseCase confirmTicketActivationUseCase =
            confirmTicketActivationUseCaseFactory.create(ticketActivationPreview);

        final JobResult<Void> result = confirmTicketActivationUseCase.execute();
        return new UseCaseResult<>(result);
    }

    public UseCaseResult<TicketActivationPreview> requestTicketActivationPreview(@NonNull final String ticketId) {
        final RequestTicketActivationPreviewUseCase.Factory requestTicketActivationPreviewUseCaseFactory =
            serviceLocator.get(RequestTicketActivationPreviewUseCase.Factory.class);

        final RequestTicketActivationPreviewUseCase requestTicketActivationPreviewUseCase =
            requestTicketActivationPreviewUseCaseFactory.create(ticketId);

        final JobResult<TicketActivationPreview> result = requestTicketActivationPreviewUseCase.execute();
        return new UseCaseResult<>(result);
    }
}
