/*
 * Converts internal entitlement records into public EntitlementSummary models, one record at a
 * time or a whole list.
 */
package com.belsavik.talrovo.sdk.jobs.account.get;

import com.belsavik.talrovo.sdk.internal.models.account.Entitlement;
import com.belsavik.talrovo.sdk.models.account.EntitlementStatus;
import com.belsavik.talrovo.sdk.models.account.EntitlementSummary;

import java.util.LinkedList;
import java.util.List;

public class EntitlementSummaryFactory {

    /**
     * Copies each field across unchanged except the status, which EntitlementStatus.parse turns
     * from its raw value into the enum.
     */
    public EntitlementSummary create(Entitlement entitlement) {
        return new EntitlementSummary(
                entitlement.getId(),
                entitlement.getProofId(),
                entitlement.getCreationDate(),
                entitlement.getExpirationDate(),
                entitlement.isEnabled(),
                entitlement.getProductRestrictionName(),
                entitlement.getRiderTypeRestrictionId(),
                entitlement.getDisplayName(),
                EntitlementStatus.parse(entitlement.getStatus()),
                entitlement.getDisplayStyle());
    }

    /**
     * Builds a new LinkedList in input order by calling the single-item overload for each element.
     * An empty input gives an empty list, and a null input throws when the loop starts.
     */
    public List<EntitlementSummary> create(List<Entitlement> entitlements) {

        LinkedList<EntitlementSummary> entitlementSummaries = new LinkedList<>();

        for(Entitlement entitlement : entitlements) {
            entitlementSummaries.add(create(entitlement));
        }

        return entitlementSummaries;
    }
}
