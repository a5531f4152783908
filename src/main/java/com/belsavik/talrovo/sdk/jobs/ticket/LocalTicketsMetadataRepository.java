package com.belsavik.talrovo.sdk.jobs.ticket;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.internal.models.ticket.LocalTicketsMetadata;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketsMetadataJob;
import com.belsavik.talrovo.sdk.jobs.ticket.save.SaveTicketsMetadataJob;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import java.util.Date;
import java.util.List;

/**
 * A cache for the locally stored {@link LocalTicketsMetadata}.
 */
public class LocalTicketsMetadataRepository {

    private final GetTicketsMetadataJob getTicketsMetadataJob;
    private final SaveTicketsMetadataJob saveTicketsMetadataJob;
    private final ExceptionToErrorConverter errorConverter;
    private final CurrentTimeProvider currentTimeProvider;

    /**
     * Holds the last metadata that was loaded or successfully saved. Null means nothing is cached
     * yet, so the next read goes to storage.
     */
    private LocalTicketsMetadata cachedLocalTicketsMetadata;

    public LocalTicketsMetadataRepository(final GetTicketsMetadataJob getTicketsMetadataJob,
                                          final SaveTicketsMetadataJob saveTicketsMetadataJob,
                                          final CurrentTimeProvider currentTimeProvider,
                                          final ExceptionToErrorConverter errorConverter) {
        this.getTicketsMetadataJob = getTicketsMetadataJob;
        this.saveTicketsMetadataJob = saveTicketsMetadataJob;
        this.currentTimeProvider = currentTimeProvider;
        this.errorConverter = errorConverter;
    }

    /**
     * @return the cached {@link LocalTicketsMetadata}, loading it first if nothing is cached.
     * @throws ConvertedErrorException if there was an error retrieving the metadata.
     */
    private LocalTicketsMetadata getLocalTicketsMetadata() throws ConvertedErrorException {
        // The cache is filled lazily. After a failed load it stays null, so every later call tries
        // storage again and never reuses a partial value.
        if (cachedLocalTicketsMetadata == null) {
            final JobResult<LocalTicketsMetadata> localTicketsMetadataJobResult = getTicketsMetadataJob.execute();

            if (localTicketsMetadataJobResult.hasFailed()) {
                throw errorConverter.convertErrorToException(localTicketsMetadataJobResult.getFailure());
            }

            // The job's success value is stored as is. If the job ever succeeds with null, the
            // check above lets the next call reload instead of caching it.
            cachedLocalTicketsMetadata = localTicketsMetadataJobResult.getSuccess();
        }

        return cachedLocalTicketsMetadata;
    }

    /**
     * Saves a {@link LocalTicketsMetadata} object to local storage.
     *
     * @param ticketsMetadata the {@link LocalTicketsMetadata} to be persisted in local storage. On success this
     *                        also updates the {@link #cachedLocalTicketsMetadata} value.
     * @throws ConvertedErrorException if there was an error thrown while saving the {@link LocalTicketsMetadata}
     *                                 object to local storage.
     */
    private void saveTicketMetadata(final LocalTicketsMetadata ticketsMetadata) throws ConvertedErrorException {
        final JobResult<Void> saveTicketsMetadataJobResult = saveTicketsMetadataJob.execute(ticketsMetadata);

        if (saveTicketsMetadataJobResult.hasFailed()) {
            throw errorConverter.convertErrorToException(saveTicketsMetadataJobResult.getFailure());
        }

        // The cache is replaced only after the save has succeeded. If the save fails, the cache
        // and storage still hold the same earlier value.
        this.cachedLocalTicketsMetadata = ticketsMetadata;
    }

    /**
     * Clears the value stored in {@link #cachedLocalTicketsMetadata}, so that the next call to
     * {@link #getLocalTicketsMetadata()} retrieves it anew from storage.
     */
    public void clearCache() {
        // Only the in-memory copy is dropped, and storage is left untouched. Use this when storage
        // has changed through another path, so reads don't return a stale value.
        this.cachedLocalTicketsMetadata = null;
    }

    /**
     * @return a Date object for {@link LocalTicketsMetadata#getLastSynchronisationTimestamp()}.
     * @throws ConvertedErrorException if there is an error retrieving {@link LocalTicketsMetadata}.
     */
    public Date getLastSynchronisationDate() throws ConvertedErrorException {
        final long lastSuccessfulSynchronisationTimestamp = getLastSynchronisationTimestamp();
        // The stored timestamp is passed straight to Date, so it is read as milliseconds since the
        // epoch. For example, 0 gives 1970-01-01T00:00:00Z.
        return new Date(lastSuccessfulSynchronisationTimestamp);
    }

    /**
     * @return the most recently saved/persisted {@link LocalTicketsMetadata#getLastSynchronisationSessionToken()}.
     * @throws ConvertedErrorException if there is an error retrieving {@link LocalTicketsMetadata}.
     */
    public String getLastSynchronisationSessionToken() throws ConvertedErrorException {
        final LocalTicketsMetadata localTicketsMetadata = getLocalTicketsMetadata();
        return localTicketsMetadata.getLastSynchronisationSessionToken();
    }

