/*
 * Base for tasks that carry a JSON payload, the names of the sessions to notify, and a timestamp.
 */
package jsontask;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonTask extends BaseTask {
    public final HashSet<String> eventNames;
    public final JSONObject payload;
    public final long timestamp;

    public JsonTask(Host host, HashSet<String> eventNames, JSONObject payload, long timestamp) {
        super(host);
        // Copied so later changes to the caller's set do not change which sessions are notified.
        this.eventNames = new HashSet<>(eventNames);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
