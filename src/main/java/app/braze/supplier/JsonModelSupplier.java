/*
 * Defers one of two JSON-taking calls until invoke runs; kind 0 uses the first and every other
 * kind uses the second, each receiving the stored JSONObject.
 */
package app.braze.supplier;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class JsonModelSupplier implements Function0 {

    public final JSONObject json;
    public final int kind;

    public JsonModelSupplier(JSONObject json, int i) {
        this.kind = i;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.triggers.actions.f_2.a(this.json);
            default:
                return com.braze.models.response.g_2.a(this.json);
        }
    }
}
