/*
 * Rebuilds a zzbj from a SafeParcel Parcel holding two typed lists. Field 1 is decoded as
 * PhoneMultiFactorInfo entries and field 2 as TotpMultiFactorInfo entries, each through that
 * type's CREATOR, and any other field id is skipped. A list whose field is absent reaches the zzbj
 * constructor as null, not as an empty list.
 */
package auth.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.internal.zzbj;

import java.util.ArrayList;

public final class MultiFactorInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < i) {
            int i2 = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(i2);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.createTypedList(parcel, i2, PhoneMultiFactorInfo.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, i2);
            } else {
                arrayList2 = SafeParcelReader.createTypedList(parcel, i2, TotpMultiFactorInfo.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new zzbj(arrayList, arrayList2);
    }

    /**
     * Returns a zzbj array of the requested size, filled with nulls for Parcel to populate.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzbj[i];
    }
}
