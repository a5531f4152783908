/*
 * Parcels a list of reserved vouchers by hand. writeToParcel writes the count followed by each
 * voucher's own parcel form. The creator reads the count back and rebuilds that many vouchers in
 * the same order.
 */
package com.cytadex.ticketing.vouchers

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class VoucherWallet(
    val reservedVouchers: ArrayList<ReservedVoucher>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(reservedVouchers.size)

        reservedVouchers.forEach { voucher ->
            voucher.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherWallet> =
            VoucherWalletCreator()
    }

    class VoucherWalletCreator : Parcelable.Creator<VoucherWallet> {
        override fun createFromParcel(parcel: Parcel): VoucherWallet {
            val size = parcel.readInt()
            // Presizes the list to the stored count. A negative count would make the ArrayList
            // constructor throw.
            val vouchers = ArrayList<ReservedVoucher>(size)
            repeat(size) {
                // Each read must consume exactly what voucher.writeToParcel wrote; otherwise every
                // later voucher is read from the wrong position.
                vouchers += parcelableCreator<ReservedVoucher>().createFromParcel(parcel)
            }
            return VoucherWallet(vouchers)
        }

        override fun newArray(size: Int): Array<VoucherWallet?> = arrayOfNulls(size)
    }
}
