/*
 * Offers three blocking wallet operations, each resolving its worker from the ServiceLocator per
 * call, running it on the caller's thread and wrapping the JobResult in a UseCaseResult. Available
 * tickets go through a factory bound to a sort order. Wallet contents come from a use case taken
 * straight from the locator with no arguments. Syncing runs SyncTicketsJobExecutor and reports a
 * WalletStatus.
 */
package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.get.AvailableTicketsSortOrder;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetAvailableTicketsUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletContentsUseCase;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;
import com.belsavik.talrovo.sdk.models.wallet.WalletContents;
import com.belsavik.talrovo.sdk.models.wallet.WalletStatus;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.List;

public class WalletUseCases {

    @NonNull
    private final ServiceLocator serviceLocator;
    @NonNull
    private final UseCaseExecutor useCaseExecutor;

    public WalletUseCases(
        @NonNull final ServiceLocator serviceLocator,
        @NonNull final UseCaseExecutor useCaseExecutor) {
        this.serviceLocator = serviceLocator;
        this.useCaseExecutor = useCaseExecutor;
    }

    public UseCaseResult<List<TicketSummary>> getAvailableTickets(
        @NonNull final AvailableTicketsSortOrder sortOrder) {

        // A new use case is created on each call, so the sort order applies only to this request.
        final GetAvailableTicketsUseCase getAvailableTicketsUseCase = serviceLocator
            .get(GetAvailableTicketsUseCase.Factory.class)
            .create(sortOrder);

        final JobResult<List<TicketSummary>> result = getAvailableTicketsUseCase.execute();
        return new UseCaseResult<>(result);
    }

    public UseCaseResult<WalletContents> getWalletContents() {
        final GetWalletContentsUseCase getWalletContentsUseCase = serviceLocator.get(GetWalletContentsUseCase.class);
        final JobResult<WalletContents> result = getWalletContentsUseCase.execute();
        return new UseCaseResult<>(result);
    }

    /**
     * Unlike the other two methods, this goes through a job executor rather than a use case, and
     * its result is a WalletStatus rather than ticket data.
     */
    public UseCaseResult<WalletStatus> syncWallet() {
        final SyncTicketsJobExecutor syncTicketsJobExecutor = serviceLocator.get(SyncTicketsJobExecutor.class);
        final JobResult<WalletStatus> syncTicketsJobResult = syncTicketsJobExecutor.execute();
        return new UseCaseResult<>(syncTicketsJobResult);
    }
}
