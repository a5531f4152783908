/*
 * Carries the DispatchQueue that DispatchRunnable enqueues a JsonDispatchTask on, plus a settable
 * json result.
 */
package app.tasks;

import org.json.JSONObject;

import taskqueue.DispatchQueue;

public final class JsonResultCallback implements dispatch.Dispatcher.Callback {
    public final DispatchQueue dispatcher;

    public JSONObject json;

    public JsonResultCallback(DispatchQueue dispatcher) {
        this.dispatcher = dispatcher;
    }
}
