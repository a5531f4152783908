/*
 * Carries one message from the database loader to the receivers of the post, in a final field.
 */
package com.dorrono.ecsdk.database.events;

/** Posted with one loaded message. */
public class ECDBMessageLoadEvent {

    public final com.dorrono.ecsdk.api.model.event.ECEventBaseData message;

    public ECDBMessageLoadEvent(com.dorrono.ecsdk.api.model.event.ECEventBaseData message) {
        this.message = message;
    }
}
