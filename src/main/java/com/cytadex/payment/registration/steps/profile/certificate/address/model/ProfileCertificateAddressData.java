/*
 * Holds an address choice for a profile certificate step: a required city identifier, an optional
 * street identifier and free additional text, on top of the id passed to the parent class. The
 * object crosses Android component boundaries through the Parcelable contract. Both directions go
 * through the single SERIALIZER instance, so the parcel layout is exactly what
 * ProfileCertificateAddressDataSerializer writes and reads.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class ProfileCertificateAddressData extends ProfileCertificateData implements Parcelable {

    /**
     * Built with version 0, the only version its isSupportedVersion accepts. CREATOR and
     * writeToParcel share this one instance, so reading and writing stay in step.
     */
    public static final ProfileCertificateAddressDataSerializer SERIALIZER =
            new ProfileCertificateAddressDataSerializer(0, ProfileCertificateAddressData.class);

    public static final Parcelable.Creator<ProfileCertificateAddressData> CREATOR = new Parcelable.Creator<ProfileCertificateAddressData>() {

        @Override
        public final ProfileCertificateAddressData createFromParcel(Parcel source) {
            return (ProfileCertificateAddressData) ParcelCodecReader.read(source, SERIALIZER);
        }

        @Override
        public final ProfileCertificateAddressData[] newArray(int size) {
            return new ProfileCertificateAddressData[size];
        }
    };

    @NonNull
    public final ProfileCertificateCityIdentifier cityIdentifier;

    /**
     * May be null: the serializer writes it with writeNullable and reads it back with
     * readNullable.
     */
    public final ProfileCertificateStreetIdentifier streetIdentifier;

    public final String additionalInfo;

    public ProfileCertificateAddressData(@NonNull String id, @NonNull ProfileCertificateCityIdentifier cityIdentifier,
                                         ProfileCertificateStreetIdentifier streetIdentifier, String additionalInfo) {
        super(id);

        Preconditions2.checkNotNull(cityIdentifier, "cityIdentifier");
        this.cityIdentifier = cityIdentifier;
        this.streetIdentifier = streetIdentifier;
        this.additionalInfo = additionalInfo;
    }

    /**
     * The hint argument is ignored here, and the visitor receives only this object through
     * visitAddress.
     */
    @Override
    public final <R> R accept(@NonNull ProfileCertificateData.ProfileCertificateDataVisitor<R> visitor, String addressAdditionalInfoHint) {
        return visitor.visitAddress(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, SERIALIZER);
    }
}
