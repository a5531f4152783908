/*
 * Predicate over int codes with two variants chosen by mode. Mode 0 accepts codes that k_2.G maps
 * to nonzero. Any other mode, such as ONE_MODE, accepts only 0, 1 and 2.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class ModePredicate implements zzel {
    public final int mode;
    public static final ModePredicate ZERO_MODE = new ModePredicate(0);
    public static final ModePredicate ONE_MODE = new ModePredicate(1);

    @Override
    public final boolean zza(int i) {
        switch (this.mode) {
            case 0:
                return androidx.compose.animation.core.k_2.G(i) != 0;
            default:
                // Any mode other than 0 uses this fixed set, so 3 or -1 is rejected.
                return i == 0 || i == 1 || i == 2;
        }
    }

    public ModePredicate(int i) {
        this.mode = i;
    }
}
