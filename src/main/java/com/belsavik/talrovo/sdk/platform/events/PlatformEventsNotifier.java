package com.belsavik.talrovo.sdk.platform.events;

/**
 * Tells the host app about something that happened inside the SDK.
 */
public interface PlatformEventsNotifier {

    void notify(Event event);
}
