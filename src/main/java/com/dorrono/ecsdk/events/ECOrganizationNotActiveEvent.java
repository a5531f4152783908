package com.dorrono.ecsdk.events;

/**
 * Posted with the joined organizations whose activation is still pending; marked removed when they
 * are ones that left that list.
 */
public class ECOrganizationNotActiveEvent {

    public final java.util.List<com.dorrono.ecsdk.api.model.organization.ECOrganizationData> organizations;
    public boolean removed;

    public ECOrganizationNotActiveEvent(java.util.List<com.dorrono.ecsdk.api.model.organization.ECOrganizationData> organizations) {
        this.organizations = organizations;
    }
}