    /**
     * @return the most recently saved/persisted {@link LocalTicketsMetadata#getLastSynchronisationTimestamp()}.
     * @throws ConvertedErrorException if there is an error retrieving {@link LocalTicketsMetadata}.
     */
    public long getLastSynchronisationTimestamp() throws ConvertedErrorException {
        final LocalTicketsMetadata localTicketsMetadata = getLocalTicketsMetadata();
        return localTicketsMetadata.getLastSynchronisationTimestamp();
    }

    /**
     * @return a copy of the most recently saved/persisted {@link LocalTicketsMetadata#getTicketIds()}.
     * @throws ConvertedErrorException if there is an error retrieving {@link LocalTicketsMetadata}.
     */
    public List<String> getTicketIds() throws ConvertedErrorException {
        final LocalTicketsMetadata localTicketsMetadata = getLocalTicketsMetadata();
        final List<String> ticketIdList = localTicketsMetadata.getTicketIds();
        // Callers get a separate copy, so they can't change the list held in the cached metadata.
        return ImmutableLists.copyOf(ticketIdList);
    }

    /**
     * @return the most recently saved/persisted {@link LocalTicketsMetadata#getTicketStorageVersion()}.
     * @throws ConvertedErrorException if there is an error retrieving {@link LocalTicketsMetadata}.
     */
    public int getTicketStorageVersion() throws ConvertedErrorException {
        final LocalTicketsMetadata localTicketsMetadata = getLocalTicketsMetadata();
        return localTicketsMetadata.getTicketStorageVersion();
    }

    /**
     * Updates both {@link LocalTicketsMetadata#getLastSynchronisationSessionToken()} and
     * {@link LocalTicketsMetadata#getLastSynchronisationTimestamp()} (set to the current time) and saves the
     * {@link LocalTicketsMetadata} object in local storage.
     *
     * @param lastSynchronisationSessionToken the new last synchronisation session token to be persisted.
     * @throws ConvertedErrorException if there is an error retrieving {@link LocalTicketsMetadata},
     *                                 or while saving it.
     */
    public void updateLastSynchronisationSessionTokenAndTimestamp(String lastSynchronisationSessionToken) throws ConvertedErrorException {
        // The update is read-modify-write on the cached value. Two calls running at once on this
        // unsynchronised repository can overwrite each other's fields.
        final LocalTicketsMetadata localTicketsMetadata = getLocalTicketsMetadata();
        // A new object is built instead of changing the cached one, so the cache still holds the
        // old value until the save succeeds.
        final LocalTicketsMetadata newLocalTicketsMetadata = new LocalTicketsMetadata(
            localTicketsMetadata.getTicketIds(),
            localTicketsMetadata.getTicketStorageVersion(),
            lastSynchronisationSessionToken,
            currentTimeProvider.provide()
        );
        saveTicketMetadata(newLocalTicketsMetadata);
    }

    /**
     * Updates just {@link LocalTicketsMetadata#getTicketIds()} and saves the {@link LocalTicketsMetadata}
     * object in local storage.
     *
     * @param ticketIds the new ticket ids to be persisted.
     * @throws ConvertedErrorException if there is an error retrieving {@link LocalTicketsMetadata},
     *                                 or while saving it.
     */
    public void updateTicketIds(List<String> ticketIds) throws ConvertedErrorException {
        final LocalTicketsMetadata localTicketsMetadata = getLocalTicketsMetadata();
        // The ticket storage version, session token and timestamp are all carried over from the
        // current metadata. Only the ids change.
        final LocalTicketsMetadata newLocalTicketsMetadata = new LocalTicketsMetadata(
            ticketIds,
            localTicketsMetadata.getTicketStorageVersion(),
            localTicketsMetadata.getLastSynchronisationSessionToken(),
            localTicketsMetadata.getLastSynchronisationTimestamp()
        );
        // The caller's list goes into storage and into the cache without being copied.
        saveTicketMetadata(newLocalTicketsMetadata);
    }

    /**
     * Updates both {@link LocalTicketsMetadata#getTicketIds()} and
     * {@link LocalTicketsMetadata#getTicketStorageVersion()} and saves the {@link LocalTicketsMetadata}
     * object in local storage.
     *
     * @param ticketIds            the new ticket ids to be persisted.
     * @param ticketStorageVersion the new ticket storage version to be persisted.
     * @throws ConvertedErrorException if there is an error retrieving {@link LocalTicketsMetadata},
     *                                 or while saving it.
     */
    public void updateTicketIds(List<String> ticketIds, int ticketStorageVersion) throws ConvertedErrorException {
        final LocalTicketsMetadata localTicketsMetadata = getLocalTicketsMetadata();
        // Only the session token and timestamp are carried over here. The ids and the storage
        // version are replaced together in one save.
        final LocalTicketsMetadata newLocalTicketsMetadata = new LocalTicketsMetadata(
            ticketIds,
            ticketStorageVersion,
            localTicketsMetadata.getLastSynchronisationSessionToken(),
            localTicketsMetadata.getLastSynchronisationTimestamp()
        );
        saveTicketMetadata(newLocalTicketsMetadata);
    }
}
