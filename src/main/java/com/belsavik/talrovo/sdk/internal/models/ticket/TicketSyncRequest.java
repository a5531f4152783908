/*
 * Sync request message that adds a mutable TicketSyncRequestBody to what BrokerRequest holds.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

public class TicketSyncRequest extends BrokerRequest {

    private TicketSyncRequestBody body;

    /**
     * Equal only when the exact class matches, the BrokerRequest part is equal, and the bodies are
     * equal or both null.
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

        TicketSyncRequest that = (TicketSyncRequest) o;

        return body != null ? body.equals(that.body) : that.body == null;
    }

    public TicketSyncRequestBody getBody() {
        return body;
    }

    /**
     * Folds the body into the parent hash with multiplier 31, and a null body adds 0. Calling
     * setBody therefore changes the hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (body != null ? body.hashCode() : 0);
        return result;
    }

    public void setBody(TicketSyncRequestBody body) {
        this.body = body;
    }
}
