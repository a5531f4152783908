/*
 * Holds the photo picked for one certificate and stores it through CODER. CODER is a version 0
 * serializer that writes the image file's path and then the certificate id, and reads them back in
 * that order; isSupportedVersion refuses every other version. accept sends the data to visitPhoto
 * together with the account contact id, the one visit method that takes that id.
 */
package com.cytadex.payment.registration.steps.profile.certificate;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import java.io.File;
import java.io.IOException;

/**
 * Photo step data: the picked image file for one certificate id; the file is uploaded once the
 * profile update succeeds.
 */
public class ProfileCertificatePhotoData extends ProfileCertificateData {

    public static final VersionedSerializer<ProfileCertificatePhotoData> CODER = new VersionedSerializer<ProfileCertificatePhotoData>(0, ProfileCertificatePhotoData.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public ProfileCertificatePhotoData readBody(DataReader reader, int version) throws IOException {
            // Only the path is stored, so the file must still be at that path when the data is
            // read back.
            File imageFile = new File(reader.readString());
            return new ProfileCertificatePhotoData(imageFile, reader.readString());
        }

        @Override
        public void writeBody(@NonNull ProfileCertificatePhotoData data, DataWriter writer) throws IOException {
            writer.writeString(data.imageFile.getPath());
            writer.writeString(data.certificateId);
        }
    };

    @NonNull
    public final File imageFile;

    @NonNull
    public final String certificateId;

    public ProfileCertificatePhotoData(@NonNull File imageFile, @NonNull String certificateId) {
        // The certificate id is also the base id, so the data shares its key with the spec it
        // answers.
        super(certificateId);
        this.imageFile = imageFile;
        this.certificateId = certificateId;
    }

    @Override
    public final <R> R accept(@NonNull ProfileCertificateDataVisitor<R> visitor, String accountContactId) {
        return visitor.visitPhoto(this, accountContactId);
    }
}
