package com.belsavik.talrovo.sdk.jobs.ticket.sync;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.ticket.SyncError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;
import com.belsavik.talrovo.sdk.jobs.wallet.ShouldSyncJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletStatusUseCase;
import com.belsavik.talrovo.sdk.models.wallet.WalletStatus;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

/**
 * Executes sync requests one at a time, using ShouldSyncJob and SyncTicketsJob.
 */
public class SyncTicketsJobExecutor {

	private final CurrentTimeProvider currentTimeProvider;
	private final ExceptionToErrorConverter exceptionToErrorConverter;
	private final GetWalletStatusUseCase getWalletStatusUseCase;
	private final LocalTicketsMetadataRepository localTicketsMetadataRepository;
	private final ShouldSyncJob shouldSyncJob;
	private final SyncTicketsJob syncTicketsJob;
	private final PlatformJobExecutor jobExecutor;

	public SyncTicketsJobExecutor(
			final CurrentTimeProvider currentTimeProvider,
			final ExceptionToErrorConverter exceptionToErrorConverter,
			final GetWalletStatusUseCase getWalletStatusUseCase,
			final LocalTicketsMetadataRepository localTicketsMetadataRepository,
			final ShouldSyncJob shouldSyncJob,
			final SyncTicketsJob syncTicketsJob,
			final PlatformJobExecutor jobExecutor) {
		this.currentTimeProvider = currentTimeProvider;
		this.exceptionToErrorConverter = exceptionToErrorConverter;
		this.getWalletStatusUseCase = getWalletStatusUseCase;
		this.localTicketsMetadataRepository = localTicketsMetadataRepository;
		this.shouldSyncJob = shouldSyncJob;
		this.syncTicketsJob = syncTicketsJob;
		this.jobExecutor = jobExecutor;
	}

	/**
	 * Executes a sync operation on a thread running in the background.
	 */
	public void executeAsync() {
		// Runs on the platform executor; the result of execute is not returned to the caller here.
		jobExecutor.execute(this::execute);
	}

	/**
	 * Only one sync operation can be executing at a time.
	 * <p>
	 * Steps in executing the request:
	 * 1. If the last sync completed no later than the moment this one was requested, syncTickets job is executed.
	 * 2. Otherwise, checks if a sync is required using shouldSync job.
	 * 3. If a sync isn't required, then getWalletStatus result is returned.
	 * 4. If a sync is required, then syncTickets job executed.
	 * Result of sync returned.
	 */
	public JobResult<WalletStatus> execute() {
		// get "now" before locking so that the comparison tests whether this attempt to sync is after a previous one
		final long nowTimeInMilliseconds = currentTimeProvider.provide();

		// Serialises syncs on this instance; a second caller blocks here until the running sync
		// returns.
		synchronized (this) {
			final long lastSyncTime;
			try {
				lastSyncTime = localTicketsMetadataRepository.getLastSynchronisationTimestamp();
			} catch (final ConvertedErrorException exception) {
				return notifyUnexpectedError(exceptionToErrorConverter.convertExceptionToError(exception));
			}

			// A sync completed after this one was requested: check if another sync should be run
			if (!lastSyncCompletedBeforeCurrentOneWasRequested(nowTimeInMilliseconds, lastSyncTime)) {
				final boolean shouldSync;
				try {
					shouldSync = shouldSyncJob.shouldSync();
				} catch (final ConvertedErrorException exception) {
					return notifyUnexpectedError(exceptionToErrorConverter.convertExceptionToError(exception));
				}
				if (!shouldSync) {
					// sync should not run: get wallet status to the caller *without* a sync
					return getWalletStatusUseCase.execute();
				}
			}

			// Sync the tickets and obtain wallet status
			return syncTicketsJob.syncTickets();
		}
	}

	private boolean lastSyncCompletedBeforeCurrentOneWasRequested(
			final long nowTimeInMilliseconds, final long lastSyncTimeInMilliseconds) {
		return lastSyncTimeInMilliseconds <= nowTimeInMilliseconds;
	}

	/**
	 * Uses the same code as SyncTicketsJob's unexpected errors, so callers see one code for local
	 * failures from either class.
	 */
	private JobResult<WalletStatus> notifyUnexpectedError(final com.belsavik.talrovo.sdk.error.Error error) {
		return new JobResult<>(
				null,
				new SyncError(900, error)
		);
	}

}
