/*
 * Combines a GetRefundDetailsJob, a GetTicketJob and a RefundPreviewFactory as the pieces for
 * building a refund preview; the constructor fixes them in final fields.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.refund;

import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;

public class RefundPreviewUseCase {

    private final GetRefundDetailsJob getRefundDetailsJob;
    private final GetTicketJob getTicketJob;
    private final RefundPreviewFactory refundPreviewFactory;

    public RefundPreviewUseCase(GetRefundDetailsJob getRefundDetailsJob,
                                GetTicketJob getTicketJob,
                                RefundPreviewFactory refundPreviewFactory) {
        this.getRefundDetailsJob = getRefundDetailsJob;
        this.getTicketJob = getTicketJob;
        this.refundPreviewFactory = refundPreviewFactory;
    }
}
