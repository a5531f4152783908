package com.dorrono.ecsdk.database;

/** Told, on the main thread, a message count that the database loader has counted. */
public interface ECDBUnreadMessageCountCallback {

    void loadedCount(int count);
}
