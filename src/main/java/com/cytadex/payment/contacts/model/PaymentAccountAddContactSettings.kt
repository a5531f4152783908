package com.cytadex.payment.contacts.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.util.InfoBoxData
import java.util.AbstractSet

/**
 * @param personalInfoType           List of personal information types `for example: Name, contact phone` needed to create a contact.
 * @param requiredInfoType           Set of contact information types that are required to create the contact,
 * `for example: Name, ContactPhone`.
 * @param additionalInfoType         List of additional information types needed to create the contact (can be null).
 * @param termsOfUse                 Object that describes the message text that should be shown to the user.
 * @param disclaimer                 Object that describes the info box (Disclaimer).
 */
data class PaymentAccountAddContactSettings(
    val personalInfoType: ArrayList<AddContactInfoType>,
    val requiredInfoType: AbstractSet<AddContactInfoType>,
    val additionalInfoType: List<ContactAdditionalInformationType>?,
    val termsOfUse: PaymentAccountAddContactTermsOfUse?,
    val disclaimer: InfoBoxData?
) : Parcelable {

    /**
     * Layout: counts precede enum lists, a 0/1 flag precedes each nullable block, and the
     * disclaimer goes last; the reader must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(personalInfoType.size)
        // Enums travel by name, so renaming a constant makes valueOf throw when an older parcel is
        // read.
        personalInfoType.forEach { dest.writeString(it.name) }

        dest.writeInt(requiredInfoType.size)
        requiredInfoType.forEach { dest.writeString(it.name) }

        if (additionalInfoType == null) {
            // A 0 flag stands for null, which keeps a null list distinct from an empty one (flag
            // 1, size 0).
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(additionalInfoType.size)
            additionalInfoType.forEach { dest.writeString(it.name) }
        }

        if (termsOfUse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline with no class name, so the reader must call the terms-of-use creator
            // directly instead of readParcelable.
            termsOfUse.writeToParcel(dest, flags)
        }

        dest.writeParcelable(disclaimer, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentAccountAddContactSettings> {
        override fun createFromParcel(parcel: Parcel): PaymentAccountAddContactSettings {
            val personalInfoSize = parcel.readInt()
            val personalInfoType = ArrayList<AddContactInfoType>(personalInfoSize)
            repeat(personalInfoSize) {
                personalInfoType.add(AddContactInfoType.valueOf(parcel.readString()!!))
            }

            val requiredInfoSize = parcel.readInt()
            // A LinkedHashSet keeps the written order and satisfies the AbstractSet type;
            // duplicate names collapse into one entry.
            val requiredInfoType = LinkedHashSet<AddContactInfoType>(requiredInfoSize)
            repeat(requiredInfoSize) {
                requiredInfoType.add(AddContactInfoType.valueOf(parcel.readString()!!))
            }

            val additionalInfoType = if (parcel.readInt() == 0) {
                null
            } else {
                val additionalInfoSize = parcel.readInt()
                ArrayList<ContactAdditionalInformationType>(additionalInfoSize).apply {
                    repeat(additionalInfoSize) {
                        add(ContactAdditionalInformationType.valueOf(parcel.readString()!!))
                    }
                }
            }

            val termsOfUse: PaymentAccountAddContactTermsOfUse? = if (parcel.readInt() != 0) {
                PaymentAccountAddContactTermsOfUse.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            // The disclaimer is read with this class's loader because writeParcelable records the
            // concrete class name.
            val disclaimerInfo = parcel.readParcelable<InfoBoxData>(PaymentAccountAddContactSettings::class.java.classLoader)

            return PaymentAccountAddContactSettings(
                personalInfoType,
                requiredInfoType,
                additionalInfoType,
                termsOfUse,
                disclaimerInfo
            )
        }

        override fun newArray(size: Int): Array<PaymentAccountAddContactSettings?> {
            return arrayOfNulls(size)
        }
    }
}
