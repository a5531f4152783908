package com.belsavik.talrovo.sdk.jobs.ticket.receipt;

import com.belsavik.talrovo.sdk.api.broker.ticket.receipt.ResendReceiptClient;

/**
 * Asks the broker to send the receipt of a purchase again. TicketJobsModule registers one
 * Factory holding the broker client.
 */
public class ResendReceiptUseCase {

    public static class Factory {

        private final ResendReceiptClient resendReceiptClient;

        public Factory(final ResendReceiptClient resendReceiptClient) {
            this.resendReceiptClient = resendReceiptClient;
        }
    }
}
