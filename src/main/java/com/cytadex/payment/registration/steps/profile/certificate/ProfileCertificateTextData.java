/*
 * Holds one entered field value as certificate data. The base id is the value's own id, and CODER
 * (version 0 only) stores nothing but the value through InputFieldValue's coder, so the id comes
 * back with the value on reading. accept passes the data to visitText and drops the account
 * contact id.
 */
package com.cytadex.payment.registration.steps.profile.certificate;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import com.cytadex.inputfields.InputFieldValue;

import java.io.IOException;

/**
 * Text step data: the value entered for one input field, keyed by that field's id.
 */
public class ProfileCertificateTextData extends ProfileCertificateData {

    public static final VersionedSerializer<ProfileCertificateTextData> CODER = new VersionedSerializer<ProfileCertificateTextData>(0, ProfileCertificateTextData.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public ProfileCertificateTextData readBody(DataReader reader, int version) throws IOException {
            return new ProfileCertificateTextData(InputFieldValue.CODER.read(reader));
        }

        @Override
        public void writeBody(@NonNull ProfileCertificateTextData data, DataWriter writer) throws IOException {
            InputFieldValue.CODER.write(data.value, writer);
        }
    };

    @NonNull
    public final InputFieldValue value;

    public ProfileCertificateTextData(@NonNull InputFieldValue value) {
        // The value's id is read before the field is set, so value cannot be null.
        super(value.id);
        this.value = value;
    }

    @Override
    public final <R> R accept(@NonNull ProfileCertificateDataVisitor<R> visitor, String accountContactId) {
        return visitor.visitText(this);
    }
}
