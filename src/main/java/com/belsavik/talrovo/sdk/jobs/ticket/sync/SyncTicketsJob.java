/*
 * Runs one full ticket sync round trip and returns the resulting wallet status. syncTickets
 * requests a fare block refresh, loads local ticket sync data, sends its per-ticket sync data to
 * the server, and hands the response to ProcessTicketSyncJob. It then stores the response's
 * session token with the sync timestamp, fetches wallet status and posts a WalletSyncEvent. Any
 * failure ends the chain: HTTP failures go through BrokerHttpErrorMapper, and all other failures
 * are wrapped in a SyncError with code 900.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.sync;

import com.belsavik.talrovo.sdk.api.broker.ticket.sync.TicketSyncClient;
import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.SyncError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.LocalTicketSyncData;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncData;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncRequest;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncRequestBody;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncResponse;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncResponseBody;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksRepository;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpErrorMapper;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletStatusUseCase;
import com.belsavik.talrovo.sdk.models.wallet.WalletStatus;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.events.WalletSyncEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Job to sync tickets between the device and the server.
 */
public class SyncTicketsJob {

	private final GetTicketSyncDataJob getTicketSyncDataJob;
	private final ProcessTicketSyncJob processTicketSyncJob;
	private final GetWalletStatusUseCase getWalletStatusUseCase;
	private final TicketSyncClient ticketSyncClient;
	private final PlatformEventsNotifier platformEventsNotifier;
	private final LocalTicketsMetadataRepository localTicketsMetadataRepository;
	private final ExceptionToErrorConverter exceptionToErrorConverter;
	private final FareBlocksRepository fareBlocksRepository;

	public SyncTicketsJob(
			final GetTicketSyncDataJob getTicketSyncDataJob,
			final ProcessTicketSyncJob processTicketSyncJob,
			final GetWalletStatusUseCase getWalletStatusUseCase,
			final TicketSyncClient ticketSyncClient,
			final PlatformEventsNotifier platformEventsNotifier,
			final LocalTicketsMetadataRepository localTicketsMetadataRepository,
			final ExceptionToErrorConverter exceptionToErrorConverter,
			final FareBlocksRepository fareBlocksRepository) {
		this.getTicketSyncDataJob = getTicketSyncDataJob;
		this.processTicketSyncJob = processTicketSyncJob;
		this.getWalletStatusUseCase = getWalletStatusUseCase;
		this.ticketSyncClient = ticketSyncClient;
		this.platformEventsNotifier = platformEventsNotifier;
		this.localTicketsMetadataRepository = localTicketsMetadataRepository;
		this.exceptionToErrorConverter = exceptionToErrorConverter;
		this.fareBlocksRepository = fareBlocksRepository;
	}

	public JobResult<WalletStatus> syncTickets() {
		// Its outcome is not checked, so a fare block refresh never fails the sync.
		fareBlocksRepository.refreshFareBlocksIfOldAsync();

		final JobResult<LocalTicketSyncData> getTicketSyncDataResult = getTicketSyncDataJob.execute();
		if (getTicketSyncDataResult.hasFailed()) {
			return notifyUnexpectedError(getTicketSyncDataResult.getFailure());
		}
		final LocalTicketSyncData localTicketSyncData = getTicketSyncDataResult.getSuccess();

		return syncTicketData(localTicketSyncData);
	}

	private JobResult<WalletStatus> syncTicketData(final LocalTicketSyncData localTicketSyncData) {
		// Only the TicketSyncData values are sent; the Ticket keys stay local and are used again
		// when the response is processed.
		final TicketSyncRequest ticketSyncRequest = getTicketSyncRequest(localTicketSyncData);
		final JobResult<TicketSyncResponse> apiCallResult = ticketSyncClient.getHttpJob(ticketSyncRequest).execute();

		if (apiCallResult.hasFailed()) {
			// Returns before any local ticket or metadata change.
			return notifyHttpError(apiCallResult.getFailure());
		}

		return processResult(apiCallResult.getSuccess(), localTicketSyncData);
	}

	private TicketSyncRequest getTicketSyncRequest(final LocalTicketSyncData localTicketSyncData) {
		final TicketSyncRequest ticketSyncRequest = new TicketSyncRequest();
		final TicketSyncRequestBody ticketSyncRequestBody = new TicketSyncRequestBody();

		final List<TicketSyncData> ticketSyncData
				= new ArrayList<>(localTicketSyncData.getTicketSyncDataMap().values());

		ticketSyncRequestBody.setTicketSyncData(ticketSyncData);

		ticketSyncRequest.setBody(ticketSyncRequestBody);

		return ticketSyncRequest;
	}

	private JobResult<WalletStatus> processResult(
			final TicketSyncResponse ticketSyncResponse,
			final LocalTicketSyncData localTicketSyncData) {
		final TicketSyncResponseBody body = ticketSyncResponse.getBody();

		// The server's ticket list and deleted ids are applied against the same local snapshot
		// that built the request.
		final JobResult<Void> processSyncResult = processTicketSyncJob.execute(
				localTicketSyncData,
				body.getTicketList(),
				body.getTicketToDeletedIds()
		);

		if (processSyncResult.hasFailed()) {
			return notifyUnexpectedError(processSyncResult.getFailure());
		}

		// The token and timestamp are stored only after processing succeeds, so a failed
		// processing leaves the last sync timestamp that SyncTicketsJobExecutor compares against
		// unchanged.
		try {
			final String sessionToken = ticketSyncResponse.getHeader().getSessionToken();
			localTicketsMetadataRepository.updateLastSynchronisationSessionTokenAndTimestamp(sessionToken);
		} catch (final ConvertedErrorException exception) {
			final Error error = exceptionToErrorConverter.convertExceptionToError(exception);
			return notifyUnexpectedError(error);
		}

		return getWalletStatus();
	}

	private JobResult<WalletStatus> getWalletStatus() {
		final JobResult<WalletStatus> getWalletStatusResult = getWalletStatusUseCase.execute();

		// Even after a successful sync, a wallet status failure is reported as an unexpected error
		// and no event is posted.
		if (getWalletStatusResult.hasFailed()) {
			return notifyUnexpectedError(getWalletStatusResult.getFailure());
		}

		postWalletSyncNotification(getWalletStatusResult.getSuccess());

		// The same wallet status posted in the event is returned to the caller.
		return new JobResult<>(getWalletStatusResult.getSuccess(), null);
	}

	private void postWalletSyncNotification(final WalletStatus walletStatus) {
		final WalletSyncEvent walletSyncEvent = new WalletSyncEvent(walletStatus);
		platformEventsNotifier.notify(walletSyncEvent);
	}

	private JobResult<WalletStatus> notifyHttpError(final Error syncError) {
		// A new mapper is built for each failure with "ticket.sync", and its mapped error is
		// returned instead of the original.
		final BrokerHttpErrorMapper brokerHttpErrorMapper = new BrokerHttpErrorMapper.Builder("ticket.sync").build();
		return new JobResult<>(null, brokerHttpErrorMapper.mapError(syncError));
	}

	/**
	 * Builds a failed result and posts no platform event; the original error is kept as the cause
	 * of SyncError 900.
	 */
	private JobResult<WalletStatus> notifyUnexpectedError(final Error error) {
		final SyncError syncError = new SyncError(
				900,
				"Unexpected error.",
				error
		);

		return new JobResult<>(null, syncError);
	}
}
