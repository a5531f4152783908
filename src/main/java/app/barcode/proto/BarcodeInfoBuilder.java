/*
 * Builder for BarcodeInfo, made by BarcodeInfo.zzg from the default instance and passed straight
 * to the zzeb superclass.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeInfoBuilder extends zzeb implements zzfn {
    public BarcodeInfoBuilder(zzeh zzeh) {
        super(zzeh);
    }
}
