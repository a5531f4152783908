/*
 * Applies a ticket sync response to local storage and reports at most one combined error. execute
 * first works out which ticket ids to delete: ids the local data reports missing, minus those the
 * server returned in its ticket list, plus those the server lists as deleted. Local tickets with
 * activation starts are split by that set. Kept tickets get their critical details saved and their
 * uploaded activation records and extra info cleared, while deleted tickets lose all activation
 * records. The server's tickets, minus deleted ids, are then saved and the deleted ids removed,
 * and every step still runs after an earlier one fails, adding to one shared error list.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.sync;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.SyncProcessingError;
import com.belsavik.talrovo.sdk.internal.models.ticket.LocalTicketSyncData;
import com.belsavik.talrovo.sdk.internal.models.ticket.RawTicket;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncData;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.delete.DeleteTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.save.SaveCriticalTicketDetailsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.save.SaveTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.TicketActivationExtraInfoStorage;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.delete.DeleteTicketActivationsJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Job for processing a ticket sync result.
 */
public class ProcessTicketSyncJob {

	private final SaveCriticalTicketDetailsJob saveCriticalTicketDetailsJob;
	private final DeleteTicketActivationsJob deleteTicketActivationsJob;
	private final DeleteTicketsJob deleteTicketsJob;
	private final SaveTicketsJob saveTicketsJob;
	private final TicketActivationExtraInfoStorage ticketActivationExtraInfoStorage;
	private final Integer supportedTicketStorageVersion;

	public ProcessTicketSyncJob(
			final SaveCriticalTicketDetailsJob saveCriticalTicketDetailsJob,
			final DeleteTicketActivationsJob deleteTicketActivationsJob,
			final DeleteTicketsJob deleteTicketsJob,
			final SaveTicketsJob saveTicketsJob,
			final Integer supportedTicketStorageVersion,
			final TicketActivationExtraInfoStorage ticketActivationExtraInfoStorage) {
		this.saveCriticalTicketDetailsJob = saveCriticalTicketDetailsJob;
		this.deleteTicketActivationsJob = deleteTicketActivationsJob;
		this.deleteTicketsJob = deleteTicketsJob;
		this.saveTicketsJob = saveTicketsJob;
		this.ticketActivationExtraInfoStorage = ticketActivationExtraInfoStorage;
		this.supportedTicketStorageVersion = supportedTicketStorageVersion;
	}

	/**
	 * Maps ticket id to activation starts for local tickets in the delete set that have at least
	 * one start. Leaving out empty lists changes nothing, since the result only drives per-start
	 * extra-info deletion; getActivationRecordsToUpdate takes the complementary tickets.
	 */
	private Map<String, List<Long>> getActivationRecordsToDelete(
			final LocalTicketSyncData localTicketSyncData,
			final Set<String> ticketIdsToDelete) {
		final Map<Ticket, TicketSyncData> ticketSyncDataMap = localTicketSyncData.getTicketSyncDataMap();

		final Map<String, List<Long>> activationsToDelete = new HashMap<>();
		for (final Map.Entry<Ticket, TicketSyncData> entry : ticketSyncDataMap.entrySet()) {
			final String ticketId = entry.getKey().getId();
			final List<Long> activationStarts = entry.getValue().getActivationStarts();
			if (!activationStarts.isEmpty()) {
				if (ticketIdsToDelete.contains(ticketId)) {
					activationsToDelete.put(ticketId, activationStarts);
				}
			}
		}
		return activationsToDelete;
	}

	private void deleteTickets(final Set<String> ticketIdsToDelete, final List<Error> errors) {
		final JobResult<Void> result = deleteTicketsJob.execute(ticketIdsToDelete);
		if (result.hasFailed()) {
			addError(errors, result.getFailure());
		}
	}

	/**
	 * Returns the server tickets keyed by ticket id, minus any id in missingTicketIds (here the
	 * full delete set). The LinkedHashMap keeps first-seen order while a later duplicate id
	 * replaces the earlier ticket: for [A1, B, A2] with delete set {B}, the result is [A2].
	 */
	private List<RawTicket> getTicketsToSave(final List<RawTicket> tickets,
			final Set<String> missingTicketIds) {
		final LinkedHashMap<String, RawTicket> rawTicketMap = new LinkedHashMap<>();
		for (final RawTicket ticket : tickets) {
			rawTicketMap.put(ticket.getTicketId(), ticket);
		}
		for (final String ticketId : missingTicketIds) {
			rawTicketMap.remove(ticketId);
		}
		return new ArrayList<>(rawTicketMap.values());
	}

	private void saveTickets(
			final List<RawTicket> ticketsToSync,
			final Set<String> missingTicketIds,
			final List<Error> errors) {
		final List<RawTicket> ticketsToSave = getTicketsToSave(ticketsToSync, missingTicketIds);
		// The whole filtered list goes in a single call, so at most one error is recorded for all
		// tickets.
		final JobResult<Void> saveTicketsResult
				= saveTicketsJob.execute(ticketsToSave, supportedTicketStorageVersion, true);
		if (saveTicketsResult.hasFailed()) {
			addError(errors, saveTicketsResult.getFailure());
		}
	}

	private void saveCriticalTicketDetails(
			final Map<Ticket, List<Long>> ticketListMap,
			final List<Error> errors) {
		// Activation details come from the Ticket key, not from the starts list; a failure for one
		// ticket does not stop the rest.
		for (final Ticket ticket : ticketListMap.keySet()) {
			final JobResult<Void> result = saveCriticalTicketDetailsJob.execute(
					ticket.getId(),
					ticket.getActivationDetails()
			);
			if (result.hasFailed()) {
				addError(errors, result.getFailure());
			}
		}
	}

