/*
 * Wraps one list of supported 3DS version strings in a value object whose equals and hashCode
 * depend on that list alone.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.List;
import java.util.Objects;

public class Auth3DSOptions {
    private final List<String> supported3DSVersions;

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through the
     * getter and alter equality.
     */
    public Auth3DSOptions(final List<String> supported3DSVersions) {
        this.supported3DSVersions = supported3DSVersions;
    }

    public List<String> getSupported3DSVersions() {
        return supported3DSVersions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The getClass test makes an instance of any subclass unequal to this class, and
        // Objects.equals lets two null lists compare equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Auth3DSOptions cibResponse = (Auth3DSOptions) obj;
        return Objects.equals(supported3DSVersions, cibResponse.supported3DSVersions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(supported3DSVersions);
    }
}
