/*
 * Immutable triple of module, code and description for one error in a broker response.
 * BrokerResponse keeps a list of these. Any of the three fields may be null.
 */
package com.belsavik.talrovo.sdk.internal.models.network;

public class BrokerError {

    private final String module;
    private final String code;
    private final String description;

    public BrokerError(final String module, final String code, final String description) {
        this.module = module;
        this.code = code;
        this.description = description;
    }

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final BrokerError that = (BrokerError) thatObject;
        // Each field uses the same null-aware pattern. If this side is non-null it is compared
        // with equals; otherwise the other side must be null too, so null equals only null.
        if (this.module != null ? !this.module.equals(that.module) : that.module != null) {
            return false;
        }
        if (this.code != null ? !this.code.equals(that.code) : that.code != null) {
            return false;
        }
        return this.description != null
                ? this.description.equals(that.description)
                : that.description == null;
    }

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public String getModule() {
        return this.module;
    }

    @Override
    public int hashCode() {
        // Combines the hashes with the usual 31 multiplier, counting null as 0, in the same field
        // order as equals. For module hash m, code hash c and description hash d, the result is
        // (31*m + c)*31 + d, and int overflow wraps silently.
        int result = this.module != null ? this.module.hashCode() : 0;
        result = 31 * result + (this.code != null ? this.code.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        return result;
    }
}
