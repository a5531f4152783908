/*
 * Encodes and decodes ProfileCertificateAddressData at version 0 in a fixed field order: id, city,
 * nullable street, then additional info. readBody must consume exactly what writeBody produces.
 * Any change to one side needs the same change, in the same position, on the other.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address.model;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class ProfileCertificateAddressDataSerializer extends VersionedSerializer {

    public ProfileCertificateAddressDataSerializer(int version, Class clazz) {
        super(version, clazz);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public final Object readBody(@NonNull DataReader reader, int version) throws IOException {
        String id = reader.readString();
        // The city goes through CODER.read rather than readBody, to match writeBody, which puts
        // the coder's version int before the city body.
        ProfileCertificateCityIdentifier cityIdentifier = ProfileCertificateCityIdentifier.CODER.read(reader);
        ProfileCertificateStreetIdentifier streetIdentifier = reader.readNullable(ProfileCertificateStreetIdentifier.CODER);
        String additionalInfo = reader.readCharString();

        return new ProfileCertificateAddressData(id, cityIdentifier, streetIdentifier, additionalInfo);
    }

    @Override
    public final void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
        ProfileCertificateAddressData profileCertificateAddressData = (ProfileCertificateAddressData) object;
        writer.writeString(profileCertificateAddressData.id);
        ProfileCertificateCityIdentifier cityIdentifier = profileCertificateAddressData.cityIdentifier;
        VersionedSerializer cityCoder = ProfileCertificateCityIdentifier.CODER;
        // The city is written with its coder's version header followed by its body
        writer.writeInt(cityCoder.version);
        cityCoder.writeBody(cityIdentifier, writer);
        writer.writeNullable(profileCertificateAddressData.streetIdentifier, ProfileCertificateStreetIdentifier.CODER);
        // additionalInfo uses writeCharString, which pairs with readCharString in readBody, while
        // the id uses writeString and readString; mixing these up would misread the stream.
        writer.writeCharString(profileCertificateAddressData.additionalInfo);
    }
}
