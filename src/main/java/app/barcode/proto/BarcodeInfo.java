/*
 * Immutable message holding barcode data: an id, format, raw and display values, a URL and two
 * optional DistanceMetadata points. Unset string fields read as empty, and unset points read as
 * the DistanceMetadata default. One shared default instance is built at class load. zzg hands out
 * that instance, new instances and BarcodeInfoBuilder builders on request.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeInfo extends zzeh implements zzfn {
    private static final BarcodeInfo DEFAULT_INSTANCE;
    private int flags_;
    private DistanceMetadata primaryPoint_;
    private DistanceMetadata secondaryPoint_;
    private String id_ = "";
    private String format_ = "";
    private String rawValue_ = "";
    private String displayValue_ = "";
    private String url_ = "";

    static {
        // The default instance must exist and be passed to zzV with its class before zzg or
        // getDefaultInstance can return it.
        BarcodeInfo instance = new BarcodeInfo();
        DEFAULT_INSTANCE = instance;
        zzV(BarcodeInfo.class, instance);
    }

    public static BarcodeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final DistanceMetadata getSecondaryPoint() {
        DistanceMetadata point = this.secondaryPoint_;
        // An unset point comes back as the DistanceMetadata default instead of null, so callers
        // can read it without a null check.
        return point == null ? DistanceMetadata.getDefaultInstance() : point;
    }

    public final DistanceMetadata getPrimaryPoint() {
        DistanceMetadata point = this.primaryPoint_;
        return point == null ? DistanceMetadata.getDefaultInstance() : point;
    }

    public final String getFormat() {
        return this.format_;
    }

    public final String getRawValue() {
        return this.rawValue_;
    }

    // Generated-message hooks keyed by method ordinal.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Ordinals start at 1, so i - 1 maps them to cases 0..5. Case 3 makes a fresh message,
        // case 4 a builder seeded with the default, case 5 the default itself, and unknown
        // ordinals give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"", "", "", "", "", "", "", ""};
                return zzS(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new BarcodeInfo();
            case 4:
                return new BarcodeInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final String getDisplayValue() {
        return this.displayValue_;
    }

    public final String getUrl() {
        return this.url_;
    }

    public final String getId() {
        return this.id_;
    }
}
