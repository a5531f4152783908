/*
 * Holds a JSONObject and a selector in a Kotlin Function0; invoke returns r0_2.a of the json for
 * selector 0 and d_2.d from the support package for every other selector.
 */
package app.callbacks3;

import com.braze.managers.r0_2;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class JsonBoundSupplier implements Function0 {
    public final int selector;
    public final JSONObject json;

    public JsonBoundSupplier(JSONObject obj, int i) {
        this.selector = i;
        this.json = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return r0_2.a(this.json);
            default:
                return com.braze.support.d_2.d(this.json);
        }
    }
}
