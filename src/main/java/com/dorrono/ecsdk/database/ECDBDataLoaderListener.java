package com.dorrono.ecsdk.database;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;

import java.util.List;

/** Told the messages that the database loader has loaded. */
public interface ECDBDataLoaderListener {

    void messagesLoaded(List<ECEventBaseData> messages);
}
