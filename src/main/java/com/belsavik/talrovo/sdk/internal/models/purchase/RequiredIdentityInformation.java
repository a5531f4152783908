/*
 * Immutable wrapper around a single type string, with equality and hash code both taken from that
 * string alone, so two instances with the same type, or both with null, are interchangeable.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

public class RequiredIdentityInformation {
    private final String type;

    public RequiredIdentityInformation(String type) {
        this.type = type;
    }

    /** @noinspection RedundantIfStatement*/
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RequiredIdentityInformation that = (RequiredIdentityInformation) o;
        // Null-safe comparison: a null type matches only another null type.
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        return true;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // A null type hashes to zero, in step with equals treating two null types as equal.
        return type != null ? type.hashCode() : 0;
    }
}
