/*
 * Serializes the payload on the background thread, then on the main thread passes the string and
 * timestamp to each registered session whose name is in the event names.
 */
package jsontask;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import ad.viewability.SessionRegistry;
import sessions.AppSession;

/**
 * Passes a JSON payload to the matching sessions.
 */
public final class LogEventTask extends JsonTask {
    public LogEventTask(Host host, HashSet<String> eventNames, JSONObject jsonContent, long timestamp) {
        super(host, eventNames, jsonContent, timestamp);
    }

    @Override
    public final void onPostExecute(String result) {
        // Notify every registered session whose name is in the given event names.
        SessionRegistry sessionRegistry = SessionRegistry.instance;
        // With no registry instance, no session is notified, but the base cleanup below still
        // runs.
        if (null != sessionRegistry) {
            for (AppSession session : Collections.unmodifiableCollection(sessionRegistry.sessions)) {
                if (eventNames.contains(session.name)) {
                    session.facade.onEventLogged(timestamp, result);
                }
            }
        }
        super.onPostExecute(result);
    }

    @Override
    public final String doInBackground(Object... params) {
        return payload.toString();
    }
}
