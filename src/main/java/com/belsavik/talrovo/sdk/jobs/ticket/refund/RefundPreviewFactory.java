package com.belsavik.talrovo.sdk.jobs.ticket.refund;

/**
 * Builds the preview of a ticket's refund from its refund details; RefundPreviewUseCase takes one.
 */
public class RefundPreviewFactory {
}