	private void clearUploadedActivationRecords(
			final Map<Ticket, List<Long>> ticketListMap,
			final List<Error> errors) {
		for (final Map.Entry<Ticket, List<Long>> entry : ticketListMap.entrySet()) {
			final String ticketId = entry.getKey().getId();
			final List<Long> activationStarts = entry.getValue();
			// The list is never empty here because getActivationRecordsToUpdate keeps only
			// non-empty lists, so Collections.max cannot throw; for starts [100, 300, 200] the job
			// receives 300.
			final Long lastActivationStart = Collections.max(activationStarts);
			final JobResult<Void> result = deleteTicketActivationsJob.execute(ticketId, lastActivationStart);
			if (result.hasFailed()) {
				addError(errors, result.getFailure());
			}
			// Extra info is removed for every start even if the record deletion above failed.
			clearActivationExtraInfo(ticketId, activationStarts, errors);
		}
	}

	private void clearActivationExtraInfo(
			final String ticketId,
			final List<Long> activationStarts,
			final List<Error> errors) {
		// Deletion continues after a failure, adding one error per failed start.
		for (final long activationStart : activationStarts) {
			final JobResult<Void> result
					= ticketActivationExtraInfoStorage.deleteTicketActivationExtraInfo(ticketId, activationStart);
			if (result.hasFailed()) {
				addError(errors, result.getFailure());
			}
		}
	}

	private void clearInvalidatedActivationRecords(
			final LocalTicketSyncData localTicketSyncData,
			final Set<String> ticketIdsToDelete,
			final List<Error> errors) {
		// Every id in the delete set gets this call, including ids with no entry in the local sync
		// data.
		for (final String ticketIdToDelete : ticketIdsToDelete) {
			final JobResult<Void> result = deleteTicketActivationsJob.execute(ticketIdToDelete);
			if (result.hasFailed()) {
				addError(errors, result.getFailure());
			}
		}
		// Extra info is cleared only for deleted tickets that have local activation starts, since
		// deletion is per ticket id and start.
		final Map<String, List<Long>> activationRecords = getActivationRecordsToDelete(
				localTicketSyncData,
				ticketIdsToDelete
		);
		for (final Map.Entry<String, List<Long>> entry : activationRecords.entrySet()) {
			clearActivationExtraInfo(entry.getKey(), entry.getValue(), errors);
		}
	}

	/**
	 * Keyed by Ticket so callers can read both the id and the activation details.
	 */
	private Map<Ticket, List<Long>> getActivationRecordsToUpdate(
			final LocalTicketSyncData localTicketSyncData,
			final Set<String> ticketIdsToDelete) {
		final Map<Ticket, TicketSyncData> ticketSyncDataMap = localTicketSyncData.getTicketSyncDataMap();

		final Map<Ticket, List<Long>> activationsToUpdate = new HashMap<>();
		for (final Map.Entry<Ticket, TicketSyncData> entry : ticketSyncDataMap.entrySet()) {
			final Ticket ticket = entry.getKey();
			final List<Long> activationRecords = entry.getValue().getActivationStarts();
			if (!activationRecords.isEmpty()) {
				if (!ticketIdsToDelete.contains(ticket.getId())) {
					activationsToUpdate.put(ticket, activationRecords);
				}
			}
		}
		return activationsToUpdate;
	}

	private void addError(final List<Error> errors, final Error error) {
		errors.add(error);
	}

	/**
	 * Mutates and returns missingTicketIds, so callers pass a copy. Example: missing {A, B},
	 * server tickets [B, C], server deletions {D} gives {A, D}; B stays because the server still
	 * returned it.
	 */
	private Set<String> calculateTicketIdsToDelete(
			final List<RawTicket> ticketsToSync,
			final Set<String> missingTicketIds,
			final Set<String> ticketsToDeleteFromSyncResponse) {
		for (final RawTicket localTicket : ticketsToSync) {
			missingTicketIds.remove(localTicket.getTicketId());
		}

		missingTicketIds.addAll(ticketsToDeleteFromSyncResponse);

		return missingTicketIds;
	}

	public JobResult<Void> execute(
			final LocalTicketSyncData localTicketSyncData,
			final List<RawTicket> ticketsToSync,
			final List<String> ticketsToDeleteFromSyncResponse) {
		final List<Error> errors = new ArrayList<>();
		final Set<String> ticketIdsToDelete = calculateTicketIdsToDelete(
				ticketsToSync,
				new HashSet<>(localTicketSyncData.getMissingTicketIds()),
				new HashSet<>(ticketsToDeleteFromSyncResponse)
		);

		// Computed once so critical details are saved for exactly the tickets whose uploaded
		// activation records are then cleared.
		final Map<Ticket, List<Long>> ticketListMap =
				getActivationRecordsToUpdate(localTicketSyncData, ticketIdsToDelete);

		saveCriticalTicketDetails(ticketListMap, errors);
		clearUploadedActivationRecords(ticketListMap, errors);
		clearInvalidatedActivationRecords(localTicketSyncData, ticketIdsToDelete, errors);
		// Ids in the delete set that also appear in ticketsToSync can only come from the server's
		// deleted list, since missing ids the server returned were already dropped; those tickets
		// are not saved.
		saveTickets(ticketsToSync, ticketIdsToDelete, errors);
		deleteTickets(ticketIdsToDelete, errors);

		// Only the first collected error becomes the cause; later errors are not carried in the
		// result.
		if (errors.isEmpty()) {
			return new JobResult<>(null, null);
		} else {
			return new JobResult<>(
					null,
					new SyncProcessingError(
							SyncProcessingError.CODE_UNABLE_TO_PROCESS_RESULT,
							"Unable to process sync result",
							errors.get(0)
					)
			);
		}
	}

}
