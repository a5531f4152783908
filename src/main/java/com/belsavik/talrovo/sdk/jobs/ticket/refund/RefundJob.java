/*
 * Bundles what a refund operation needs: an FOrcHttpJob for network calls, a JsonConverter, a
 * DeleteTicketsJob and a SaveTicketsJob for changing locally stored tickets, an ErrorLogger and a
 * brand ID.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.refund;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.jobs.ticket.delete.DeleteTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.save.SaveTicketsJob;

public class RefundJob {

    private final FOrcHttpJob forcHttpJob;
    private final DeleteTicketsJob deleteTicketsJob;
    private final JsonConverter jsonConverter;
    private final SaveTicketsJob saveTicketsJob;
    private final ErrorLogger errorLogger;
    private final String brandId;

    public RefundJob(FOrcHttpJob forcHttpJob,
                     DeleteTicketsJob deleteTicketsJob,
                     JsonConverter jsonConverter,
                     SaveTicketsJob saveTicketsJob,
                     ErrorLogger errorLogger,
                     String brandId) {
        // Each dependency is assigned to a final field here and never reassigned, so callers must
        // pass fully built jobs; the constructor does not check any of them for null.
        this.forcHttpJob = forcHttpJob;
        this.deleteTicketsJob = deleteTicketsJob;
        this.jsonConverter = jsonConverter;
        this.saveTicketsJob = saveTicketsJob;
        this.errorLogger = errorLogger;
        this.brandId = brandId;
    }
}
