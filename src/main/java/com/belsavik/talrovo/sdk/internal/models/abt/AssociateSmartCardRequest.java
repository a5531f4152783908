/*
 * Carries the values needed to attach a smart card to an account: an inventory control number, a
 * verification code, a hierarchy and a label. All four are fixed at construction, and equals and
 * hashCode both cover them so that identical requests compare and hash equal.
 */
package com.belsavik.talrovo.sdk.internal.models.abt;

import java.util.Objects;

/** Represents a call to associate an ABT smart card with a Broker account. */
public class AssociateSmartCardRequest {

    /**
     * Compared with a direct equals call, so it must be non-null on the instance whose equals is
     * invoked.
     */
    private final String inventoryControlNumber;
    private final String verificationCode;
    private final String hierarchy;
    private final String label;

    /**
     * Construct a request.
     */
    public AssociateSmartCardRequest(
            String inventoryControlNumber, String verificationCode, String hierarchy, String label) {
        this.inventoryControlNumber = inventoryControlNumber;
        this.verificationCode = verificationCode;
        this.hierarchy = hierarchy;
        this.label = label;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final AssociateSmartCardRequest that = (AssociateSmartCardRequest) object;
        // Only inventoryControlNumber is compared directly; the other three go through
        // Objects.equals, so two requests that both leave, for example, label null still match.
        return inventoryControlNumber.equals(that.inventoryControlNumber) &&
                Objects.equals(verificationCode, that.verificationCode) &&
                Objects.equals(hierarchy, that.hierarchy) &&
                Objects.equals(label, that.label);
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public String getInventoryControlNumber() {
        return inventoryControlNumber;
    }

    public String getLabel() {
        return label;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, which keeps hashing consistent with equality.
        return Objects.hash(inventoryControlNumber, verificationCode, hierarchy, label);
    }
}
