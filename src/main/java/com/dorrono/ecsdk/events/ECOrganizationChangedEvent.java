package com.dorrono.ecsdk.events;

import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;

/**
 * Posted when the organizations change: one added, one removed, or the active one switched (then
 * marked removed, with the one before it in previousOrganization). The organization is null when
 * none is left.
 */
public class ECOrganizationChangedEvent {

    public final ECOrganizationData organization;
    public ECOrganizationData previousOrganization;
    public boolean added;
    public boolean removed;

    public ECOrganizationChangedEvent(ECOrganizationData organization) {
        this.organization = organization;
    }
}
