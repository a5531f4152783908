/*
 * Immutable message with a label string and an entries collection, plus flags. It keeps a single
 * default instance built at class load. zzg returns that default, new instances or
 * ProtoRecordMessageBuilder builders, and for case 2 it passes ProtoFieldType.class alongside the
 * default instance to zzS.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProtoRecord extends zzeh implements zzfn {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int flags_;
    private String label_ = "";
    /**
     * Starts from zzP() rather than null, so entries is never null on a new instance.
     */
    private zzeo entries_ = zzP();

    static {
        ProtoRecord protoRecord = new ProtoRecord();
        DEFAULT_INSTANCE = protoRecord;
        zzV(ProtoRecord.class, protoRecord);
    }

    // Generated-message hooks keyed by method ordinal.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Shifts ordinals so 1 lands on case 0. Cases 3 to 5 give a new record, a builder and the
        // default, and any other value yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"", "", "", ProtoFieldType.class};
                return zzS(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoRecordMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
