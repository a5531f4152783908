package com.cytadex.payment.registration.steps.cc;

/**
 * The return urls of a payment web page: the page ends at one of them, which tells whether the
 * step succeeded, failed, was rejected or was canceled.
 */
public final class WebInstruction {
    public final String successUrl;
    public final String failureUrl;
    public final String rejectedUrl;
    public final String canceledUrl;

    public WebInstruction(String successUrl, String failureUrl, String rejectedUrl, String canceledUrl) {
        this.successUrl = successUrl;
        this.failureUrl = failureUrl;
        this.rejectedUrl = rejectedUrl;
        this.canceledUrl = canceledUrl;
    }
}
