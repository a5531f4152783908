/*
 * Describes one text certificate and builds the step that asks for it. Its id is its input field's
 * id, so CODER never writes an id: readBody decodes the InputField and the constructor takes the
 * id from it. CODER serves both storage and Parcelable through ParcelCodecWriter and
 * ParcelCodecReader, so the parcel layout follows writeBody's order. createFragment passes the
 * spec to TextCertificateFragment under "certificateTextSpec".
 */
package com.cytadex.payment.registration.steps.profile.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.payment.certificate.TextCertificateFragment;
import app.payment.certificate.SharedHolder;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;
import com.cytadex.inputfields.InputField;

import java.io.IOException;

/**
 * Spec for a text certificate (the server's text info spec), keyed by its input field's id; the
 * current value is what the account sent before. Its parcel form goes through CODER.
 */
public class ProfileCertificationTextSpec extends ProfileCertificationSpec {

    public static final VersionedSerializer<ProfileCertificationTextSpec> CODER = new VersionedSerializer<ProfileCertificationTextSpec>(0, ProfileCertificationTextSpec.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public ProfileCertificationTextSpec readBody(DataReader reader, int version) throws IOException {
            // The order is status, title, subtitle, image, input field and current value, the same
            // as in writeBody. Unlike the photo spec, no id comes first.
            PaymentCertificateStatus status = PaymentCertificateStatus.CODER.read(reader);
            String title = reader.readString();
            String subtitle = reader.readCharString();
            Image image = reader.readNullable(ImageCoders.getInstance().imageCoder);
            InputField inputField = InputField.CODER.read(reader);
            // The current value is read last, right after the input field, just as writeBody
            // writes it last.
            return new ProfileCertificationTextSpec(status, title, subtitle, image, inputField, reader.readCharString());
        }

        @Override
        public void writeBody(@NonNull ProfileCertificationTextSpec spec, DataWriter writer) throws IOException {
            PaymentCertificateStatus.CODER.write(spec.status, writer);
            writer.writeString(spec.title);
            writer.writeCharString(spec.subtitle);
            writer.writeNullable(spec.image, ImageCoders.getInstance().imageCoder);
            InputField.CODER.write(spec.inputField, writer);
            writer.writeCharString(spec.currentValue);
        }
    };

    public static final Parcelable.Creator<ProfileCertificationTextSpec> CREATOR = new Parcelable.Creator<ProfileCertificationTextSpec>() {
        @Override
        public ProfileCertificationTextSpec createFromParcel(Parcel source) {
            return ParcelCodecReader.read(source, CODER);
        }

        @Override
        public ProfileCertificationTextSpec[] newArray(int size) {
            return new ProfileCertificationTextSpec[size];
        }
    };

    @NonNull
    public final String title;

    public final String subtitle;

    public final Image image;

    @NonNull
    public final InputField inputField;

    public final String currentValue;

    public ProfileCertificationTextSpec(@NonNull PaymentCertificateStatus status, @NonNull String title, String subtitle, Image image, @NonNull InputField inputField, String currentValue) {
        // The base id comes from inputField.id, so inputField cannot be null, and the spec's id
        // always equals its field's id.
        super(inputField.id, status);
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.inputField = inputField;
        this.currentValue = currentValue;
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
        TextCertificateFragment fragment = new TextCertificateFragment();
        Bundle args = new Bundle(1);
        // The fragment finds the spec under this key; the photo spec uses "certification" instead.
        args.putParcelable("certificateTextSpec", this);
        fragment.setArguments(args);
        return fragment;
    }
}
