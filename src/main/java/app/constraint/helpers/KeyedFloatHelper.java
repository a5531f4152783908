/*
 * Stores a bias, a chain style and per-key float maps, and reads those maps through getters that
 * return 0 for a missing key. heights and widths start as null and are checked for null before
 * lookup. The three margin maps are created with the object, so their getters only test for the
 * key. A stored value must be non-null, because a present key holding null fails when it is
 * unboxed.
 */
package app.constraint.helpers;

import androidx.annotation.NonNull;
import androidx.constraintlayout.core.state.State;

import java.util.HashMap;

/**
 * Helper that keeps float values per key.
 */
public class KeyedFloatHelper extends androidx.constraintlayout.core.state.c_2 {

    public float bias = 0.5f;

    @NonNull
    public State.Chain chainStyle = State.Chain.SPREAD;

    public HashMap<String, Float> heights;

    public HashMap<String, Float> widths;

    @Deprecated @NonNull
    public final HashMap<String, Float> leftMargins = new HashMap<>();

    @Deprecated @NonNull
    public final HashMap<String, Float> rightMargins = new HashMap<>();

    @Deprecated @NonNull
    public final HashMap<String, Float> topMargins = new HashMap<>();

    public KeyedFloatHelper(@NonNull State state, @NonNull State.Helper helperType) {
        super(state, helperType);
    }

    public final float getHeight(@NonNull String key) {
        // Example: heights null, or without "a", gives 0f; heights holding "a"→12f gives 12f.
        return heights != null && heights.containsKey(key) ? heights.get(key).floatValue() : 0f;
    }

    public final float getTopMargin(@NonNull String key) {
        return topMargins.containsKey(key) ? topMargins.get(key).floatValue() : 0f;
    }

    public final float getWidth(@NonNull String key) {
        return widths != null && widths.containsKey(key) ? widths.get(key).floatValue() : 0f;
    }

    public final float getRightMargin(@NonNull String key) {
        return rightMargins.containsKey(key) ? rightMargins.get(key).floatValue() : 0f;
    }

}
