/*
 * Describes a Google Pay payment option as a gateway name, a gateway merchant id, and lists of
 * networks and methods, all final and compared by value.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.List;
import java.util.Objects;

public class GooglePayPaymentOptionInternal {
    private final String gateway;
    private final String gatewayMerchantId;
    private final List<String> networks;
    private final List<String> methods;

    public GooglePayPaymentOptionInternal(
            final String gateway,
            final String gatewayMerchantId,
            final List<String> networks,
            final List<String> methods) {
        // Both lists are stored as passed rather than copied, so the caller's later edits show
        // through the getters.
        this.gateway = gateway;
        this.gatewayMerchantId = gatewayMerchantId;
        this.networks = networks;
        this.methods = methods;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayMerchantId() {
        return gatewayMerchantId;
    }

    public List<String> getMethods() {
        return methods;
    }

    public List<String> getNetworks() {
        return networks;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final GooglePayPaymentOptionInternal that = (GooglePayPaymentOptionInternal) obj;
        // Compares networks first; every field is dereferenced on this instance, so all four must
        // be non-null here, while nulls on the other side just give false.
        return networks.equals(that.networks)
               && gateway.equals(that.gateway)
               && gatewayMerchantId.equals(that.gatewayMerchantId)
               && methods.equals(that.methods);
    }

    @Override
    public int hashCode() {
        // Hashes in the same order as equals, networks first, which differs from the constructor's
        // argument order without affecting consistency.
        return Objects.hash(networks, gateway, gatewayMerchantId, methods);
    }
}
