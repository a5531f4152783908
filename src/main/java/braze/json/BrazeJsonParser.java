package braze.json;

import com.braze.enums.CardKey;
import com.braze.models.response.g_2;
import com.braze.storage.j_2;
import com.braze.triggers.utils.c_2;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * A {@link Function0} that runs one of several Braze calls on a {@link JSONObject},
 * chosen by {@code kind}.
 */
public final class BrazeJsonParser implements Function0 {
    public final JSONObject json;
    public final int kind;

    /**
     * The kind picks which call invoke runs; any value past 2 falls to the last branch.
     */
    public BrazeJsonParser(JSONObject json, int kind) {
        this.kind = kind;
        this.json = json;
    }
    @Override
    public final Object invoke() {
        // Each branch hands the same JSON to a different call; the result is returned untyped.
        switch (kind) {
            case 0:
                return c_2.b(json);
            case 1:
                return ((CardKey.Companion) null).a(json);
            case 2:
                return g_2.b(json);
            default:
                return j_2.b(json);
        }
    }
}
