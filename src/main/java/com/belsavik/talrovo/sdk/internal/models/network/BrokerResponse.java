/*
 * Base for responses that carry a header, a status string and a list of BrokerError entries. The
 * fields are protected and start null, and they are filled after construction through setters or
 * directly by subclasses.
 */
package com.belsavik.talrovo.sdk.internal.models.network;

import java.util.List;

public abstract class BrokerResponse {

    protected ResponseHeader header;
    protected String status;
    protected List<BrokerError> errorList;

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        // getClass comparison keeps different response subclasses apart. Fields declared in
        // subclasses take no part in this equality.
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final BrokerResponse that = (BrokerResponse) thatObject;
        if (this.header != null ? !this.header.equals(that.header) : that.header != null) {
            return false;
        }
        if (this.status != null ? !this.status.equals(that.status) : that.status != null) {
            return false;
        }
        // The error lists are compared in order, element by element. An empty list and null are
        // different.
        return this.errorList != null
                ? this.errorList.equals(that.errorList)
                : that.errorList == null;
    }

    public List<BrokerError> getErrorList() {
        return this.errorList;
    }

    public ResponseHeader getHeader() {
        return this.header;
    }

    public String getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based combination as BrokerError, counting null as 0, over header,
        // status and errorList in equals order.
        int result = this.header != null ? this.header.hashCode() : 0;
        result = 31 * result + (this.status != null ? this.status.hashCode() : 0);
        result = 31 * result + (this.errorList != null ? this.errorList.hashCode() : 0);
        return result;
    }

    public void setErrorList(final List<BrokerError> errorList) {
        this.errorList = errorList;
    }

    public void setHeader(final ResponseHeader header) {
        this.header = header;
    }

    public void setStatus(final String status) {
        this.status = status;
    }
}
