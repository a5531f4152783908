/*
 * Rebuilds a zzz object from a SafeParcel-formatted Parcel. It validates the object header to
 * learn where the object's data ends, then reads one field header at a time up to that position.
 * Each field is routed by its id into one of three nested Parcelables, each decoded with its own
 * CREATOR. Unknown ids are skipped, so a writer with extra fields can still be read.
 */
package auth.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzaf;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.internal.zzz;
import com.google.firebase.auth.zze;

public final class CompositeInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        zzaf zzafVar = null;
        zzx zzxVar = null;
        zze zzeVar = null;
        // The returned end position bounds the loop, and ensureAtEnd later checks that reading
        // stopped exactly there.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < i) {
            int i2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i2)) {
                case 1:
                    zzafVar = (zzaf) SafeParcelReader.createParcelable(parcel, i2, zzaf.CREATOR);
                    break;
                case 2:
                    zzxVar = (zzx) SafeParcelReader.createParcelable(parcel, i2, zzx.CREATOR);
                    break;
                case 3:
                    zzeVar = (zze) SafeParcelReader.createParcelable(parcel, i2, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i2);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Fields never written stay null, and a repeated id keeps the last value read.
        zzz zzzVar = new zzz();
        zzzVar.a = zzafVar;
        zzzVar.b = zzxVar;
        zzzVar.c = zzeVar;
        return zzzVar;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzz[i];
    }
}
