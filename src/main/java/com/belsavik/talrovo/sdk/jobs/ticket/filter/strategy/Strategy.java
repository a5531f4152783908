package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * One rule for ordering tickets in a list.
 */
public interface Strategy extends Comparator<Ticket> {
}
