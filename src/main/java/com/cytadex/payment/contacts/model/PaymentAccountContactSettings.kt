/*
 * Holds the settings that shape a contacts screen flow (a context string, a config-check flag,
 * resource ids for the default name, icon, empty layout and theme, and nested settings for
 * screens, dialogs, legal text and the picker) and lets them travel in an Android Parcel.
 * writeToParcel writes the fields in constructor order and lets each nested object write its own
 * fields inline. Each nullable field is preceded by an int marker, 0 for absent and 1 for present.
 * CREATOR reads the values back in exactly that order, so the writer and the reader must change
 * together.
 */
package com.cytadex.payment.contacts.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * Helper object to define specific behaviour within contacts screens
 */
public data class PaymentAccountContactSettings(
    val paymentContext: String,
    val shouldCheckConfig: Boolean,
    @StringRes val defaultNameResId: Int,
    @DrawableRes val contactIconResId: Int,
    val contactScreenSettings: PaymentAccountContactScreenSettings,
    @LayoutRes val contactScreenEmptyLayoutResId: Int,
    val addContactScreenSettings: PaymentAccountContactScreenSettings,
    val addContactSuccessDialogSettings: PaymentAccountContactScreenSettings?,
    val removeContactDialogSettings: PaymentAccountContactScreenSettings,
    @StyleRes val customThemeResId: Int,
    val legalTextSettings: LegalTextSettings?,
    val pickerSettings: PickerSettings?
) : Parcelable {
    /**
     * Returns 0 because none of the written values are flagged as special contents such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentContext)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (shouldCheckConfig) 1 else 0)
        dest.writeInt(defaultNameResId)
        dest.writeInt(contactIconResId)
        // Non-null nested settings are written with no marker, so the reader calls their CREATOR
        // unconditionally at the same position.
        contactScreenSettings.writeToParcel(dest, flags)
        dest.writeInt(contactScreenEmptyLayoutResId)
        addContactScreenSettings.writeToParcel(dest, flags)
        // For a null value only the 0 marker is written; otherwise a 1 is written and then the
        // nested fields.
        if (addContactSuccessDialogSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            addContactSuccessDialogSettings.writeToParcel(dest, flags)
        }
        removeContactDialogSettings.writeToParcel(dest, flags)
        dest.writeInt(customThemeResId)
        if (legalTextSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            legalTextSettings.writeToParcel(dest, flags)
        }
        if (pickerSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pickerSettings.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentAccountContactSettings> =
                object : Parcelable.Creator<PaymentAccountContactSettings> {
            // Each read consumes the next value in the parcel, so the constructor arguments below
            // must follow writeToParcel's order exactly. readString()!! throws if a null string
            // sits at the first position.
            override fun createFromParcel(parcelSource: Parcel): PaymentAccountContactSettings {
                return PaymentAccountContactSettings(
                    parcelSource.readString()!!,
                    parcelSource.readInt() != 0,
                    parcelSource.readInt(),
                    parcelSource.readInt(),
                    PaymentAccountContactScreenSettings.CREATOR
                            .createFromParcel(parcelSource),
                    parcelSource.readInt(),
                    PaymentAccountContactScreenSettings.CREATOR
                            .createFromParcel(parcelSource),
                    parcelSource.readInt().let {
                        // A nonzero marker means the nested fields follow and must be read here
                        // before the next field is read.
                        if (it != 0) {
                            PaymentAccountContactScreenSettings.CREATOR
                                    .createFromParcel(parcelSource)
                        } else {
                            null
                        }
                    },
                    PaymentAccountContactScreenSettings.CREATOR
                            .createFromParcel(parcelSource),
                    parcelSource.readInt(),
                    parcelSource.readInt().let {
                        if (it != 0) {
                            LegalTextSettings.CREATOR.createFromParcel(parcelSource)
                        } else {
                            null
                        }
                    },
                    parcelSource.readInt().let {
                        // The test is written the other way round from the two markers above, but
                        // it has the same meaning: 0 gives null.
                        if (it == 0) {
                            null
                        } else {
                            PickerSettings.CREATOR.createFromParcel(parcelSource)
                        }
                    }
                )
            }

            // Returns an all-null array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<PaymentAccountContactSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
