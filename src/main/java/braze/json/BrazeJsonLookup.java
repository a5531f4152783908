package braze.json;

import com.braze.storage.j_2;
import com.braze.triggers.utils.c_2;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * A {@link Function0} that runs one of two Braze calls on a {@link JSONObject},
 * chosen by {@code kind}.
 */
public final class BrazeJsonLookup implements Function0 {
    public final JSONObject json;
    public final int kind;

    /**
     * The kind picks the call in invoke; every value other than 0 falls to the second branch.
     */
    public BrazeJsonLookup(JSONObject json, int kind) {
        this.kind = kind;
        this.json = json;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return c_2.a(json);
            default:
                return j_2.e(json);
        }
    }
}
