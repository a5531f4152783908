/*
 * Stores a JSONObject and an int code at construction and does no work until invoke, where each
 * call hands the stored object to one of three static calls chosen by the code.
 */
package app.braze.json;

import com.braze.models.dust.c_2;
import com.braze.models.response.m_2;
import com.braze.storage.j_2;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class BrazeLazyJsonCall implements Function0 {
    public final int type;
    public final JSONObject json;

    public BrazeLazyJsonCall(JSONObject json, int type) {
        this.type = type;
        this.json = json;
    }

    // Parses the JSON with the parser selected by the type.
    @Override
    public final Object invoke() {
        // Any code other than 0 and 1, negative values included, takes the default branch.
        switch (this.type) {
            case 0:
                return c_2.b(this.json);
            case 1:
                return m_2.k(this.json);
            default:
                return j_2.c(this.json);
        }
    }
}
