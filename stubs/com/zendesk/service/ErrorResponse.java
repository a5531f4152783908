// Stand-in for Zendesk's support SDK (not served here): why a help center request failed.
package com.zendesk.service;

public final class ErrorResponse {

    private final String reason;

    public ErrorResponse(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
