/*
 * Rebuilds a zzx from a SafeParcel Parcel. Fields 1 and 2 are strings and field 3 is a boolean,
 * passed to the zzx constructor in that id order, and other ids are skipped. Absent strings stay
 * null, an absent boolean stays false, and a repeated id keeps the last value read.
 */
package auth.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzx;

public final class UserCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        boolean z = false;
        String str2 = null;
        // Marks where this object's data ends; ensureAtEnd then checks that the loop stopped
        // exactly there.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < i) {
            int i2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i2)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, i2);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, i2);
                    break;
                case 3:
                    z = SafeParcelReader.readBoolean(parcel, i2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i2);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new zzx(str, str2, z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzx[i];
    }
}
