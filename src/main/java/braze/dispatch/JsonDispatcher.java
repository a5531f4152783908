/*
 * Stores a JSON object with a selector and, when invoked, hands the object to one of four helpers
 * picked by the selector, returning that helper's result.
 */
package braze.dispatch;

import com.braze.support.m_2;
import com.braze.support.r_2;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

// Deferred call: passes the stored JSON object to the helper selected by index.
public final class JsonDispatcher implements Function0 {
    public final int index;
    public final JSONObject json;

    public JsonDispatcher(JSONObject json, int i) {
        this.index = i;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return com.braze.communication.dust.h_2.a(json);
            case 1: return com.braze.storage.j_2.d(json);
            case 2: return m_2.b(json);
            // Any selector other than 0, 1 or 2, negatives included, ends here.
            default: return r_2.c(json);
        }
    }
}
