/*
 * Holds a payment profile with its certificate status, validity end and last edit time, and
 * flattens it into a Parcel field by field so it can travel between screens. The profile is not
 * parcelled as an object: its id, title and two flags are written as primitives and rebuilt into a
 * new PaymentProfile on reading.
 */
package com.cytadex.payment.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;
import com.cytadex.payment.registration.steps.profile.PaymentProfile;
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus;

/**
 * A profile of a payment account or of a contact: the profile, the status of its certificates,
 * until when it is valid (-1 when that is not known) and when it was last edited.
 */
public final class PaymentAccountProfile implements Parcelable {

    @NonNull
    public final PaymentProfile paymentProfile;

    @NonNull
    public final PaymentCertificateStatus status;

    public final long validTo;

    public final long lastEdit;

    public PaymentAccountProfile(@NonNull PaymentProfile paymentProfile, @NonNull PaymentCertificateStatus status,
                                 long validTo, long lastEdit) {
        this.paymentProfile = paymentProfile;
        this.status = status;
        this.validTo = validTo;
        this.lastEdit = lastEdit;
    }

    public long getLastEdit() {
        return lastEdit;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order is the parcel's format (id, title, disabled, default, status name,
        // validTo, lastEdit), and createFromParcel must read in exactly this order.
        dest.writeInt(paymentProfile.getId().id);
        dest.writeString(paymentProfile.getTitle());
        // Booleans travel as ints, 1 for true and 0 for false, and are read back as "not 0".
        dest.writeInt(paymentProfile.disabled ? 1 : 0);
        dest.writeInt(paymentProfile.isDefault ? 1 : 0);
        // The status travels as its constant name and is rebuilt with valueOf.
        dest.writeString(status.name());
        dest.writeLong(validTo);
        dest.writeLong(lastEdit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentAccountProfile> CREATOR = new Creator<PaymentAccountProfile>() {
        @Override
        public PaymentAccountProfile createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the four reads take id, title, disabled,
            // then default, matching the write order.
            PaymentProfile profile = new PaymentProfile(new ServerId(source.readInt()), source.readString(),
                    source.readInt() != 0, source.readInt() != 0);
            // Likewise the status comes next, then validTo before lastEdit, matching both the
            // write order and the constructor's parameters.
            return new PaymentAccountProfile(profile, PaymentCertificateStatus.valueOf(source.readString()),
                    source.readLong(), source.readLong());
        }

        @Override
        public PaymentAccountProfile[] newArray(int size) {
            return new PaymentAccountProfile[size];
        }
    };
}
