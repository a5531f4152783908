/*
 * Defines a control group plus nine lettered test groups. Each is parcelled as its constant name
 * and restored with valueOf, so renaming a constant breaks reading parcels written earlier, and a
 * null string throws.
 */
package com.cytadex.abtesting

import android.os.Parcel
import android.os.Parcelable

enum class ABTestGroup : Parcelable {
    CONTROL,
    GROUP_A, GROUP_B, GROUP_C, GROUP_D, GROUP_E, GROUP_F, GROUP_G, GROUP_H, GROUP_I;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ABTestGroup> = object : Parcelable.Creator<ABTestGroup> {
            override fun createFromParcel(source: Parcel): ABTestGroup = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<ABTestGroup?> = arrayOfNulls(size)
        }
    }
}
