/*
 * Describes one photo certificate and builds the step fragment that asks for it. CODER serves both
 * storage and Parcelable: writeToParcel and CREATOR go through ParcelCodecWriter and
 * ParcelCodecReader, so the parcel layout is the serializer's field order. createFragment passes
 * the spec to PhotoCertificateFragment as its "certification" argument.
 */
package com.cytadex.payment.registration.steps.profile.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.payment.certificate.PhotoCertificateFragment;
import app.payment.certificate.SharedHolder;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;

import java.io.IOException;

/**
 * Spec for a photo certificate (the server's certificate spec); its parcel form goes through
 * CODER.
 */
public class ProfileCertificationPhotoSpec extends ProfileCertificationSpec {

    public static final VersionedSerializer<ProfileCertificationPhotoSpec> CODER = new VersionedSerializer<ProfileCertificationPhotoSpec>(0, ProfileCertificationPhotoSpec.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            // Only version 0 exists; data tagged with any other version is not accepted.
            return version == 0;
        }

        @Override
        public ProfileCertificationPhotoSpec readBody(DataReader reader, int version) throws IOException {
            // Fields are read in the order writeBody writes them: id, status, title, subtitle,
            // image. Changing one side needs the same change on the other.
            String id = reader.readString();
            PaymentCertificateStatus status = PaymentCertificateStatus.CODER.read(reader);
            String title = reader.readString();
            // The subtitle uses the char-string form in both directions, while the title uses the
            // plain string form; each pair must match.
            String subtitle = reader.readCharString();
            // The image goes through the nullable form here and in writeBody, with the shared
            // image coder.
            Image image = reader.readNullable(ImageCoders.getInstance().imageCoder);
            return new ProfileCertificationPhotoSpec(id, status, title, subtitle, image);
        }

        @Override
        public void writeBody(@NonNull ProfileCertificationPhotoSpec spec, DataWriter writer) throws IOException {
            writer.writeString(spec.id);
            PaymentCertificateStatus.CODER.write(spec.status, writer);
            writer.writeString(spec.title);
            writer.writeCharString(spec.subtitle);
            writer.writeNullable(spec.image, ImageCoders.getInstance().imageCoder);
        }
    };

    public static final Parcelable.Creator<ProfileCertificationPhotoSpec> CREATOR = new Parcelable.Creator<ProfileCertificationPhotoSpec>() {
        @Override
        public ProfileCertificationPhotoSpec createFromParcel(Parcel source) {
            return ParcelCodecReader.read(source, CODER);
        }

        @Override
        public ProfileCertificationPhotoSpec[] newArray(int size) {
            return new ProfileCertificationPhotoSpec[size];
        }
    };

    @NonNull
    public final String title;

    public final String subtitle;

    public final Image image;

    public ProfileCertificationPhotoSpec(@NonNull String id, @NonNull PaymentCertificateStatus status, @NonNull String title, String subtitle, Image image) {
        super(id, status);
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, CODER);
    }

    @NonNull
    @Override
    public Fragment createFragment(@NonNull SharedHolder holder) {
        PhotoCertificateFragment fragment = new PhotoCertificateFragment();
        Bundle args = new Bundle(1);
        // The fragment reads the spec back from this key, and the parcel is written through CODER.
        args.putParcelable("certification", this);
        fragment.setArguments(args);
        return fragment;
    }
}
