package app.bridge;

/**
 * The screen's request manager, which an activity serves as its "request_manager" system service;
 * the nearby tab hands it to its data loader. No activity of the app serves one.
 */
public final class RequestManager {
}
