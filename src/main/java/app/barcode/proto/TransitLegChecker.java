/*
 * Builder-style subclass of zzeb built from a given message instance, with no behaviour of its own
 * beyond the constructor.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class TransitLegChecker extends zzeb implements zzfn {
    public TransitLegChecker(zzeh zzeh) {
        super(zzeh);
    }
}
