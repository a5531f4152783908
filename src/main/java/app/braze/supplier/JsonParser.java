/*
 * Holds a JSONObject and a kind, and on invoke passes the object to one of two calls: the first
 * for kind 0, the second for any other value.
 */
package app.braze.supplier;

import com.braze.support.r_2;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class JsonParser implements Function0 {

    public final JSONObject json;
    public final int kind;

    public JsonParser(JSONObject json, int i) {
        this.kind = i;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.triggers.actions.c_2.a(this.json);
            default:
                return r_2.a(this.json);
        }
    }
}
