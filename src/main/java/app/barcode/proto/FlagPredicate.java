/*
 * Shared predicate that accepts an int code when a0_2.r maps it to a nonzero value.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class FlagPredicate implements zzel {
    public static final FlagPredicate INSTANCE = new FlagPredicate();

    @Override
    public final boolean zza(int i) {
        return androidx.compose.foundation.text.input.internal.a0_2.r(i) != 0;
    }
}
