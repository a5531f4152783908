/*
 * Decides whether a ticket's product fare block IDs allow it at a given timestamp, and returns
 * true whenever it cannot reach a definite answer. It takes cached fare block data from
 * FareBlocksRepository and turns it into rule arrays with FareBlocksTransformations. It parses
 * those rules for the configured time zone, then passes the parsed rules, the timestamp and the ID
 * set to TicketActivationChecker. Failures are reported through ErrorLogger, except the
 * no-matching-rules exception, which counts as an ordinary pass.
 */
package com.belsavik.talrovo.sdk.jobs.fare_blocks;

import schedule.VersionedFareBlockRulesParsingKt;

import app.fare.context.Timestamp;
import app.fare.context.VersionedRules;

import com.talrovo.tariff.fareblocks.rules.NoMatchingFareBlockRulesForContextException;
import com.belsavik.talrovo.sdk.exception.fare_blocks.FareBlockException;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.FareBlocks;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.VersionedFareBlock;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import schedule.VersionedFareBlockRules;

import app.result.JobResultWrapper;

import activation.TicketActivationChecker;

/** Determines whether or not a ticket applies to the fare blocks. */
public class FareBlocksMatcherJob {
    private final FareBlocksTransformations fareBlocksTransformations;
    private final FareBlocksRepository fareBlocksRepository;
    private final TicketActivationChecker ticketActivationChecker;
    private final ErrorLogger errorLogger;
    /**
     * Resolved once in the constructor; TimeZone.getTimeZone falls back to GMT for an unrecognised
     * ID, so an unknown zone string means rules are parsed in GMT instead of failing.
     */
    private final TimeZone timeZone;

    public FareBlocksMatcherJob(
            final FareBlocksTransformations fareBlocksTransformations,
            final FareBlocksRepository fareBlocksRepository,
            final TicketActivationChecker ticketActivationChecker,
            final ErrorLogger errorLogger,
            final String timeZone) {
        this.fareBlocksTransformations = fareBlocksTransformations;
        this.fareBlocksRepository = fareBlocksRepository;
        this.ticketActivationChecker = ticketActivationChecker;
        this.errorLogger = errorLogger;
        this.timeZone = TimeZone.getTimeZone(timeZone);
    }

    /**
     * Converts the models into rule objects and copies them into the array form that
     * parseRulesForZone takes; a null or empty input list gives a zero-length array.
     */
    private VersionedFareBlockRules[] getVersionedFareBlockRulesArray(
            final List<VersionedFareBlock> versionedFareBlocks) {
        final List<VersionedFareBlockRules> versionedFareBlockRules =
                fareBlocksTransformations.transformVersionedFareBlockList(versionedFareBlocks);
        return versionedFareBlockRules.toArray(new VersionedFareBlockRules[0]);
    }

    /**
     * Whether or not the ticket is in the fare blocks of the global fare block data.
     *
     * @param productBrandFareBlockIds List of fare block IDs of the ticket's product
     * @param timestamp                The timestamp of the ticket.
     * @return false if the ticket is not in the fare blocks, otherwise true (also when the fare
     *         block data cannot be checked).
     */
    public boolean isTicketInFareBlocks(
            final List<Integer> productBrandFareBlockIds, final long timestamp) {
        // A product with no fare block IDs is unrestricted, so it passes without touching the
        // repository.
        if (productBrandFareBlockIds == null || productBrandFareBlockIds.isEmpty()) {
            return true;
        }

        // getFareBlocksInstantly reads only memory or local storage and never the network, so this
        // check does not wait on a download.
        final JobResult<FareBlocks> fareBlocksResult =
                fareBlocksRepository.getFareBlocksInstantly();
        // Data that cannot be loaded is logged and treated as a pass, matching the documented
        // contract.
        if (fareBlocksResult.hasFailed()) {
            errorLogger.logSDKError(fareBlocksResult.getFailure());
            return true;
        }

        final FareBlocks fareBlocks = fareBlocksResult.getSuccess();
        final List<VersionedFareBlock> versionedFareBlocks = fareBlocks.getVersionedFareBlocks();
        try {
            final VersionedFareBlockRules[] versionedFareBlocksArray =
                    getVersionedFareBlockRulesArray(versionedFareBlocks);
            // With no rule versions there is nothing that could block the ticket.
            if (versionedFareBlocksArray.length == 0) {
                return true;
            }

            final Timestamp timestampContext = new Timestamp(timestamp);
            final JobResultWrapper context =
                    VersionedFareBlockRulesParsingKt.parseRulesForZone(timeZone, versionedFareBlocksArray);

            // The set drops duplicate IDs, so [4, 4, 7] reaches the checker as {4, 7}.
            final Set<Integer> productIds = new HashSet<>(productBrandFareBlockIds);
            final Boolean isTicketInFareBlocks;


            // The wrapper carries either a value or an error; an error is rethrown so the single
            // catch below handles parse and check failures the same way.
            final Throwable contextError = context.error;
            final Object contextValue = context.value;
            if (contextValue == null || contextError != null) {
                throw contextError;
            }
            final VersionedRules versionedRules = (VersionedRules) contextValue;

            // The checker's Boolean value becomes the method's answer, and its error is rethrown
            // into the catch just as the parse error is.
            final JobResultWrapper checkResult =
                    ticketActivationChecker.check(timestampContext, versionedRules, productIds);
            final Throwable error = checkResult.error;
            final Object checkValue = checkResult.value;
            if (checkValue == null || error != null) {
                throw error;
            }
            isTicketInFareBlocks = (Boolean) checkValue;

            return isTicketInFareBlocks;
        } catch (Throwable error) {
            // No rules matching the timestamp is an expected outcome and is not logged; every
            // other throwable is wrapped in a FareBlockException and logged, and both cases return
            // true.
            if (!(error instanceof NoMatchingFareBlockRulesForContextException)) {
                errorLogger.logSDKException(new FareBlockException(error));
            }
            return true;
        }
    }
}
