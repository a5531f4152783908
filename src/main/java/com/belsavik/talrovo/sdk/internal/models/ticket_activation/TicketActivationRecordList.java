package com.belsavik.talrovo.sdk.internal.models.ticket_activation;

import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored activation records of one ticket, in the order they were made.
 */
public class TicketActivationRecordList extends ArrayList<TicketActivationRecord> {

    public TicketActivationRecordList(final List<TicketActivationRecord> records) {
        super(records);
    }
}
