// Stand-in for Zendesk's support SDK (not served here): the failure of a help center request.
package com.zendesk.service;

public class ZendeskException extends Exception {

    public ZendeskException() {
        super();
    }

    public ZendeskException(ErrorResponse error) {
        super(error.getReason());
    }
}
