/*
 * Sync response message that adds a mutable TicketSyncResponseBody to what BrokerResponse holds.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

public class TicketSyncResponse extends BrokerResponse {

    private TicketSyncResponseBody body;

    /**
     * Equal only for the exact same class, an equal BrokerResponse part, and bodies that are equal
     * or both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TicketSyncResponse that = (TicketSyncResponse) o;

        return body != null ? body.equals(that.body) : that.body == null;
    }

    public TicketSyncResponseBody getBody() {
        return body;
    }

    /**
     * Starts from the parent hash and folds in the body's hash with multiplier 31; a null body
     * adds 0. Calling setBody later changes the hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (body != null ? body.hashCode() : 0);
        return result;
    }

    public void setBody(TicketSyncResponseBody body) {
        this.body = body;
    }
}
