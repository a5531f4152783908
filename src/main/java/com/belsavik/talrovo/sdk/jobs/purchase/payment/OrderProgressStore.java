package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the progress of the orders being paid, shared by every path that completes a payment.
 */
public class OrderProgressStore {

    private final Set<String> inProgress = new HashSet<>();
    private final Set<String> succeeded = new HashSet<>();

    /**
     * @return false when the order is being paid already, or has been paid
     */
    public synchronized boolean start(final String orderId) {
        return !succeeded.contains(orderId) && inProgress.add(orderId);
    }

    public synchronized boolean hasSucceeded(final String orderId) {
        return succeeded.contains(orderId);
    }

    public synchronized void finish(final String orderId, final boolean success) {
        inProgress.remove(orderId);
        if (success) {
            succeeded.add(orderId);
        }
    }
}
