/*
 * Immutable pair of a gender string and a proof id; either may be null, and equality and hashing
 * use both through Objects, so nulls compare equal.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Objects;

public class IdentityInformation {

    private final String gender;
    private final String proofId;

    /**
     * The parameters are gender then proofId; both are Strings, so swapping them at a call site
     * compiles without complaint.
     */
    public IdentityInformation(
            final String gender,
            final String proofId) {
        this.proofId = proofId;
        this.gender = gender;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final IdentityInformation that = (IdentityInformation) o;
        return Objects.equals(gender, that.gender) &&
                Objects.equals(proofId, that.proofId);
    }

    public String getGender() {
        return gender;
    }

    public String getProofId() {
        return proofId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(gender, proofId);
    }
}
