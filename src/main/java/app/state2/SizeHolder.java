/*
 * Mutable holder of an Android Size and a generation number. EMPTY has a null size and generation
 * 0, while the Size constructor sets generation to 1.
 */
package app.state2;

import android.util.Size;

import androidx.annotation.NonNull;

public final class SizeHolder {
    @NonNull
    public static final SizeHolder EMPTY;
    public Size size;
    public int generation;

    static {
        SizeHolder sizeHolder = new SizeHolder();
        sizeHolder.size = null;
        sizeHolder.generation = 0;
        EMPTY = sizeHolder;
    }

    public SizeHolder(@NonNull Size size) {
        this.size = size;
        this.generation = 1;
    }

    /**
     * Leaves size null and generation 0 as Java defaults.
     */
    public SizeHolder() {
    }
}
